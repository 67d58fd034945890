/*
 * Describes a grid with five column entries and one row entry, all counts and weights 1, with COG
 * in cell11 and STW in cell12, then passes it to GridPart.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.logbook.feature.instruments.data.GridPart
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope

@Composable
fun ScreenPartScope.ScreenLambda10(modifier: androidx.compose.ui.Modifier) {
	// The lambda pairs each cell with its content, and instrument cells get an empty double array,
	// scale 1 and click handlers that do nothing.
	GridPart(GridPart(
			cellsInCol = listOf(1, 1, 1, 1, 1),
			cellsInRow = listOf(1),
			weightsInRow = listOf(1),
			weightsInCol = listOf(1),
			weightsInGapX = listOf(1),
			weightsInGapY = listOf(1),
			cell11 = Instrument.COG,
			cell12 = Instrument.STW)) { cell -> cell to { _ ->
		// Only instrument cells are rendered
		if (cell is Instrument) InstrumentCell(
				instrument = cell,
				doubleArrayOf(),
				null,
				true,
				scale = 1f,
				onClick = {},
				onLongClick = {})
	} }
}
