/*
 * Renders TestGrid2x3 for the receiving ScreenPartScope, handing the scope itself over as the
 * grid's argument.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope

@Composable
fun ScreenPartScope.ScreenLambda1(
	modifier: Modifier
) {
	TestGrid2x3(this)
}
