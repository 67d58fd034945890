/*
 * Shows a GPS indicator for the current position, optionally preceded by a label. The view-model
 * overload collects the location and status flows as Compose state and forwards their current
 * values to the stateless overload, so each new emission recomposes the row.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.sensors.R
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.ui.GpsIndicator
import com.fenletix.android.ui.compose.theme.fontDigital

@Composable
fun GpsTicker(
    modifier: Modifier = Modifier,
    model: NmeaViewModel = hiltViewModel()
) {
    // The status value fills the third, positional showLabel parameter, so the label appears only
    // while that status is true.
    GpsTicker(
        model.locationUpdates().collectAsState().value,
        modifier,
        model.nmeaStatusUpdates().collectAsState().value
    )
}

@Composable
fun GpsTicker(latLng: LatLng?, modifier: Modifier = Modifier, showLabel: Boolean = false) {
    Row(modifier = modifier) {
        if (showLabel) Text(
            text = stringResource(R.string.nmea),
            modifier = Modifier.padding(end = 4.dp),
            fontFamily = fontDigital,
        )
        // A null latLng is passed straight through to GpsIndicator.
        GpsIndicator(latLng, Modifier)
    }
}

@Preview(showBackground = true)
@Composable
private fun GpsTickerPreview() {
    MaterialTheme { GpsTicker() }
}
