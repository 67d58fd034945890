/*
 * Shows live sensor readings as a table. The public NmeaData collects the view model's data as
 * Compose state and passes the list to a private overload, which draws a bold header row and one
 * row per item in a LazyColumn. The header and every row share five remembered column widths, so
 * cells line up across rows. Each row styles its text by the item's prio, and its age is measured
 * against one time reading taken whenever the private overload composes.
 */
package com.fenletix.logbook.feature.nmea.ui

import android.icu.text.DecimalFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.toDp
import androidx.compose.runtime.Composable

@Composable
fun NmeaData(
		model: NmeaDataViewModel = hiltViewModel()
) {
	// collectAsState recomposes this function on each new emission, so the overload below always
	// gets the latest list.
	val data by model.data.collectAsState()
	NmeaData(data)
}

@Composable
private fun NmeaData(list: List<NmeaDataViewModel.Item>) {
	// Column widths only grow, so header and rows stay aligned
	var col1Width by remember { mutableIntStateOf(0) }
	var col2Width by remember { mutableIntStateOf(0) }
	var col3Width by remember { mutableIntStateOf(0) }
	var col4Width by remember { mutableIntStateOf(0) }
	var col5Width by remember { mutableIntStateOf(0) }
	// Read once per composition so every row's age uses the same reference. Ages only advance when
	// this function recomposes, for example when a new list arrives.
	val now = System.currentTimeMillis()
	LazyColumn(modifier = Modifier.fillMaxSize()) {
		item {
			Row(
					modifier = Modifier
							.background(color = MaterialTheme.colorScheme.surfaceVariant)
							.fillMaxWidth(),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.Top
			) {
				// widthIn(min) comes before onSizeChanged, so the reported width includes the
				// padding and is never below the shared minimum. For example, if "Sensor" measures
				// 60px and a row key measures 90px, col1Width becomes 90 and the header is widened
				// to match on the next pass. Widths never shrink, even after a wide row leaves the
				// list.
				Text(
						modifier = Modifier
								.widthIn(min = col1Width.toDp())
								.onSizeChanged { if (col1Width < it.width) col1Width = it.width }
								.padding(5.dp),
						text = "Sensor",
						textAlign = TextAlign.Center,
						style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold)
				)
				Text(
						modifier = Modifier
								.widthIn(min = col2Width.toDp())
								.onSizeChanged { if (col2Width < it.width) col2Width = it.width }
								.padding(5.dp),
						text = "Value",
						textAlign = TextAlign.Center,
						style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold)
				)
				// Header with no text above the units column, so that column's width comes only
				// from the rows.
				Text(
						modifier = Modifier
								.widthIn(min = col3Width.toDp())
								.onSizeChanged { if (col3Width < it.width) col3Width = it.width }
								.padding(5.dp),
						text = "",
						textAlign = TextAlign.Center,
						style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold)
				)
				Text(
						modifier = Modifier
								.widthIn(min = col4Width.toDp())
								.onSizeChanged { if (col4Width < it.width) col4Width = it.width }
								.padding(5.dp),
						text = "Source",
						textAlign = TextAlign.Center,
						style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold)
				)
				Text(
						modifier = Modifier
								.widthIn(min = col5Width.toDp())
								.onSizeChanged { if (col5Width < it.width) col5Width = it.width }
								.padding(5.dp),
						text = "Age",
						textAlign = TextAlign.Center,
						style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold)
				)
			}
		}
		// LazyColumn requires keys to be unique, so no two items in the list may have the same
		// toString form.
		itemsIndexed(
				list,
				key = { _, item -> item.toString() }
		) { i, item ->
			Row(
					modifier = (if (i % 2 != 0) Modifier.background(color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)) else Modifier)
							.fillMaxWidth(),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.Top
			) {
				// Cells with prio 1 are bold and cells with prio 2 are italic. Any other prio is
				// shown in the plain style. The same rule is repeated in every cell of the row.
				Text(
						modifier = Modifier
								.widthIn(min = col1Width.toDp())
								.onSizeChanged { if (col1Width < it.width) col1Width = it.width }
								.padding(5.dp),
						text = item.key,
						style = if (item.prio == 1) LocalTextStyle.current.copy(fontWeight = FontWeight.Bold) else LocalTextStyle.current,
						fontStyle = if (item.prio == 2) FontStyle.Italic else null
				)
				// Shows at least one integer digit and up to five fraction digits, with trailing
				// zeros dropped. For example, 3.1400 shows as "3.14" and 12.0 shows as "12".
				Text(
						modifier = Modifier
								.widthIn(min = col2Width.toDp())
								.onSizeChanged { if (col2Width < it.width) col2Width = it.width }
								.padding(5.dp),
						text = DecimalFormat("0.#####").format(item.value),
						style = if (item.prio == 1) LocalTextStyle.current.copy(fontWeight = FontWeight.Bold) else LocalTextStyle.current,
						fontStyle = if (item.prio == 2) FontStyle.Italic else null,
						textAlign = TextAlign.End
				)
				// Items with null units show "-" instead.
				Text(
						modifier = Modifier
								.widthIn(min = col3Width.toDp())
								.onSizeChanged { if (col3Width < it.width) col3Width = it.width }
								.padding(5.dp),
						text = item.units ?: "-",
						style = if (item.prio == 1) LocalTextStyle.current.copy(fontWeight = FontWeight.Bold) else LocalTextStyle.current,
						fontStyle = if (item.prio == 2) FontStyle.Italic else null
				)
				Text(
						modifier = Modifier
								.widthIn(min = col4Width.toDp())
								.onSizeChanged { if (col4Width < it.width) col4Width = it.width }
								.padding(5.dp),
						text = item.dataSource.name,
						style = if (item.prio == 1) LocalTextStyle.current.copy(fontWeight = FontWeight.Bold) else LocalTextStyle.current,
						fontStyle = if (item.prio == 2) FontStyle.Italic else null
				)
				// Converts milliseconds to seconds with one decimal. For example, a difference of
				// 2340 ms gives 2.34, shown as "2.3s". The decimal separator follows the default
				// locale.
				Text(
						modifier = Modifier
								.widthIn(min = col5Width.toDp())
								.onSizeChanged { if (col5Width < it.width) col5Width = it.width }
								.padding(5.dp),
						text = "%.01fs".format((now - item.time) / 1000.0),
						style = if (item.prio == 1) LocalTextStyle.current.copy(fontWeight = FontWeight.Bold) else LocalTextStyle.current,
						fontStyle = if (item.prio == 2) FontStyle.Italic else null,
						textAlign = TextAlign.End
				)
			}
		}
	}
}

@Preview
@Composable
private fun NmeaDataPreview() {
	MaterialTheme {
		// Uses the public overload, which obtains its view model through hiltViewModel.
		NmeaData()
	}
}
