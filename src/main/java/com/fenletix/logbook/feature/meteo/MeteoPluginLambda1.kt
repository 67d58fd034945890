/*
 * Screen-context composable that ignores its back stack entry and renders the meteo list.
 */
package com.fenletix.logbook.feature.meteo

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.meteo.ui.MeteoList

internal val MeteoPluginLambda: @Composable ScreenContext.(NavBackStackEntry) -> Unit = {
	MeteoList()
}
