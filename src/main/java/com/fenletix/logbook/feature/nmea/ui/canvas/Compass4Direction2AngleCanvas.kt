/*
 * Turns an absolute direction into an angle relative to the course over ground for a compass
 * display. The true course is subtracted from the source value, and variation is also subtracted
 * when the target sensor's name ends in "_MAGNETIC". The result is wrapped into 0 to 360 and
 * passed with the target's own reading to CompassDirectionCanvas. Lookups and remember keys match
 * the angle-to-direction canvas.
 */
package com.fenletix.logbook.feature.nmea.ui.canvas

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.tooling.preview.Preview

import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

@Composable
fun  BoxScopeDataContext.Compass4Direction2AngleCanvas(
    data: SnapshotStateMap<String, Double>,
    from: Sensor,
    to: Sensor,
    pinned: Boolean,
    onBowPinned: (Boolean) -> Unit
) {
    // This tests the target sensor's name, so the magnetic branch runs only when to carries the
    // suffix.
    val magnetic by remember(to) { derivedStateOf { to.name.endsWith("_MAGNETIC") } }
    val cog by remember(data) { derivedStateOf { find(Sensor.COG_TRUE) } }
    // Variation defaults to zero when absent.
    val dec by remember(data) { derivedStateOf { find(Sensor.VAR) ?: 0.0 } }
    // Because fromData, cog and dec are remember keys below, any change in them rebuilds the
    // derived angle.
    val fromData by remember(data) { derivedStateOf { find(from) } }
    // Angle relative to the course over ground, offset to stay positive
    val toData by remember(magnetic, fromData, cog, dec) {
        // For the true case, direction 45 and COG 50 give (45 - 50 + 720) % 360 = 355.
        derivedStateOf {
            val fd = fromData
            val c = cog
            // Either missing input leaves the angle null.
            if (fd == null || c == null) {
                null
            } else if (magnetic) {
                // 720 is twice 360, so the result is positive before it is reduced modulo 360.
                // With direction 45, COG 50, VAR -50 this
                // gives 45.
                (fd - c - dec + 720.0) % 360.0
            } else {
                (fd - c + 720.0) % 360.0
            }
        }
    }
    // The target sensor's own reading from the NMEA and SENSOR sources is kept separate from the
    // computed angle.
    val toDataArrow by remember(data) { derivedStateOf { find(to, DataSource.NMEA, DataSource.SENSOR) } }
    // This call passes false where the angle-to-direction canvas passes true; the other arguments
    // line up.
    CompassDirectionCanvas(
        data,
        from to fromData,
        to to toData,
        pinned,
        toDataArrow,
        false,
        onBowPinned,
    )
}

@Preview
@Composable
private fun Compass4Direction2AngleCanvas() {
    MaterialTheme {
        val data = remember {
            // This is the same seed map as the angle-to-direction previews; here a TWD entry is
            // the source and TWA 70 is the target's reading.
            mutableStateMapOf(
                "${Sensor.TWA}/${DataSource.NMEA}" to 70.0,
                "${Sensor.COG_TRUE}/${DataSource.NMEA}" to 50.0,
                "${Sensor.VAR}/${DataSource.NMEA}" to -50.0,
                "${Sensor.TWD_TRUE}/${DataSource.NMEA}" to 45.0,
                "${Sensor.TWD_MAGNETIC}/${DataSource.NMEA}" to 45.0,
            )
        }
        PreviewBoxScopeDataContext(data) {
            // With TWD_TRUE 45 and COG 50, the computed angle is 355.
            Compass4Direction2AngleCanvas(data, Sensor.TWD_TRUE, Sensor.TWA, false) { }
        }
    }
}

@Preview
@Composable
private fun Compass4MagneticDirection2AngleCanvas() {
    MaterialTheme {
        val data = remember {
            mutableStateMapOf(
                "${Sensor.TWA}/${DataSource.NMEA}" to 70.0,
                "${Sensor.COG_TRUE}/${DataSource.NMEA}" to 50.0,
                "${Sensor.VAR}/${DataSource.NMEA}" to -50.0,
                "${Sensor.TWD_TRUE}/${DataSource.NMEA}" to 45.0,
                "${Sensor.TWD_MAGNETIC}/${DataSource.NMEA}" to 45.0,
            )
        }
        PreviewBoxScopeDataContext(data) {
            // Here from is TWD_MAGNETIC, but the target TWA lacks the suffix, so the true branch
            // runs and the angle is again 355.
            Compass4Direction2AngleCanvas(data, Sensor.TWD_MAGNETIC, Sensor.TWA, false) { }
        }
    }
}
