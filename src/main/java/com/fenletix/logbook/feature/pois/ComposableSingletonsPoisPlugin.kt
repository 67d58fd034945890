/*
 * Holds the composable bodies for the points of interest plugin: list and form screens that take a
 * navigation entry, a map menu item, and the map marker layer.
 */
package com.fenletix.logbook.feature.pois

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EditLocation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.pois.ui.PoiReference
import com.fenletix.logbook.feature.pois.ui.PointOfInterestForm
import com.fenletix.logbook.feature.pois.ui.PointOfInterestList
import com.fenletix.logbook.feature.pois.ui.PointOfInterestMarkers

internal val `lambda-1`: @Composable ScreenContext.(NavBackStackEntry) -> Unit =
	{
		PointOfInterestList()
	}

/**
 * The PoiReference route, with its arguments, is decoded from the back stack entry before the form
 * is shown.
 */
internal val `lambda-2`: @Composable ScreenContext.(NavBackStackEntry) -> Unit =
	{ entry ->
		PointOfInterestForm(
			entry.toRoute<PoiReference>()
		)
	}

internal val `lambda-3`: @Composable MapContext.() -> Unit = {
	MenuItem(
		MenuItem(
			50,
			Icons.Default.EditLocation,
			R.string.target_set_as,
			true,
			action = remember(this) {
				{ navController.navigate(PoisPlugin.PoiAsTargetReference) }
			}))
}

internal val `lambda-4`: @Composable MapContext.(String) -> Unit =
	{
		PointOfInterestMarkers()
	}
