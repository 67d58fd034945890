/*
 * Holds the tiles feature's composable lambdas as single shared values. Two are screen entries
 * that take a ScreenContext and the current back stack entry, and three are map pieces drawn on a
 * MapContext or MapBoxContext. Each lambda only forwards to one extension composable on the
 * context it receives.
 */
package com.fenletix.logbook.feature.tiles

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.fenletix.android.map.ui.MapBoxContext
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.tiles.ui.MapOverlayDetail
import com.fenletix.logbook.feature.tiles.ui.MapOverlayMenu
import com.fenletix.logbook.feature.tiles.ui.MapOverlayPager
import com.fenletix.logbook.feature.tiles.ui.MapOverlayReference
import com.fenletix.logbook.feature.tiles.ui.TilesDownloadMapInformation
import com.fenletix.logbook.feature.tiles.ui.TilesDownloadMapMenu

/**
 * This class contains all the composable lambdas.
 */
internal object ComposableSingletonsTilesPlugin {
	/**
	 * The back stack entry is ignored because the pager reads no route arguments.
	 */
	val lambda_1: @Composable (ScreenContext, NavBackStackEntry) -> Unit = { screenContext, _ ->
        screenContext.MapOverlayPager()
    }

	/**
	 * toRoute decodes the entry's arguments into a MapOverlayReference, so this screen must be
	 * reached through a route of that type.
	 */
	val lambda_2: @Composable (ScreenContext, NavBackStackEntry) -> Unit = { screenContext, navBackStackEntry ->
        screenContext.MapOverlayDetail(
            reference = navBackStackEntry.toRoute<MapOverlayReference>())
    }

	val lambda_3: @Composable (MapContext) -> Unit = { mapContext ->
        mapContext.MapOverlayMenu()
    }

	val lambda_4: @Composable (MapContext) -> Unit = { mapContext ->
        mapContext.TilesDownloadMapMenu()
    }

	val lambda_5: @Composable (MapBoxContext) -> Unit = { mapBoxContext ->
        mapBoxContext.TilesDownloadMapInformation()
    }
}
