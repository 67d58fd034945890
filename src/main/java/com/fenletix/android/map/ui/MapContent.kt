/*
 * Composables that draw the map layers registered in MapRegistry. Each layer type takes the
 * "PERMANENT" entries followed by the entries for the given feature key. Overlays are built and
 * sorted off the main thread, and their alpha follows the view model's transparency. Markers also
 * work out one target location from the target points and the live position, speed and bearing.
 */
package com.fenletix.android.map.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.map.model.TileOverlay
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.Target
import com.fenletix.android.sensors.data.latLng
import com.fenletix.android.sensors.data.travel
import com.fenletix.android.units.LengthUnit
import com.fenletix.logbook.feature.nmea.ui.NmeaViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun MapContext.MapContentOverlays(
        feature: String,
        model: MapViewModel = hiltViewModel(),
) {
    val transparency by model.overlayTransparency.collectAsState()
    var overlays by remember { mutableStateOf(emptyList<TileOverlay>()) }
    LaunchedEffect(feature) {
        withContext(Dispatchers.Default) {
            // Each registered factory is called with this MapContext. Sorting by zIndex puts lower
            // values first, so they are drawn first. The state write at the end triggers
            // recomposition.
            overlays = listOfNotNull(MapRegistry.overlays["PERMANENT"], MapRegistry.overlays[feature])
                    .flatten()
                    .flatMap { it(this@MapContentOverlays) }
                    .sortedBy { it.zIndex }
        }
    }
    // Alpha is the inverse of transparency, so a transparency of 0.3 draws every overlay at 0.7.
    overlays.forEach { overlay ->
        TileOverlay(
                tileOverlay = overlay,
                alpha = 1f - transparency,
        ) {/* nothing to do on progress */
        }
    }
}


@Composable
fun MapContext.MapContentTileProviders(feature: String) {
    // Keyed on feature, so the combined list is rebuilt when the feature changes rather than on
    // every recomposition.
    val tileProviders by remember(feature) {
        derivedStateOf { listOfNotNull(MapRegistry.tileProviders["PERMANENT"], MapRegistry.tileProviders[feature]).flatten() }
    }
    tileProviders.forEach { tileProvider ->
        tileProvider(this)
    }
}


@Composable
fun MapContext.MapContentMarkerClusters(feature: String) {
    val markerClusters by remember(feature) {
        derivedStateOf { listOfNotNull(MapRegistry.markerClusters["PERMANENT"], MapRegistry.markerClusters[feature]).flatten() }
    }
    markerClusters.forEach { markerCluster ->
        markerCluster(this)
    }
}


@Composable
fun MapContext.MapContentMarkers(
        showPositionMarker: Boolean,
        feature: String,
        model: NmeaViewModel = hiltViewModel(),
        targetModel: TargetViewModel = hiltViewModel(),
) {
    NearbyVessels()
    val location by model.locationUpdates().collectAsState()
    val speed by model.sogUpdates().collectAsState()
    val targetBearing by targetModel.targetBearing.collectAsState()
    val targetPoints by targetModel.targetPoints.collectAsState()
    var targetLocation by remember { mutableStateOf<LatLng?>(null) }
    // The effect restarts whenever the bearing, the points, the location or the speed changes.
    LaunchedEffect(targetBearing, targetPoints, location, speed) {
        withContext(Dispatchers.Default) {
            // Priority 2 target, then priority 1, then one hour ahead on the current bearing, then priority 0
            targetLocation = targetPoints.groupBy { it.priority }.mapValues { it.value.lastOrNull() }
                .let { lastByPriority ->
                    lastByPriority[Target.PRIORITY_HIGH]?.latLng
                        ?: lastByPriority[Target.PRIORITY_NORMAL]?.latLng
                        ?: location?.let { position -> speed?.let { sog -> targetBearing?.let { bearing -> position.travel(bearing, sog, LengthUnit.NAUTICAL_MILE) } } }
                        ?: lastByPriority[Target.PRIORITY_LOW]?.latLng
                }
        }
    }
    if (targetLocation != null) {
        TargetPolygon(targetLocation!!)
    }

    val contents by remember(feature) {
        derivedStateOf { listOfNotNull(MapRegistry.contents["PERMANENT"], MapRegistry.contents[feature]).flatten() }
    }
    // Registered contents are called in order with this context and the feature key.
    contents.forEach { it(this@MapContentMarkers, feature) }
    // Drawn after the registered contents.
    if (showPositionMarker) MapPositionMarker()
}
