/*
 * Shows and edits the way points of one route. The public entry point loads the route by its id
 * through RouteFormViewModel and leaves the screen if the loaded route has no id; otherwise it
 * hands the route to a second overload. That overload collects the way points from
 * WaypointListViewModel, sets the title and a map menu action, and wires save, reorder and delete
 * into the private list composable. The list opens a select dialog per row, which leads to a
 * coordinates dialog, a point-of-interest overlay or the map, and toLatLngBounds frames the route
 * on the map.
 */
package com.fenletix.logbook.feature.navigation.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Public
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.map.ui.MapReference
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.sensors.data.format
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.ui.compose.model.FabProperties
import com.fenletix.android.ui.compose.dialogs.SelectDialog
import com.fenletix.android.ui.compose.lists.DragButton
import com.fenletix.android.ui.compose.lists.ListContext
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.entity.EntityListWrapper
import com.fenletix.logbook.feature.navigation.R
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import com.fenletix.logbook.feature.navigation.realm.latLng
import com.fenletix.logbook.feature.nmea.ui.rememberCoordinatesDialog
import com.fenletix.logbook.feature.pois.latLng
import com.fenletix.logbook.feature.pois.ui.PointOfInterestList
import kotlinx.coroutines.launch
import java.util.UUID

@Composable
fun ScreenContext.WaypointList(
        reference: WayPointListReference,
        viewModel: RouteFormViewModel = hiltViewModel()
) {
    // Keyed on reference, so the entity is loaded again whenever a different reference arrives.
    LaunchedEffect(reference) {
        viewModel.setEntity(reference.routeId?.toUuidOrNull()) { Route() }
    }
    // The value stays null until the entity is set, and nothing is rendered while it is null.
    val route = viewModel.entity.collectAsState().value
    if (route != null) {
        // A route whose id is null cannot be listed, so the screen pops itself off the back stack.
        if (route.id == null) {
            navController.popBackStack()
        } else {
            WaypointList(route = route)
        }
    }
}

@Composable
fun ScreenContext.WaypointList(
        route: Route,
        // progress is tracked on the activity level
        model: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
        viewModel: WaypointListViewModel = hiltViewModel()
) {
    val items = viewModel.items.collectAsState().value
    // Keyed on route, so the items are requested again for each new route instance.
    LaunchedEffect(route) { viewModel.itemsFor(route) }
    Title(title = route.name)
    MenuItem(
            MenuItem(
                    priority = 10,
                    icon = Icons.Default.Public,
                    titleId = R.string.show_on_map,
                    showAsAction = true,
            ) {
                // listOfNotNull drops a missing id, so the map then receives only the class name
                // as its argument.
                val references = listOfNotNull(
                        Route::class.simpleName,
                        route.id?.toString(),
                )
                navController.navigate(MapReference(arguments = references))
            }
    )
    // While items is still null, only the title and the menu action are set and no list is drawn.
    if (items != null) {
        // onSave sets the new coordinates on the object returned by detach and saves that object;
        // if detach returns null, nothing is saved.
        WaypointList(
                route = route,
                list = items,
                onSave = { waypoint, latLng -> viewModel.detach(waypoint)?.apply { this.latLng = latLng }?.let { viewModel.save(it) } },
                onReorder = viewModel::reorder,
                onDelete = { waypoints -> model.execute { viewModel.delete(waypoints) } },
        )
    }
}

@Composable
private fun ScreenContext.WaypointList(
        route: Route, list: List<WayPoint>,
        onSave: suspend (WayPoint, LatLng) -> Unit,
        onReorder: (List<WayPoint>) -> Unit,
        onDelete: (List<WayPoint>) -> Unit
) {
    val androidContext = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The suspend onSave is launched in the composition's scope, so the synchronous dialog
    // callbacks can call it; the job is cancelled if this composable leaves the composition.
    fun save(waypoint: WayPoint, latLng: LatLng) = coroutineScope.launch { onSave(waypoint, latLng) }
    // The coordinates dialog opens when its state is set to a way point, and onSet passes the
    // entered position to save.
    val coordinatesDialogState = rememberCoordinatesDialog<WayPoint>(
            value = WayPoint::latLng,
            onSet = ::save,
    )
    val poiDialogState = remember { mutableStateOf<WayPoint?>(null) }
    // The indices follow the option order in rememberSelectOptions: 0 is coordinates, 1 is point
    // of interest, 2 is map.
    val selectDialogState = rememberSelectOptions { waypoint, selectedIndex ->
        when (selectedIndex) {
            0 -> coordinatesDialogState.value = waypoint
            1 -> poiDialogState.value = waypoint
            2 -> {
                // The bounds are null when the list is empty.
                val bounds = list.toLatLngBounds()
                val references = listOfNotNull(
                        Route::class.simpleName,
                        route.id?.toString(),
                )
                navController.navigate(MapReference(false, "mapConcernFeatureRouteEdit", references, bounds))
            }
        }
    }
    // Rows are keyed by originId and order. The add button creates an unsaved way point one past
    // the highest order: orders 0 to 4 give 5, and an empty list gives 0. It is only opened in the
    // select dialog and is not saved here.
    EntityListWrapper(
            key = "WAY_POINT_LIST",
            keyGetter = { "${it.originId}/${it.order}" },
            items = list,
            fabs = listOf(FabProperties.Add), fabConfigurator = { selectDialogState.value = WayPoint(route = route, order = list.maxOfOrNull { it.order + 1 } ?: 0) },
            onItemClick = { selectDialogState.value = it },
            onReorder = onReorder,
            onDelete = onDelete,
    ) { _, item ->
        var height by remember { mutableIntStateOf(0) }
        // The title numbers from one, so order 0 shows as "#1". The measured row height is kept in
        // height and passed to the drag handle.
        ListItem(
                title = "#${item.order + 1} ${androidContext.getString(R.string.waypoint)}",
                modifier = Modifier
                    .testTag("WAYPOINT_${item.id}")
                    .onSizeChanged { height = it.height },
                icon = { Icon(Icons.Default.Place, contentDescription = null) },
                line1 = item.latLng.format(androidContext),
                additional = { WaypointListItemContent(this@EntityListWrapper, item, height) },
        )
    }
    // The transparent full-screen overlay stays up while poiDialogState holds a way point.
    if (poiDialogState.value != null)
        Surface(
                modifier = Modifier
                        .testTag("POI_LIST_OVERLAY")
                        .fillMaxSize(),
                color = Color.Transparent,
                contentColor = contentColorFor(MaterialTheme.colorScheme.surface)
        )
        {
            // A null selection saves nothing, and the state is cleared in both cases, which closes
            // the overlay.
            PointOfInterestList(
                    onSelect = { poi ->
                        if (poi != null)
                            save(poiDialogState.value!!, poi.latLng)
                        poiDialogState.value = null
                    },
            )
        }
}

/** The drag handle of a way-point row, for reordering the route. */
@Composable
private fun WaypointListItemContent(listContext: ListContext, item: WayPoint, height: Int) = listContext.DragButton(item, height)

/**
 * Setting the returned state to a way point shows the dialog. A selection passes that way point
 * and the chosen index to onSelect and then clears the state; dismissing clears it without calling
 * onSelect.
 */
@Composable
fun rememberSelectOptions(onSelect: (WayPoint, Int) -> Unit): MutableState<WayPoint?> {
    val state = remember { mutableStateOf<WayPoint?>(null) }
    if (state.value != null)
        SelectDialog(
                options = listOf(
                        stringResource(R.string.dialog_coordinates_title),
                        stringResource(R.string.poi),
                        stringResource(R.string.map),
                ),
                onDismiss = { state.value = null },
                onSelect = { index, _ ->
                    onSelect(state.value!!, index)
                    state.value = null
                }
        )
    return state
}

/**
 * Returns null only for an empty list, since any single way point gives a value for each extreme.
 */
private fun List<WayPoint>.toLatLngBounds(): LatLngBounds? {
    val maxLat = maxOfOrNull { wp -> wp.latitude } ?: return null
    val minLat = minOfOrNull { wp -> wp.latitude } ?: return null
    val maxLng = maxOfOrNull { wp -> wp.longitude } ?: return null
    val minLng = minOfOrNull { wp -> wp.longitude } ?: return null
    // a negative normalized span means the bounds cross the antimeridian
    val diff: Double = (maxLng - minLng + 540) % 360 - 180
    // Example: with longitudes 10 and 30, (20 + 540) % 360 - 180 = 20, so the west and east edges
    // stay as they are. With -170 and 170, (340 + 540) % 360 - 180 = -20, so they swap: southwest
    // gets 170 and northeast gets -170, spanning the short way across the antimeridian. Latitudes
    // are taken as plain minimum and maximum.
    val maxLngFromTo: Double = if (diff >= 0.0) maxLng else minLng
    val minLngFromTo: Double = if (diff >= 0.0) minLng else maxLng
    return LatLngBounds(
            southwest = LatLng(minLat, minLngFromTo),
            northeast = LatLng(maxLat, maxLngFromTo),
    )
}

@PreviewWithData
@Composable
private fun WaypointListPreview() {
    // The preview uses five way points with the same coordinates and orders 0 to 4, so the rows
    // show #1 to #5, and every callback does nothing.
    val route = Route(id = UUID.randomUUID().toRealmUUID(), name = "My route")
    val list = listOf(
            WayPoint(route = route, latitude = 48.301442, longitude = 11.493940, order = 0),
            WayPoint(route = route, latitude = 48.301442, longitude = 11.493940, order = 1),
            WayPoint(route = route, latitude = 48.301442, longitude = 11.493940, order = 2),
            WayPoint(route = route, latitude = 48.301442, longitude = 11.493940, order = 3),
            WayPoint(route = route, latitude = 48.301442, longitude = 11.493940, order = 4),
    )
    MaterialTheme {
        previewScreenContext().WaypointList(
                route = route,
                list = list,
                onSave = { _, _ -> },
                onReorder = {},
                onDelete = {},
        )
    }
}
