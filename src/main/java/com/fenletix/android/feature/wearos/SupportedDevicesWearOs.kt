/*
 * Shows a fixed Wear OS support notice: a centred row with a watch image and a one-line title, and
 * a full-width description below it. It takes no parameters and reads no state, so it draws the
 * same every time. ComposablePreview renders it for the IDE preview.
 */
package com.fenletix.android.feature.wearos

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
fun SupportedDevicesWearOs() {
    Column(
        modifier = Modifier.padding(top = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth is needed so that Arrangement.Center centres the image and title across the
        // column's width rather than inside a row only as wide as its content.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.watch_wearos),
                contentDescription = stringResource(R.string.wear_supported_title),
                modifier = Modifier,
            )
            Text(
                text = stringResource(R.string.wear_supported_title),
                modifier = Modifier.padding(start = 16.dp),
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge,
            )
        }
        Text(
            text = stringResource(R.string.wear_supported_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, top = 16.dp),
        )
    }
}

//region Preview
@Preview(showBackground = true)
@Composable
fun ComposablePreview() {
    SupportedDevicesWearOs()
}
//endregion
