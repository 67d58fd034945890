/*
 * Draws a navigation route on the map: the part already passed in one color, the part still ahead
 * in another, and either draggable, deletable waypoint markers when editable or a single
 * destination marker otherwise. The route id is passed to MapNavigationRouteViewModel first, and
 * its waypoint flows then drive all drawing. At zoom 9 or higher, each leg that is long enough for
 * the current zoom gets a rotated distance label at its midpoint, drawn as a bitmap by an
 * IconGenerator.
 */
package com.fenletix.logbook.feature.navigation.ui

import android.graphics.Bitmap
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.maps.android.ui.IconGenerator
import com.fenletix.android.map.ui.Marker
import com.fenletix.android.map.ui.MarkerInfoWindow
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.map.ui.MapViewModel
import com.fenletix.android.map.ui.Polyline
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.distanceFrom
import com.fenletix.android.sensors.data.halfwayTo
import com.fenletix.android.sensors.data.initialBearingTo
import com.fenletix.android.support.Decoration
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.units.LengthUnit
import com.fenletix.android.units.Units
import com.fenletix.logbook.MAP_ROUTE_WIDTH
import com.fenletix.logbook.Z_INDEX_ROUTE
import com.fenletix.logbook.feature.navigation.R
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import com.fenletix.logbook.feature.navigation.realm.latLng
import java.util.UUID
import kotlin.math.pow

@Composable
fun MapContext.NavigationMapRoute(routeId: UUID,
                                  editable: Boolean,
                                  model: MapViewModel = hiltViewModel(),
                                  navigationRouteModel: MapNavigationRouteViewModel = hiltViewModel()) {
    // Keyed on routeId, so the route id is set when this enters composition and again whenever
    // routeId changes.
    LaunchedEffect(routeId) {
        navigationRouteModel.setRouteId(routeId)
    }
    val behindWaypoints by navigationRouteModel.waypointsBehind.collectAsState()
    // Keyed on the collected list, so the LatLng conversion is redone only when the view model
    // emits a new list.
    val pathPast by remember(behindWaypoints) { derivedStateOf { behindWaypoints.map { it.latLng } } }
    Polyline(pathPast,
             strokeColor = MaterialTheme.colorScheme.navigationRoutePathPast,
             strokeWidth = MAP_ROUTE_WIDTH,
             zIndex = Z_INDEX_ROUTE)

    val waypointsAhead by navigationRouteModel.waypointsAhead.collectAsState()
    val path by remember(waypointsAhead) { derivedStateOf { waypointsAhead.map { it.latLng } } }
    Polyline(path, strokeColor = MaterialTheme.colorScheme.navigationRoutePath, strokeWidth = MAP_ROUTE_WIDTH, zIndex = Z_INDEX_ROUTE)

    val waypoints by navigationRouteModel.waypoints.collectAsState()
    if (editable) {
        // Clicking a marker stores that waypoint in the dialog state; onConfirm receives the
        // stored waypoint and deletes it through the view model.
        val confirmationDialog = rememberConfirmationDialog<WayPoint>(question = pluralStringResource(R.plurals.delete_question_long,
                                                                                         1),
                                                            title = stringResource(R.string.delete_question_short),
                                                            icon = Icons.AutoMirrored.Filled.Help,
                                                            onConfirm = { navigationRouteModel.deleteWaypoint(it) })
        val waypointsWithDirection by navigationRouteModel.waypointsWithDirection.collectAsState()

        // Each entry pairs a waypoint with its direction icon. The title adds one to order, so a
        // waypoint with order 0 is shown as #1.
        waypointsWithDirection.forEach { (waypoint, direction) ->
            MarkerInfoWindow(position = waypoint.latLng,
                             icon = direction,
                             draggable = true,
                             title = "#${waypoint.order + 1} ${stringResource(R.string.waypoint)}",
                             zIndex = 802f,
                             onClick = { confirmationDialog.value = waypoint },
                             onDragEnd = { navigationRouteModel.moveWaypoint(waypoint, it) },
                             content = { WaypointInfoWindow(waypoint, deletable = true) })
        }
    } else {
        // The destination is the last waypoint in the list; an empty list gives null, and no
        // marker is drawn.
        val destinationWaypoint by remember(waypoints) { derivedStateOf { waypoints.lastOrNull() } }
        if (destinationWaypoint != null) {
            // The non-null assertion is needed because a delegated property cannot be smart cast
            // after the null check.
            Marker(position = destinationWaypoint!!.latLng,
                            icon = R.drawable.direction_harbor,
                            title = stringResource(R.string.destination),
                            zIndex = 802f,
                            flat = true)
        }
    }

    val gotoPosition by model.gotoPosition.collectAsState()
    val currentZoom by remember(gotoPosition) { derivedStateOf { gotoPosition.zoom } }
    // Below zoom 9 no distance labels are drawn at all.
    if (currentZoom >= 9) {
        // Minimum segment length (NM) that gets a distance label, halved for every zoom level above 10
        val reducedDistance by remember(currentZoom) {
            derivedStateOf {
                // Worked values: zoom 9 gives 10 / 2^-1 = 20 NM, zoom 10 gives 10 NM and zoom 12
                // gives 2.5 NM, so more legs get labels as the map zooms in.
                10.0 / 2.0.pow(currentZoom - 10.0)
            }
        }
        val context = LocalContext.current
        // Remembered without a key, so one generator with the label background and text style is
        // reused for every label while this stays in composition.
        val distanceMarkerGenerator by remember {
            derivedStateOf {
                IconGenerator(context).apply {
                    setBackground(ContextCompat.getDrawable(context, R.drawable.marker_distance_background))
                    setTextAppearance(R.style.text_marker_distance)
                }
            }
        }
        // Holds one entry per labelled leg: the midpoint, the marker rotation and the rendered
        // label. It survives recomposition and is empty until the effect below first runs.
        val distanceMarkerData = remember {
            mutableStateOf<List<Triple<LatLng, Double, Bitmap>>>(emptyList())
        }
        // Restarts when the waypoints or the threshold change, so the labels are rebuilt whenever
        // either of them changes.
        LaunchedEffect(waypoints, reducedDistance) {
            // windowed(2, 1) yields consecutive pairs, so three waypoints give two legs, and fewer
            // than two waypoints give no legs. Legs shorter than the zoom threshold are dropped
            // before any bitmap is built.
            distanceMarkerData.value = waypoints.windowed(2, 1).map { wrappedWaypoints ->
                Triple(wrappedWaypoints[0],
                       wrappedWaypoints[1],
                       wrappedWaypoints[0].latLng
                           .distanceFrom(wrappedWaypoints[1].latLng, LengthUnit.NAUTICAL_MILE))
            }.filter { (_, _, distance) ->
                distance >= reducedDistance
            }.map { (from, to, distance) ->
                Triple(from.latLng
                    .halfwayTo(to.latLng),
                       (from.latLng
                           .initialBearingTo(to.latLng) % 180) - 90,
                       distanceMarkerGenerator
                           .makeIcon(Units.distanceNautical.format(context = context,
                                                                   value = distance,
                                                                   decoration = Decoration.UNITS)))
            }
        }

        // Rotation is the initial bearing mod 180 minus 90, so a bearing of 45 gives -45 and a
        // bearing of 270 gives 0. The anchor (.5, .5) centres each label on the leg midpoint.
        distanceMarkerData.value.forEach { (position: LatLng, rotation: Double, icon: Bitmap) ->
            Marker(position = position,
                            anchor = Offset(.5f, .5f),
                            icon = icon,
                            rotation = rotation.toFloat(),
                            zIndex = 601f)
        }
    }
}
