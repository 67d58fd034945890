/*
 * Shows received NMEA sentences as a striped, scrollable table with one row per parsed sentence.
 * The public composable reads the list from the Hilt-provided view model, and the private overload
 * lays out the rows. Five text columns share width state that is remembered across all rows, so
 * the cells line up vertically as items scroll into view. The preview builds the same data types
 * from sample sentence strings.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.toDp
import net.sf.marineapi.nmea.parser.SentenceFactory

@Composable
fun NmeaMessages(model: NmeaMessagesViewModel = hiltViewModel()) {
	// collectAsState() with no initial value needs a state-holding flow, so each new list it emits
	// recomposes the table.
	NmeaMessages(model.getData().collectAsState().value)
}

@Composable
private fun NmeaMessages(list: List<NmeaMessagesViewModel.Data>) {
	// Each column grows to the widest cell measured so far, keeping the rows aligned
	var col1Width by remember { mutableIntStateOf(0) }
	var col2Width by remember { mutableIntStateOf(0) }
	var col3Width by remember { mutableIntStateOf(0) }
	var col4Width by remember { mutableIntStateOf(0) }
	var col5Width by remember { mutableIntStateOf(0) }
	LazyColumn(modifier = Modifier.fillMaxSize()) {
		// Rows are keyed by the item's string form, so Compose can match rows across list updates;
		// the index is also used for striping.
		itemsIndexed(list, key = { _, item -> item.toString() }) { index, _ ->
			val data = list[index]
			// Even indices are drawn plain and odd ones get a half-transparent surface variant
			// background, so rows 1, 3 and 5 are tinted.
			Row(
				modifier = if (index % 2 == 0) Modifier.fillMaxWidth()
				else Modifier
					.background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
					.fillMaxWidth(),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top,
			) {
				// onSizeChanged sits before padding, so the measured pixel width includes the 5 dp
				// on each side. That width, converted back to dp, becomes the next cell's minimum.
				// For example, if one cell measures 120 px, every later cell in this column is at
				// least 120 px wide. The width only ever grows, so it stays at its widest even
				// after that row scrolls away.
				Text(
					modifier = Modifier
						.widthIn(min = col1Width.toDp())
						.onSizeChanged { if (col1Width < it.width) col1Width = it.width }
						.padding(5.dp),
					text = data.chars,
				)
				Text(
					modifier = Modifier
						.widthIn(min = col2Width.toDp())
						.onSizeChanged { if (col2Width < it.width) col2Width = it.width }
						.padding(5.dp),
					text = data.talkerName,
				)
				Text(
					modifier = Modifier
						.widthIn(min = col3Width.toDp())
						.onSizeChanged { if (col3Width < it.width) col3Width = it.width }
						.padding(5.dp),
					text = data.sentenceId,
				)
				// Numeric columns are right-aligned so their digits line up at the right edge of
				// the shared column width.
				Text(
					modifier = Modifier
						.widthIn(min = col4Width.toDp())
						.onSizeChanged { if (col4Width < it.width) col4Width = it.width }
						.padding(5.dp),
					text = data.fieldCount.toString(),
					textAlign = TextAlign.End,
				)
				Text(
					modifier = Modifier
						.widthIn(min = col5Width.toDp())
						.onSizeChanged { if (col5Width < it.width) col5Width = it.width }
						.padding(5.dp),
					text = data.checksum,
					textAlign = TextAlign.End,
				)
				// The last column tracks no width and takes whatever space the fixed columns
				// leave.
				Text(
					modifier = Modifier.padding(5.dp),
					text = data.values,
				)
			}
		}

	}
}

@Preview
@Composable
private fun NmeaMessagesPreview() {
	// Sample strings are parsed with the marine library's SentenceFactory and mapped through
	// Data.fromSentence, the same conversion the real data uses. The samples include both '$'
	// sentences and '!' AIS sentences, some split into two parts.
	val factory = SentenceFactory.getInstance()
	MaterialTheme {
		previewScreenContext()
		NmeaMessages(
			listOf(
				"\$GPRMC,191603.853,A,4808.971496,N,01135.106229,E,21.7,10.9,090125,,,*26",
				"\$IIVHW,10.9,T,10.9,M,21.7,N,40.1,K*54",
				"\$GPVTG,10.9,T,10.9,M,21.7,N,40.1,K*4F",
				"\$IIHDT,10.9,T*1A",
				"\$GPGLL,4808.971496,N,01135.106229,E,191603.853,A*3E",
				"\$GPGGA,191603.853,4808.971496,N,01135.106229,E,1,4,0.9,0.0,M,,,,*38",
				"\$GPGSA,A,3,8,11,15,22,,,,,,,,,1.5,0.9,3.6*06",
				"\$GPZDA,191603.853,09,01,2025,01,00*58",
				"\$IIVBW,20.9,21.1,A,21.6,21.4,A,21.4,A,20.9,A*44",
				"!AIVDO,1,1,,A,17PaewhP3HPm24dKSBLPK0D60000,0*52",
				"!AIVDM,1,1,,A,17PaewhP3HPm24dKSBLPK0D60000,0*50",
				"\$WIMWD,341.9,T,341.9,M,40.0,N,20.6,M*5A",
				"\$WIMWV,341.1,R,59.9,N,A*11",
				"\$IIMTW,19.4,C*1F",
				"\$SDDPT,64.5,0.3*63",
				"\$SDDBT,211.5,f,64.5,M,35.2,F*02",
				"!AIVDO,2,1,9,A,57Paewh00001<To7;?@plD5<Tl0000000000000U1@:550Dk@2TnA3QF,0*67",
				"!AIVDO,2,2,9,A,@00000000000002,2*5D",
				"!AIVDM,2,1,9,A,57Paewh00001<To7;?@plD5<Tl0000000000000U1@:550Dk@2TnA3QF,0*65",
				"!AIVDM,2,2,9,A,@00000000000002,2*5F",
				"\$IIRPM,E,1,0,10.5,A*7C",
				"\$IIRPM,E,2,0,10.5,A*7F",
				"\$IIAPB,V,V,,R,N,,,,T,,,T,,T,N*79",
				"\$GPRMB,V,,R,,,,,,,,,,,N*00",
			).map { factory.createParser(it) }
				.map { NmeaMessagesViewModel.Data.fromSentence(it) }
		)
	}
}
