/*
 * Renders TestGrid3x2 for this ScreenPartScope, passing the receiving scope itself as the
 * argument.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope

@Composable
fun ScreenPartScope.ScreenLambda12(modifier: Modifier) {
	TestGrid3x2(this)
}
