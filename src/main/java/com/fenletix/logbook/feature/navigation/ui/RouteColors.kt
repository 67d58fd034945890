/*
 * Maps route path colors onto the theme: onBackground for the path and outline for its past part.
 */
package com.fenletix.logbook.feature.navigation.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val ColorScheme.navigationRoutePath: Color
	@Composable get() = onBackground
val ColorScheme.navigationRoutePathPast: Color
	@Composable get() = outline
