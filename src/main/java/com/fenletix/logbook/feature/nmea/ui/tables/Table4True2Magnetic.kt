package com.fenletix.logbook.feature.nmea.ui.tables

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.data.format
import com.fenletix.android.support.Decoration
import com.fenletix.android.units.AngleUnit
import kotlin.math.abs

/**
 * Table to show conversion from True heading to magnetic heading and vice versa.
 *
 * @param data The data to use.
 * @param from The sensor value from where the conversion takes place.
 * @param to The sensor value which is the result of the conversion.
 * @param enabled If the sensor is being updated from an external source.
 * @param onChange Callback for changes to the sensor values used during conversion.
 */
@Composable
fun TableContext.Table4True2Magnetic(
	data: SnapshotStateMap<String, Double>,
	from: Sensor,
	to: Sensor,
	enabled: Boolean,
	onChange: (Sensor, Double) -> Unit
) {
	val context = LocalContext.current

	// Variation is signed and limited to -180..180, while the heading below stays within 0..360.
	TableRow(data = data,
		sensor = Sensor.VAR,
		isEditing = enabled,
		range = -180..180,
		onValueChanged = { onChange(Sensor.VAR, it) })
	TableRow(data = data,
		sensor = from,
		isEditing = enabled,
		range = 0..360,
		onValueChanged = { onChange(from, it) })

	val headingState = remember(data) { derivedStateOf { find(from) } }
	// A missing variation counts as 0.0, so the result falls back to the heading itself instead of
	// becoming null.
	val vartState = remember(data) { derivedStateOf { find(Sensor.VAR) ?: 0.0 } }

	val headingText = remember(headingState.value) { derivedStateOf { from.dataType.format(context, headingState.value, Decoration.PLAIN) } }
	// The sign is shown separately and the magnitude via abs, so a negative variation reads "- 10"
	// rather than "+ -10". Zero counts as positive.
	val vartSymbol = remember(vartState.value) { derivedStateOf { if (vartState.value >= 0) "+" else "-" } }
	val vartText = remember(vartState.value) { derivedStateOf { Sensor.VAR.dataType.format(context, abs(vartState.value), Decoration.PLAIN) } }

	TableRow(sensor = to, equation = "($from + VAR + 360) % 360")
	TableRow(
		sensor = to,
		equation = "(${headingText.value} ${vartSymbol.value} ${vartText.value} + 360) % 360",
		withRawData = false
	)

	// Keyed on both inputs so the result is recomputed when either the heading or the variation
	// changes.
	val resultState = remember(headingState.value, vartState.value) {
		// Adding 360 before the modulo keeps the result in 0..360 for negative sums, since
		// Kotlin's % keeps the dividend's sign. Example: heading 5.0 and VAR -10.0 give (5 - 10 +
		// 360) % 360 = 355.0. A missing heading yields null rather than a number.
		derivedStateOf { (headingState.value)?.let { ((it + vartState.value + 360) % 360) } }
	}
	TableRow(
		sensor = to,
		equation = AngleUnit.DEGREES.format(context, resultState.value, Decoration.UNITS),
		withRawData = false
	)
	// The calculated and NMEA rows follow so the computed value can be compared with the received
	// one.
	TableRow(data = data, sensor = to, sources = arrayOf(DataSource.CALCULATED))
	TableRow(data = data, sensor = to, sources = arrayOf(DataSource.NMEA))
}

/**
 * Preview for [Table4True2Magnetic].
 */
@Preview(device = Devices.PIXEL)
@Composable
private fun Table4True2MagneticPreview() {
	MaterialTheme {
		Surface {
		}
	}
}
