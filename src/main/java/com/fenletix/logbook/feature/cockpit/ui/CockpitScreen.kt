/*
 * Routes the cockpit destination straight to the main pager.
 */
package com.fenletix.logbook.feature.cockpit.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fenletix.android.ui.compose.main.ScreenContext

/**
 * Screen of the [CockpitReference] route: the pager of instrument screens. The route carries no
 * arguments, so the back stack entry is not read.
 */
@Composable
fun CockpitScreen(screenContext: ScreenContext, @Suppress("UNUSED_PARAMETER") backStackEntry: NavBackStackEntry) {
	// MainPager runs as an extension of the given screen context, so the pager draws within that
	// context.
	screenContext.MainPager()
}
