/*
 * Preview that seeds a remembered snapshot state map with an NMEA COG_TRUE reading of 40 and VAR
 * of 10, then draws Compass4True2MagneticCanvas from COG_TRUE to COG_MAGNETIC.
 */
package com.fenletix.logbook.feature.nmea.ui.canvas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

@Composable
internal fun Compass4True2MagneticCanvasPreview() {
    // Data keys have the form "<sensor>/<source>"
    val data = remember {
        // COG_MAGNETIC has no entry here; only the source sensor and VAR are seeded.
        mutableStateMapOf(
            "${Sensor.COG_TRUE}/${DataSource.NMEA}" to 40.0,
            "${Sensor.VAR}/${DataSource.NMEA}" to 10.0
        )
    }

    PreviewBoxScopeDataContext(data) {
        Compass4True2MagneticCanvas(
            data = data,
            from = Sensor.COG_TRUE,
            to = Sensor.COG_MAGNETIC,
            false,
            {}
        )
    }
}
