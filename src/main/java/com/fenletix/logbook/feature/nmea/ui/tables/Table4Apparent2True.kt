/*
 * Renders a worked table that traces how a true wind value is derived from apparent wind and the
 * vessel's own course and speed. Input rows for COG, SOG, optional VAR, the apparent-wind input
 * picked by `from`, and AWS send edits back through onChange. Each formula row appears twice, once
 * symbolic and once with current values substituted. Values are read from the shared data map
 * through find and cached with remember and derivedStateOf. A final block picked by `to` shows the
 * result next to its calculated and NMEA sourced rows.
 */
package com.fenletix.logbook.feature.nmea.ui.tables

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.fenletix.android.sensors.SensorsPlugin
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.data.format
import com.fenletix.android.support.Decoration

import kotlin.math.abs

@Composable
fun TableContext.Table4Apparent2True(
    data: SnapshotStateMap<String, Double>,
    from: Sensor,
    to: Sensor,
    editable: Boolean,
    onChange: (Sensor, Double) -> Unit
) {
    val localContext = LocalContext.current
    // True for any target whose name ends in "_MAGNETIC", such as TWD_MAGNETIC; only then is the
    // signed VAR input row shown.
    val isMagnetic = to.name.endsWith("_MAGNETIC")

    //
    // Parameters
    //

    TableRow(data, Sensor.COG_TRUE, editable, 0..360, { onChange(Sensor.COG_TRUE, it) })
    TableRow(data, Sensor.SOG, editable, 0..200, { onChange(Sensor.SOG, it) })
    if (isMagnetic) {
        TableRow(data, Sensor.VAR, editable, -180..180, { onChange(Sensor.VAR, it) })
    }

    // Each formatted text is re-remembered when its value changes, so the substituted formulas
    // follow the latest edits in data.
    val cogValue by remember(data) { derivedStateOf { find(Sensor.COG_TRUE) } }
    val cogText by remember(cogValue) {
        derivedStateOf { Sensor.COG_TRUE.dataType.format(localContext, cogValue, Decoration.PLAIN) }
    }
    // AWA and AWD_MAGNETIC are converted into AWD_TRUE with worked rows. AWD_TRUE and AWS both
    // show only an editable AWD_TRUE row. Any other source adds nothing here.
    when (from) {
        Sensor.AWA -> {
            val awaValue by remember(data) { derivedStateOf { find(Sensor.AWA) } }
            val awaText by remember(awaValue) {
                derivedStateOf { Sensor.AWA.dataType.format(localContext, awaValue, Decoration.PLAIN) }
            }
            TableRow(data, Sensor.AWA, editable, -180..180, { onChange(Sensor.AWA, it) })
            // Interpolating `$from` prints the sensor itself, e.g. "AWA". With AWA 30 and COG 350,
            // the formula gives (30 + 350 + 360) % 360 = 20.
            TableRow(Sensor.AWD_TRUE, "($from + COG + 360) % 360")
            TableRow(Sensor.AWD_TRUE, "($awaText + $cogText + 360) % 360", false)
            // The plain result row uses no source filter and hides raw data.
            TableRow(data, Sensor.AWD_TRUE, sources = emptyArray(), withRawData = false)
        }
        Sensor.AWD_MAGNETIC -> {
            val awaMagValue by remember(data) { derivedStateOf { find(Sensor.AWD_MAGNETIC) } }
            val awdMagText by remember(awaMagValue) {
                derivedStateOf { Sensor.AWD_MAGNETIC.dataType.format(localContext, awaMagValue, Decoration.PLAIN) }
            }
            // A missing VAR is treated as 0.0, so the formula still renders.
            val varValue by remember(data) { derivedStateOf { find(Sensor.VAR) ?: 0.0 } }
            // The printed sign is the opposite of VAR's sign, because the formula subtracts VAR.
            // VAR 5 prints "- 5" and VAR -3 prints "+ 3"; a VAR of 0 prints "-".
            val varSign by remember(varValue) { derivedStateOf { if (-varValue > 0) "+" else "-" } }
            val varText by remember(varValue) {
                derivedStateOf { Sensor.VAR.dataType.format(localContext, abs(varValue), Decoration.PLAIN) }
            }
            TableRow(
                data,
                Sensor.AWD_MAGNETIC,
                editable,
                0..360,
                { onChange(Sensor.AWD_MAGNETIC, it) })
            // With AWD_MAGNETIC 100 and VAR 5, the formula gives (100 - 5 + 360) % 360 = 95.
            TableRow(Sensor.AWD_TRUE, "($from - VAR + 360) % 360", false)
            TableRow(
                Sensor.AWD_TRUE,
                "($awdMagText $varSign $varText + 360) % 360",
                false
            )
            TableRow(data, Sensor.AWD_TRUE, sources = emptyArray(), withRawData = false)
        }
        Sensor.AWD_TRUE ->
            TableRow(data, Sensor.AWD_TRUE, editable, 0..360, { onChange(Sensor.AWD_TRUE, it) })
        Sensor.AWS ->
            TableRow(data, Sensor.AWD_TRUE, editable, 0..360, { onChange(Sensor.AWD_TRUE, it) })
        else -> {}
    }
    // The AWS input row is shown whatever `from` is.
    TableRow(data, Sensor.AWS, editable, 0..500, { onChange(Sensor.AWS, it) })

    val sogValue by remember(data) { derivedStateOf { find(Sensor.SOG) } }
    val sogText by remember(sogValue) {
        derivedStateOf { Sensor.SOG.dataType.format(localContext, sogValue, Decoration.PLAIN_NA) }
    }
    val awsValue by remember(data) { derivedStateOf { find(Sensor.AWS) } }
    val awsText by remember(awsValue) {
        derivedStateOf { Sensor.AWS.dataType.format(localContext, awsValue, Decoration.PLAIN_NA) }
    }
    val awdValue by remember(data) { derivedStateOf { find(Sensor.AWD_TRUE) } }
    val awdText by remember(awdValue) {
        derivedStateOf {
            Sensor.AWD_TRUE.dataType.format(localContext, awdValue, Decoration.PLAIN_NA)
        }
    }
    // u and v are read under the SensorsPlugin keys and shown with toDisplay, which prints two
    // decimals or "-.--" when absent.
    val u by remember(data) { derivedStateOf { find(SensorsPlugin.u) } }
    val v by remember(data) { derivedStateOf { find(SensorsPlugin.v) } }

    // By the displayed formulas, SOG 5, COG 0, AWS 10 and AWD 180 give u = 0 and v = 5 + 10 = 15,
    // and so TWS = sqrt(225) = 15.
    TableRow(SensorsPlugin.u, "SOG * sin(COG) - AWS * sin(AWD)")
    TableRow(SensorsPlugin.u, "$sogText * sin($cogText) - $awsText * sin($awdText) = ${u.toDisplay()}", false)
    TableRow(SensorsPlugin.v, "SOG * cos(COG) - AWS * cos(AWD)")
    TableRow(SensorsPlugin.v, "$sogText * cos($cogText) - $awsText * cos($awdText) = ${v.toDisplay()}", false)
    // Here find(to) is called directly rather than through a remembered derived state, so it is
    // re-read on every recomposition. Each result block lists the CALCULATED row before the NMEA
    // row for side-by-side comparison. Any other target shows no result rows.
    when (to) {
        Sensor.TWD_MAGNETIC -> {
            TableRow(
                to,
                "(atan(u / v) + VAR + 360) % 360 = ${to.dataType.format(localContext, find(to), Decoration.UNITS_NA)}"
            )
            TableRow(data, to, sources = arrayOf(DataSource.CALCULATED))
            TableRow(data, to, sources = arrayOf(DataSource.NMEA))
        }
        Sensor.TWD_TRUE -> {
            TableRow(
                to,
                "atan(u / v) = ${to.dataType.format(localContext, find(to), Decoration.UNITS_NA)}"
            )
            TableRow(data, to, sources = arrayOf(DataSource.CALCULATED))
            TableRow(data, to, sources = arrayOf(DataSource.NMEA))
        }
        Sensor.TWS -> {
            TableRow(
                Sensor.TWS,
                "sqrt(u * u  + v * v) = ${to.dataType.format(localContext, find(to), Decoration.UNITS_NA)}"
            )
            TableRow(data, to, sources = arrayOf(DataSource.CALCULATED))
            TableRow(data, to, sources = arrayOf(DataSource.NMEA))
        }
        else -> {
        }
    }
}

/** Two decimal places, or a placeholder when there is no value. */
private fun Double?.toDisplay(): String = this?.let { "%.02f".format(it) } ?: "-.--"

@Preview
@Composable
private fun Table4Angle2DirectionPreview() {
    MaterialTheme {
    }
}

@Preview
@Composable
private fun Table4Angle2MagneticDirectionPreview() {
    MaterialTheme {
    }
}
