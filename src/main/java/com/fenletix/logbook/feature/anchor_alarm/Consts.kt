/*
 * Anchor alarm constants and a navigation action that opens the map screen.
 */
package com.fenletix.logbook.feature.anchor_alarm

import androidx.navigation.NavController

import com.fenletix.android.map.ui.MapReference
import com.fenletix.android.ui.compose.navigation.NavigationAction

const val MAP_CONCERN_FEATURE_ANCHOR_EDIT = "mapConcernFeatureAnchorEdit"

/**
 * registerRemoteAnchor accepts only URI paths that start with this prefix and keeps the rest as
 * the token.
 */
const val QR_CODE_ANCHOR_PATH_PREFIX = "/qrcode/anchor/"

val SHOW_MAP_ACTION = NavigationAction("AnchorAlarm.showMap") { navController: NavController, _ ->
    navController.navigate(MapReference())
}
