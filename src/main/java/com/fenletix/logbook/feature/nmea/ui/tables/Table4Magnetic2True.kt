/*
 * Renders a table that turns a magnetic reading into its true value by subtracting magnetic
 * variation, showing each step. Editable rows for variation and the source sensor report changes
 * through onChange, while derived states read the shared data map to build the symbolic formula,
 * the formula with numbers filled in, and the result. Two final rows list the target sensor's
 * calculated and NMEA values from the same map.
 */
package com.fenletix.logbook.feature.nmea.ui.tables

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.sensors.data.DataSource.CALCULATED
import com.fenletix.android.sensors.data.DataSource.NMEA
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.data.Sensor.Companion.HDG_MAGNETIC
import com.fenletix.android.sensors.data.Sensor.Companion.HDG_TRUE
import com.fenletix.android.sensors.data.Sensor.Companion.VAR
import com.fenletix.android.sensors.data.format
import com.fenletix.android.support.Decoration.PLAIN
import com.fenletix.android.support.Decoration.UNITS
import com.fenletix.android.units.AngleUnit.DEGREES
import kotlin.math.abs

@Composable
fun TableContext.Table4Magnetic2True(
    data: SnapshotStateMap<String, Double>,
    from: Sensor,
    to: Sensor,
    show: Boolean,
    onChange: (Sensor, Double) -> Unit,
) {
    val context = LocalContext.current
    // Variation accepts -180..180; the remembered lambda tags each edit with VAR so the caller
    // knows which sensor changed.
    TableRow(data = data,
             sensor = VAR,
             isEditing = show,
             range = -180..180,
             onValueChanged = remember(onChange) { { value -> onChange(VAR, value) } })
    TableRow(data = data,
             sensor = from,
             isEditing = show,
             range = 0..360,
             onValueChanged = remember(onChange, from) { { value -> onChange(from, value) } })
    // Null when the source sensor has no reading, which later makes the result null too.
    val value by remember(data) { derivedStateOf { find(from) } }
    val valueText by remember(value) { derivedStateOf { from.dataType.format(context, value, PLAIN) } }
    // A missing variation counts as 0, so the result then equals the source value.
    val variation by remember(data) { derivedStateOf { find(VAR) ?: 0.0 } }
    // The sign shown is that of subtracting the variation: -5 displays "+ 5", and 0 displays "-".
    val variationDirection by remember(variation) { derivedStateOf { if (-variation > 0.0) "+" else "-" } }
    val variationAbs by remember(variation) { derivedStateOf { VAR.dataType.format(context, abs(variation), PLAIN) } }
    TableRow(sensor = to,
             equation = "($from - VAR + 360) % 360")
    TableRow(sensor = to,
             equation = "($valueText $variationDirection $variationAbs + 360) % 360",
             withRawData = false)
    // Adding 360 before the modulo wraps values below zero: 10 with variation 20 gives (10 - 20 +
    // 360) % 360 = 350.
    val result by remember(value, variation) { derivedStateOf { value?.let { (it - variation + 360) % 360 } } }
    TableRow(sensor = to,
             equation = DEGREES.format(context, result, UNITS),
             withRawData = false)
    // Shows the computed and NMEA-reported values of the target one after the other for
    // comparison.
    TableRow(data = data, sensor = to, sources = arrayOf(CALCULATED))
    TableRow(data = data, sensor = to, sources = arrayOf(NMEA))
}

@Composable
@Preview
private fun Table4Magnetic2TruePreview() {
    MaterialTheme {
        // An empty map, so the preview shows the table with no readings.
        val data = remember { mutableStateMapOf<String, Double>() }
        PreviewTableContext(data) {
            Table4Magnetic2True(data = data,
                                from = HDG_MAGNETIC,
                                to = HDG_TRUE,
                                show = true,
                                onChange = { _, _ -> })
        }
    }
}
