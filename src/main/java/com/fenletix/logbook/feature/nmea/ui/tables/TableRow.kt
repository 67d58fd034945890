/*
 * Renders one table row as a name column, an equals sign and a value, either from a live sensor
 * value found in a snapshot map, from a fixed equation string, or as an editable value with an
 * optional slider. Each row reads the shared first-column width from TableContext and reports its
 * measured width back through updateFirst, so columns line up across rows. The first two public
 * overloads hand their prepared texts to the private layout overload.
 */
package com.fenletix.logbook.feature.nmea.ui.tables

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.data.format
import com.fenletix.android.support.Decoration
import com.fenletix.android.ui.compose.toDp
import com.fenletix.logbook.feature.nmea.ui.toDisplay

@Composable
fun TableContext.TableRow(
	data: SnapshotStateMap<String, Double>, sensor: Sensor, sources: Array<DataSource>, withRawData: Boolean = true
) {
	val context = LocalContext.current
	// Remember is keyed on data, so a new map instance starts a new derivation; within one map,
	// find reruns when the snapshot state it reads changes.
	val value by remember(data) { derivedStateOf { find(sensor, *sources) } }
	// The data name appears only with withRawData, and toDisplay receives a source only when
	// exactly one was given; with zero or several it receives null.
	TableRow(
		sensorName = sensor.toString(),
		dataName = (if (withRawData) sensor else null)?.toDisplay(sources.firstOrNull().takeIf { sources.size == 1 }),
		value = buildAnnotatedString { append(sensor.dataType.format(context, value, Decoration.UNITS_NA)) }
	)
}


@Composable
fun TableContext.TableRow(sensor: Sensor, equation: String, withRawData: Boolean = true) {
	TableRow(
		sensorName = sensor.toString(),
		dataName = (if (withRawData) sensor else null)?.toDisplay(),
		value = equation.toEquation()
	)
}

@Composable
fun TableContext.TableRow(
	data: SnapshotStateMap<String, Double>,
	sensor: Sensor,
	isEditing: Boolean,
	range: IntRange?,
	onValueChanged: (Double) -> Unit
) {
	val firstColumnWidth = firstColumnWidth.collectAsState()
	val singleValueColumnWidth = singleValueColumnWidth.collectAsState()
	val context = LocalContext.current
	val value by remember(data) { derivedStateOf { find(sensor) } }
	LaunchedEffect(data, sensor, value) {
		Log.wtf("XXX", "TableRow: $sensor = $value (${data.entries.joinToString(", ") { "${it.key}=${it.value}" }}")
	}
	Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.End,
			modifier = Modifier
				.widthIn(min = firstColumnWidth.value.toDp())
				.onSizeChanged { this@TableRow.updateFirst(it.width) },
		) { Text(text = sensor.toDisplay()) }
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally,
			modifier = Modifier.align(Alignment.CenterVertically),
		) { Text(text = "=") }
		Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
			Text(
				text = sensor.dataType.format(context, value, Decoration.UNITS_NA),
				modifier = Modifier
					.testTag("EQUATION_$sensor")
					.widthIn(min = singleValueColumnWidth.value.toDp())
					.onSizeChanged { this@TableRow.updateEquation(it.width) })
			if (range != null) {
				// Remembered without a key, so the slider keeps its own position across
				// recompositions; a null value starts it at 0.
				var sliderValue by remember { mutableFloatStateOf(value?.toFloat() ?: 0f) }
				// Follow the external value only while the user is not editing
				LaunchedEffect(value) { if (!isEditing) sliderValue = value?.toFloat() ?: 0f }
				// Runs on first composition and each time isEditing flips, reporting the slider's
				// current position to the caller.
				LaunchedEffect(isEditing) { onValueChanged(sliderValue.toDouble()) }
				// Steps counts the stops between the ends, so count minus 2 gives one stop per
				// integer: 0..10 has 11 values and 9 steps; a range of two or fewer values gets 0
				// steps, leaving only the ends.
				Slider(
					value = sliderValue,
					onValueChange = {
						sliderValue = it
						onValueChanged(it.toDouble())
					},
					enabled = isEditing,
					valueRange = range.first.toFloat()..range.last.toFloat(),
					steps = (range.count() - 2).coerceAtLeast(0)
				)
			}
		}
	}
}

@Composable
private fun TableContext.TableRow(sensorName: String, dataName: AnnotatedString?, value: AnnotatedString) {
	val firstColumnWidth = firstColumnWidth.collectAsState()
	Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
		// Takes at least the shared width and reports its own size, so rows widen to match the
		// widest name column reported.
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.End,
			modifier = Modifier
				.align(Alignment.Top)
				.widthIn(min = firstColumnWidth.value.toDp())
				.onSizeChanged { this@TableRow.updateFirst(it.width) },
		) {
			// With withRawData off the column stays empty but keeps the shared width, so the
			// equals signs stay aligned.
			if (dataName != null) Text(text = dataName)
		}
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally,
			modifier = Modifier.align(Alignment.Top),
		) { Text(text = "=") }
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
			modifier = Modifier.align(Alignment.Top),
		) { Text(text = value, modifier = Modifier.testTag("EQUATION_$sensorName")) }
	}
}

// <editor-fold desc="Text processing">
fun String.toEquation(): AnnotatedString = buildAnnotatedString {
	// Drops every _TRUE, then rewrites each underscore followed by two or more word characters as
	// @_ plus the first of them and splits on @; "V_MAX" becomes "V@_M@", giving V with subscript
	// m. Since \w also matches underscores, "A_BC_DE" yields A with subscript b only; "X_1" stays
	// plain.
	replace("_TRUE", "")
		.replace(Regex("""_(\w)\w+"""), "@_$1@")
		.split("@")
		.forEach { token ->
			if (token.startsWith("_")) withStyle(SpanStyle(baselineShift = BaselineShift.Subscript)) {
				// Strips the marker underscore and lowercases the kept character.
				append(token.substring(1).lowercase())
			}
			else append(token)
		}
}
// </editor-fold>
