/*
 * Draws TestGrid2x3 for the receiving ScreenPartScope, giving the grid that scope as its only
 * argument.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope

@Composable
fun ScreenPartScope.ScreenLambda14(
	modifier: Modifier
) {
	TestGrid2x3(this)
}
