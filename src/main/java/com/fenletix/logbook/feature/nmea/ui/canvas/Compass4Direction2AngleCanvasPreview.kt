/*
 * Preview that seeds a remembered snapshot state map with three NMEA readings and draws
 * Compass4Angle2DirectionCanvas from AWD_MAGNETIC to AWA inside PreviewBoxScopeDataContext.
 */
package com.fenletix.logbook.feature.nmea.ui.canvas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

@Composable
internal fun Compass4Direction2AngleCanvasPreview() {
    // Data keys have the form "<sensor>/<source>"
    val data = remember {
        // remember keeps this map across recompositions, so the seeded values are not rebuilt on
        // every redraw.
        mutableStateMapOf(
            "${Sensor.COG_TRUE}/${DataSource.NMEA}" to 30.0,
            "${Sensor.VAR}/${DataSource.NMEA}" to 10.0,
            "${Sensor.AWD_MAGNETIC}/${DataSource.NMEA}" to 80.0
        )
    }

    // The same map goes to the context and to the canvas, so both read one set of values.
    PreviewBoxScopeDataContext(data) {
        Compass4Angle2DirectionCanvas(
            data = data,
            from = Sensor.AWD_MAGNETIC,
            to = Sensor.AWA,
            false,
            {}
        )
    }
}
