/*
 * Shows a true-to-magnetic heading conversion on a compass, using the same pattern as the
 * magnetic-to-true variant. The main difference is that the variation is added instead of
 * subtracted. The source heading and the variation are read from the data context. The result,
 * kept within 0..360, is shown by CompassVariationCanvas next to the target sensor's own reading.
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
 * Draw compass converting true heading to magnetic heading.
 *
 * @param data Current values
 * @param from Heading sensor that should be translated to magnetic north
 * @param to Target heading sensor
 * @param isPinned [to] is currently pinned
 * @param onBowPinned [to] pin status change event
 */
@Composable
fun BoxScopeDataContext.Compass4True2MagneticCanvas(
    data: SnapshotStateMap<String, Double>,
    from: Sensor,
    to: Sensor,
    isPinned: Boolean,
    onBowPinned: (Boolean) -> Unit
) {
    // Without a variation value, 0.0 is used and the result equals the source heading.
    val varState = remember(data) { derivedStateOf { find(Sensor.VAR) ?: 0.0 } }
    val sourceState = remember(data) { derivedStateOf { find(from) } }
    // Reading both values as keys makes a change to either one recreate the derived state.
    val heading = remember(sourceState.value, varState.value) {
        derivedStateOf {
            val sourceValue = sourceState.value
            // For example, a true heading of 350 with variation 20 gives (350 + 20 + 360) % 360 =
            // 10. The result is null if the source is missing.
            if (sourceValue != null) (sourceValue + varState.value + 360) % 360 else null
        }
    }
    // DataSource.NMEA and DataSource.SENSOR are passed for the target lookup only.
    val targetState = remember(data) { derivedStateOf { find(to, DataSource.NMEA, DataSource.SENSOR) } }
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
        // With these values the computed heading is (35 + 35 + 360) % 360 = 70.
        val data = remember {
            mutableStateMapOf(
                "${Sensor.HDG_MAGNETIC}/${DataSource.NMEA}" to 35.0,
                "${Sensor.HDG_TRUE}/${DataSource.NMEA}" to -65.0,
                "${Sensor.VAR}/${DataSource.NMEA}" to 35.0,
            )
        }
        PreviewBoxScopeDataContext(data) {
            Compass4True2MagneticCanvas(
                data = data,
                from = Sensor.HDG_MAGNETIC,
                to = Sensor.HDG_TRUE,
                isPinned = false,
                onBowPinned = {}
            )
        }
    }
}
