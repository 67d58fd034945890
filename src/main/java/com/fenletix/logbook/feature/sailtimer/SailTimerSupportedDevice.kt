/*
 * Compose card for the supported-devices list: an image beside a title and a product line,
 * followed by a description and a connect button. The plugin registers this function as a factory,
 * so the button's behaviour comes entirely from the onClick it is given.
 */
package com.fenletix.logbook.feature.sailtimer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun SailTimerSupportedDevice(onClick: () -> Unit) {
    // The outer column centres its children horizontally, so the description and button sit
    // centred under the header row.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(id = R.drawable.sailtimer), contentDescription = "")
            // Start padding separates the text from the image, and the text lines stay
            // left-aligned beside it.
            Column(modifier = Modifier.padding(start = 16.dp),
                   verticalArrangement = Arrangement.Top,
                   horizontalAlignment = Alignment.Start) {
                Text(stringResource(id = R.string.sailtimer), style = MaterialTheme.typography.titleLarge)
                Text(stringResource(id = R.string.sailtimer_product), modifier = Modifier.padding(top = 8.dp))
            }
        }
        // Each lower item uses 8 dp of top padding to keep the vertical gaps even.
        Text(stringResource(id = R.string.sailtimer_description), modifier = Modifier.padding(top = 8.dp))
        // The lambda calls onClick on every press, so connecting is left to the caller.
        Button(onClick = { onClick() }, modifier = Modifier.padding(top = 8.dp)) {
            Text(stringResource(id = R.string.supported_devices_connect))
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun SailTimerSupportedDevicePreview() {
    MaterialTheme {
        SailTimerSupportedDevice(onClick = {})
    }
}
