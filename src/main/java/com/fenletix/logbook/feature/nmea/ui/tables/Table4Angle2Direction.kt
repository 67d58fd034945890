/*
 * Renders a calculation table that turns a relative angle from the `from` sensor into a direction
 * for the `to` sensor by adding true course over ground, and also variation when `to` is a
 * magnetic sensor. It first shows rows for COG, VAR and the source angle, which accept edits when
 * `editable` is true and report them through `onChange`. It then shows the symbolic formula, the
 * same formula filled with current values, the computed degrees, and the stored values of `to`.
 * All inputs come from `find` on the shared map. The two previews feed it random NMEA values for
 * the true and magnetic cases.
 */
package com.fenletix.logbook.feature.nmea.ui.tables

import android.util.Log
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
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
import kotlin.random.Random

@Composable
fun TableContext.Table4Angle2Direction(
    data: SnapshotStateMap<String, Double>,
    from: Sensor,
    to: Sensor,
    editable: Boolean,
    onChange: (sensor: Sensor, value: Double) -> Unit
) {
    val context = LocalContext.current
    // Only the name suffix picks the branch: TWD_MAGNETIC gets the VAR row and term, while
    // TWD_TRUE does not.
    val toMagnetic = to.name.endsWith("_MAGNETIC")
    TableRow(data, Sensor.COG_TRUE, editable, 0..360) { onChange.invoke(Sensor.COG_TRUE, it) }
    if (toMagnetic) TableRow(data, Sensor.VAR, editable, -180..180) { onChange.invoke(Sensor.VAR, it) }
    LaunchedEffect(key1 = from, key2 = to) { Log.wtf("XXX", "Table4Angle2Direction: $from => $to") }
    TableRow(data, from, editable, -180..180) { onChange.invoke(from, it) }
    // This is null when `find` has no value for the sensor, and the computed result then stays
    // null.
    val angle by remember(data) { derivedStateOf { find(from) } }
    // The plain decoration keeps the value bare so it can be placed inside the formula text below.
    val anglePresentation by remember(angle) { derivedStateOf { from.dataType.format(context, angle, Decoration.PLAIN) } }
    val cog by remember(data) { derivedStateOf { find(Sensor.COG_TRUE) } }
    val cogPresentation by remember(cog) { derivedStateOf { Sensor.COG_TRUE.dataType.format(context, cog, Decoration.PLAIN) } }
    // Each branch draws its own formula rows and ends with a derived state of Double?, which `by`
    // then unwraps into `result`.
    val result by if (toMagnetic) {
        val variation by remember(data) { derivedStateOf { find(Sensor.VAR) ?: 0.0 } }
        // The sign is split off and the magnitude is formatted from abs(variation), so the formula
        // reads "+ 5" or "- 5" instead of "+ -5".
        val variationSign by remember(variation) { derivedStateOf { if (variation >= 0) "+" else "-" } }
        val variationPresentation by remember(variation) { derivedStateOf { Sensor.VAR.dataType.format(context, abs(variation), Decoration.PLAIN) } }
        TableRow(to, "($from + COG + VAR + 360) % 360")
        TableRow(to, "($anglePresentation + $cogPresentation $variationSign $variationPresentation + 360) % 360", false)
        // A missing VAR counts as 0.0, so the magnetic result then equals the true one. The result
        // is null when either the angle or COG is missing. The value is the sum wrapped into
        // 0..360, e.g. (30 + 350 + (-5) + 360) % 360 = 15.
        remember(angle, cog, variation) { derivedStateOf { if (angle != null && cog != null) ((angle!! + cog!! + variation + 360) % 360) else null } }
    } else {
        TableRow(to, "($from + COG + 360) % 360")
        TableRow(to, "($anglePresentation + $cogPresentation + 360) % 360", false)
        // Worked example: an angle of -40 with a COG of 10 gives (-40 + 10 + 360) % 360 = 330.
        // Adding 360 keeps the result non-negative while the sum stays above -360.
        remember(angle, cog) { derivedStateOf { if (angle != null && cog != null) ((angle!! + cog!! + 360) % 360) else null } }
    }
    // A null result is passed to `format` unchanged.
    TableRow(to, AngleUnit.DEGREES.format(context, result, Decoration.UNITS), false)
    // These two rows list the stored values of `to`, one for the calculated source and one for the
    // NMEA source.
    TableRow(data, to, arrayOf(DataSource.CALCULATED))
    TableRow(data, to, arrayOf(DataSource.NMEA))
}

@Composable
@Preview(showBackground = true)
@Suppress("FunctionName")
private fun Table4Angle2DirectionPreview() {
    MaterialTheme {
        val editable by remember { mutableStateOf(true) }
        // The keys follow the "SENSOR/SOURCE" form, and the random values stay inside each
        // sensor's input range.
        val data = remember {
            mutableStateMapOf(
                "${Sensor.AWA}/${DataSource.NMEA}" to Random.nextDouble(-180.0, 180.0),
                "${Sensor.TWA}/${DataSource.NMEA}" to Random.nextDouble(-180.0, 180.0),
                "${Sensor.COG_TRUE}/${DataSource.NMEA}" to Random.nextDouble(0.0, 360.0),
            )
        }
        PreviewTableContext(data) {
            Table4Angle2Direction(data, Sensor.TWA, Sensor.TWD_TRUE, editable) { _, _ -> }
        }
    }
}

@Composable
@Preview(showBackground = true)
@Suppress("FunctionName")
private fun Table4Angle2MagneticDirectionPreview() {
    MaterialTheme {
        val editable by remember { mutableStateOf(true) }
        val data = remember {
            // The VAR entry, within ±30, gives the magnetic branch a variation term to apply.
            mutableStateMapOf(
                "${Sensor.AWA}/${DataSource.NMEA}" to Random.nextDouble(-180.0, 180.0),
                "${Sensor.TWA}/${DataSource.NMEA}" to Random.nextDouble(-180.0, 180.0),
                "${Sensor.COG_TRUE}/${DataSource.NMEA}" to Random.nextDouble(0.0, 360.0),
                "${Sensor.VAR}/${DataSource.NMEA}" to Random.nextDouble(-30.0, 30.0),
            )
        }
        PreviewTableContext(data) {
            Table4Angle2Direction(data, Sensor.TWA, Sensor.TWD_MAGNETIC, editable) { _, _ -> }
        }
    }
}
