/*
 * Renders TestGrid2x4 for this ScreenPartScope, passing the receiving scope itself as the
 * argument.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope

@Composable
fun ScreenPartScope.ScreenLambda11(modifier: Modifier) {
	TestGrid2x4(this)
}
