/*
 * Names of the feature's storage directories, and a navigation action that opens the map overlay
 * pager by navigating to MapOverlayPagerReference.
 */
package com.fenletix.logbook.feature.tiles

import com.fenletix.android.ui.compose.navigation.NavigationAction
import com.fenletix.logbook.feature.tiles.ui.MapOverlayPagerReference

internal const val DIRECTORY_MAP_FILES = "MapFiles"
internal const val DIRECTORY_MAPS = "Maps"
internal const val DIRECTORY_MAP_OVERLAYS = "Overlays"
internal val SHOW_MAP_OVERLAY_LIST_ACTION = NavigationAction("Tiles.showMapOverlayList") { navController, _ -> navController.navigate(MapOverlayPagerReference) }
