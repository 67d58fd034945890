/*
 * Stacks content in a Box and, when enabled, draws a padded row of indicators over its top-end
 * corner.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun IndicatorsWrapper(
        showIndicators: Boolean = true,
        indicators: @Composable () -> Unit,
        content: @Composable () -> Unit,
) {
	Box(contentAlignment = Alignment.TopStart) {
		// Emitted before the row, so the indicators paint on top of the content rather than under
		// it.
		content()
		if (showIndicators) {
			Row(
				Modifier
					.align(alignment = Alignment.TopEnd)
					.padding(8.dp),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top
			) {
				indicators()
			}
		}
	}
}
