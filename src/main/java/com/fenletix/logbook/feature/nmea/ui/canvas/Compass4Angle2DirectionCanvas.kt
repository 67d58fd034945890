/*
 * Turns a relative angle into an absolute direction for a compass display. The angle is added to
 * the true course over ground, plus variation when the target sensor's name ends in "_MAGNETIC".
 * The result goes to CompassDirectionCanvas together with the target's own reading. Each input is
 * a derived state read through the receiver's find.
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
fun BoxScopeDataContext.Compass4Angle2DirectionCanvas(
    data: SnapshotStateMap<String, Double>,
    from: Sensor,
    to: Sensor,
    pinned: Boolean,
    onBowPinned: (Boolean) -> Unit
) {
    // Decided by the enum name suffix alone, and keyed on to, so a different target sensor
    // re-evaluates it.
    val magnetic by remember(to) { derivedStateOf { to.name.endsWith("_MAGNETIC") } }
    val cog by remember(data) { derivedStateOf { find(Sensor.COG_TRUE) } }
    // A missing variation counts as zero rather than blocking the result.
    val dec by remember(data) { derivedStateOf { find(Sensor.VAR) ?: 0.0 } }
    // The values of fromData, cog and dec are also remember keys below, so a change in any of them
    // builds a new derived state.
    val fromData by remember(data) { derivedStateOf { find(from) } }
    // Direction derived from the angle relative to the course over ground
    val toData by remember(magnetic, fromData, cog, dec) {
        derivedStateOf {
            val fd = fromData
            val c = cog
            // No direction is produced when either the angle or the course is missing.
            if (fd == null || c == null) {
                null
            } else if (magnetic) {
                // The 360 offset keeps the sum positive, but the sum is not reduced modulo 360:
                // angle 70, COG 50 and VAR -50 yield 430.
                fd + c + dec + 360.0
            } else {
                // With angle 70 and COG 50 this yields 480.
                fd + c + 360.0
            }
        }
    }
    // The target sensor's own reading, looked up with the NMEA and SENSOR sources, is passed next
    // to the computed value.
    val toDataArrow by remember(data) { derivedStateOf { find(to, DataSource.NMEA, DataSource.SENSOR) } }
    // Infix to builds each pair, so "to to toData" pairs the target sensor with its derived value.
    CompassDirectionCanvas(
        data,
        from to fromData,
        to to toData,
        pinned,
        toDataArrow,
        true,
        onBowPinned,
    )
}

@Preview
@Composable
private fun Compass4Angle2DirectionCanvasPreview() {
    MaterialTheme {
        // Keys join a sensor and a source with a slash; TWA, COG and VAR feed the computation.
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
            // TWD_TRUE lacks the suffix, so variation is ignored.
            Compass4Angle2DirectionCanvas(data, Sensor.TWA, Sensor.TWD_TRUE, false) { }
        }
    }
}

@Preview
@Composable
private fun Compass4Angle2MagneticDirectionCanvasPreview() {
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
            // TWD_MAGNETIC ends in "_MAGNETIC", so the variation of -50 is added.
            Compass4Angle2DirectionCanvas(data, Sensor.TWA, Sensor.TWD_MAGNETIC, false) { }
        }
    }
}
