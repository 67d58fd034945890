/*
 * Holds six composable lambdas, each created once and stored as a value. Three render screens from
 * a NavBackStackEntry, one draws route content on the map, and two draw compass buttons. The two
 * screens that take arguments rebuild a typed reference from the entry with toRoute, so the entry
 * must belong to a destination declared with that reference type.
 */
package com.fenletix.logbook.feature.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.map.ui.getEntityId
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.ui.CompassButtonsViewModel
import com.fenletix.logbook.feature.navigation.ui.NavigationMapRoute
import com.fenletix.logbook.feature.navigation.ui.NavigationWaypointShiftCompassButton
import com.fenletix.logbook.feature.navigation.ui.RouteForm
import com.fenletix.logbook.feature.navigation.ui.RouteList
import com.fenletix.logbook.feature.navigation.ui.RouteReference
import com.fenletix.logbook.feature.navigation.ui.WayPointListReference
import com.fenletix.logbook.feature.navigation.ui.WaypointList

/** Shared composable lambdas registered by the navigation plugin (screens, map content and compass buttons). */
object ComposableSingletonsNavigationPluginKt {

    /**
     * The back stack entry is ignored because RouteList takes no arguments.
     */
    internal val lambda_1: @Composable ScreenContext.(NavBackStackEntry) -> Unit = {
        RouteList()
    }

    /**
     * The entry's arguments are decoded into a RouteReference, which selects the route the form
     * shows.
     */
    internal val lambda_2: @Composable ScreenContext.(NavBackStackEntry) -> Unit = {
        RouteForm(it.toRoute<RouteReference>())
    }

    internal val lambda_3: @Composable ScreenContext.(NavBackStackEntry) -> Unit = {
        WaypointList(it.toRoute<WayPointListReference>())
    }

    /**
     * Draws nothing when getEntityId returns null for Route. The feature string only sets edit
     * mode: "mapConcernFeatureRouteEdit" passes true and any other value passes false.
     */
    internal val lambda_4: @Composable MapContext.(String) -> Unit = { feature ->
        getEntityId(Route::class)?.let { NavigationMapRoute(it, feature == "mapConcernFeatureRouteEdit") }
    }

    /**
     * The Pair argument is ignored and only the modifier is forwarded. This lambda and the next
     * differ only in direction, LEFT here and RIGHT there.
     */
    internal val lambda_5: @Composable ScreenContext.(Pair<Int, Int>, Modifier) -> Unit = { _, m ->
        NavigationWaypointShiftCompassButton(CompassButtonsViewModel.Direction.LEFT, m)
    }

    internal val lambda_6: @Composable ScreenContext.(Pair<Int, Int>, Modifier) -> Unit = { _, m ->
        NavigationWaypointShiftCompassButton(CompassButtonsViewModel.Direction.RIGHT, m)
    }
}
