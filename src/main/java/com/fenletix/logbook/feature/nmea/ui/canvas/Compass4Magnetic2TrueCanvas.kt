/*
 * Shows a magnetic-to-true heading conversion on a compass. The variation and the source heading
 * are read from the data context. The source is shifted by the variation into the range 0..360.
 * The result is then handed to CompassVariationCanvas together with the target sensor's own
 * reading, so both can be compared.
 */
package com.fenletix.logbook.feature.nmea.ui.canvas

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

/**
 * Draw compass converting magnetic heading to true heading.
 *
 * @param data Current values
 * @param from Heading sensor that should be translated to true north
 * @param to Target heading sensor
 * @param isPinned [to] is currently pinned
 * @param onBowPinned [to] pin status change event
 */
@Composable
fun BoxScopeDataContext.Compass4Magnetic2TrueCanvas(
    data: SnapshotStateMap<String, Double>,
    from: Sensor,
    to: Sensor,
    isPinned: Boolean,
    onBowPinned: (Boolean) -> Unit
) {
    // If no variation value is found, 0.0 is used, so the converted heading simply equals the
    // source heading.
    val varState = remember(data) { derivedStateOf { find(Sensor.VAR) ?: 0.0 } }
    val sourceState = remember(data) { derivedStateOf { find(from) } }
    // Both current values are read here and used as keys, so a change to either one rebuilds the
    // derived state.
    val heading = remember(sourceState.value, varState.value) {
        derivedStateOf {
            val sourceValue = sourceState.value
            // Adding 360 before the modulo keeps negative differences in range. For example, 10 −
            // 20 gives (−10 + 360) % 360 = 350. It stays null when there is no source value.
            if (sourceValue != null) (sourceValue - varState.value + 360) % 360 else null
        }
    }
    // The target is looked up with DataSource.NMEA and DataSource.SENSOR passed explicitly, unlike
    // the source lookup.
    val targetState = remember(data) { derivedStateOf { find(to, DataSource.NMEA, DataSource.SENSOR) } }
    // The computed value goes in the "to" pair, while heading carries the target sensor's measured
    // value.
    CompassVariationCanvas(
        data = data,
        from = (from to sourceState.value),
        to = (to to heading.value),
        isBowPinned = isPinned,
        heading = targetState.value,
        onBowPinned = onBowPinned
    )
}

@Preview
@Composable
private fun Compass4Magnetic2TrueCanvasPreview() {
    MaterialTheme {
        // Keys have the form "sensor/source". With these values the computed true heading is (−35
        // − 35 + 360) % 360 = 290.
        val data = remember {
            mutableStateMapOf(
                "${Sensor.HDG_MAGNETIC}/${DataSource.NMEA}" to -35.0,
                "${Sensor.HDG_TRUE}/${DataSource.NMEA}" to -65.0,
                "${Sensor.VAR}/${DataSource.NMEA}" to 35.0,
            )
        }
        PreviewBoxScopeDataContext(data) {
            Compass4Magnetic2TrueCanvas(
                data = data,
                from = Sensor.HDG_MAGNETIC,
                to = Sensor.HDG_TRUE,
                isPinned = false,
                onBowPinned = {}
            )
        }
    }
}
