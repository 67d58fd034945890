/*
 * Renders a worked table that derives the angle `to` from the direction `from` and the true course
 * over ground, also subtracting magnetic variation when `from` is a magnetic sensor. Editable rows
 * for COG, VAR and `from` come first, and each edit is reported through onChange. Next come the
 * formula, the same formula with current values filled in, the intermediate sum and the normalized
 * result. The last rows show `to` from the CALCULATED and NMEA sources. Each intermediate value is
 * a derived state, so the rows recompose as the inputs in data change.
 */
package com.fenletix.logbook.feature.nmea.ui.tables

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.data.format
import com.fenletix.android.support.Decoration
import com.fenletix.android.units.AngleUnit
import kotlin.math.abs

@Composable
fun TableContext.Table4Direction2Angle(
    data: SnapshotStateMap<String, Double>,
    from: Sensor,
    to: Sensor,
    enabled: Boolean,
    onChange: (Sensor, Double) -> Unit
) {
    val localContext: Context = LocalContext.current
    // Magnetic handling is chosen only from the enum name suffix, and any other name takes the
    // branch without VAR.
    val magneticInput = from.name.endsWith("_MAGNETIC")

    TableRow(data, Sensor.COG_TRUE, enabled, range = 0..360) { onChange(Sensor.COG_TRUE, it) }
    if (magneticInput) {
        TableRow(data, Sensor.VAR, enabled, range = -180..180) { onChange(Sensor.VAR, it) }
    }
    TableRow(data, from, enabled, range = 0..360) { onChange(from, it) }
    val source: State<Double?> = remember(data) { derivedStateOf { find(from) } }
    val sourceValue: Double? by source
    val sourceNotNull: State<String?> =
        remember(sourceValue) { derivedStateOf { from.dataType.format(localContext, source.value, Decoration.PLAIN) } }
    val course: State<Double?> = remember(data) { derivedStateOf { find(Sensor.COG_TRUE) } }
    val courseValue: Double? by course
    val courseNotNull: State<String?> =
        remember(courseValue) { derivedStateOf { Sensor.COG_TRUE.dataType.format(localContext, course.value, Decoration.PLAIN) } }
    val output: State<Double?>
    if (magneticInput) {
        // A missing variation counts as 0.0, so the magnetic formula still gives a result when VAR
        // alone is absent.
        val variation: State<Double> = remember(data) { derivedStateOf { find(Sensor.VAR) ?: 0.0 } }
        val variationValue: Double by variation
        // The sign shown is the inverse of the variation's sign because the formula subtracts VAR:
        // VAR -5 shows as "+ 5", while VAR 5 or 0 shows with "-".
        val variationSigned: State<String> = remember(variationValue) { derivedStateOf { if (-variation.value > 0) "+" else "-" } }
        val variationAbs: State<String?> =
            remember(variationValue) { derivedStateOf { abs(variation.value).let { Sensor.VAR.dataType.format(localContext, it, Decoration.PLAIN) } } }
        TableRow(to, "($from - COG - VAR + 540) % 360 - 180")
        TableRow(to, "(${sourceNotNull.value} - ${courseNotNull.value} ${variationSigned.value} ${variationAbs.value} + 540) % 360 - 180", withRawData = false)
        // Example: from 10, COG 350, VAR 5 gives 10 - 350 - 5 + 540 = 195, which is later
        // normalized to 15. The result stays null if `from` or COG is missing.
        output = remember(sourceValue, courseValue, variationValue) { derivedStateOf { (source.value?.let { value -> course.value?.let { course -> value - course - variation.value + 540 } }) } }
        TableRow(to, "${AngleUnit.DEGREES.format(localContext, output.value, Decoration.PLAIN)} % 360 - 180", withRawData = false)
    } else {
        TableRow(to, "($from - COG + 540) % 360 - 180")
        TableRow(to, "(${sourceNotNull.value} - ${courseNotNull.value} + 540) % 360 - 180", withRawData = false)
        // Example: from 10 and COG 350 give 200, and 200 % 360 - 180 = 20.
        output = remember(sourceValue, courseValue) { derivedStateOf { (source.value?.let { value -> course.value?.let { course -> value - course + 540 } }) } }
        TableRow(to, "${AngleUnit.DEGREES.format(localContext, output.value, Decoration.PLAIN)} % 360 - 180", withRawData = false)
    }
    // Shifts the non-negative intermediate angle into the range -180..180
    val outputNormalized: State<Double?> = remember(output.value) { derivedStateOf { output.value?.let { it % 360 - 180 } } }
    TableRow(to, AngleUnit.DEGREES.format(localContext, outputNormalized.value, Decoration.UNITS), withRawData = false)
    // These rows show `to` as stored for the CALCULATED and NMEA data sources, beside the worked
    // result above.
    TableRow(data, to, arrayOf(DataSource.CALCULATED))
    TableRow(data, to, arrayOf(DataSource.NMEA))
}

@Preview
@Composable
private fun Table4Direction2AnglePreview() = MaterialTheme {
}

@Preview
@Composable
private fun Table4MagneticDirection2AnglePreview() = MaterialTheme {
}
