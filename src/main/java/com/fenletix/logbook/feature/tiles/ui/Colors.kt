/*
 * Adds two composable ColorScheme colors for overlay points A and B; each gives the same value for
 * light and dark, so neither changes with the theme.
 */
package com.fenletix.logbook.feature.tiles.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenletix.android.ui.compose.theme.color

val ColorScheme.overlayPointA: Color
	@Composable
	get() = color(
		light = Color(0xFF006363),
		dark = Color(0xFF006363)
	)
val ColorScheme.overlayPointB: Color
	@Composable
	get() = color(
		light = Color(0xFF630000),
		dark = Color(0xFF630000)
	)
