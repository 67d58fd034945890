/*
 * Preview that seeds a remembered snapshot state map with an NMEA COG_MAGNETIC reading of 40 and
 * VAR of 10, then draws Compass4Magnetic2TrueCanvas from COG_MAGNETIC to COG_TRUE.
 */
package com.fenletix.logbook.feature.nmea.ui.canvas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

@Composable
internal fun Compass4Magnetic2TrueCanvasPreview() {
    // Data keys have the form "<sensor>/<source>"
    val data = remember {
        // COG_TRUE has no entry here; only the source sensor and VAR are seeded.
        mutableStateMapOf(
            "${Sensor.COG_MAGNETIC}/${DataSource.NMEA}" to 40.0,
            "${Sensor.VAR}/${DataSource.NMEA}" to 10.0
        )
    }

    PreviewBoxScopeDataContext(data) {
        Compass4Magnetic2TrueCanvas(
            data = data,
            from = Sensor.COG_MAGNETIC,
            to = Sensor.COG_TRUE,
            false,
            {}
        )
    }
}
