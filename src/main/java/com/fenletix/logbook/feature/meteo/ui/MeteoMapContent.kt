/*
 * Shows meteo data on a map through two composables that both use the meteo view model scoped to
 * the hosting activity. The heatmap composable builds a tile provider from the view model's meteo,
 * model and data flows and hands it to the map as a tile overlay. The markers composable asks the
 * view model for markers whenever the visible bounds or the zoom change, then draws them as a
 * cluster.
 */
package com.fenletix.logbook.feature.meteo.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.map.model.MarkerClusterDefinition
import com.fenletix.android.map.model.TileOverlay
import com.fenletix.android.map.model.ValueGradient
import com.fenletix.android.map.model.ValueHeatmapTileProvider
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.map.ui.TileOverlay as TileOverlayContent
import com.fenletix.android.map.ui.MapViewModel
import com.fenletix.android.map.ui.MarkerCluster
import com.fenletix.android.support.Decoration
import com.fenletix.android.units.SpeedUnit
import com.fenletix.logbook.feature.meteo.DEFAULT_ZOOM_MAX
import com.fenletix.logbook.feature.meteo.DEFAULT_ZOOM_MIN
import com.fenletix.logbook.feature.meteo.R
import com.fenletix.logbook.feature.meteo.model.MeteoModel

@Composable
fun MeteoMapHeatMap(
        context: MapContext,
        meteoViewModel: MeteoMapViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
) {
    val meteoState = meteoViewModel.meteo.collectAsState()
    val modelState = meteoViewModel.model.collectAsState()
    val dataState = meteoViewModel.data.collectAsState()
    val meteo = meteoState.value
    val meteoModel = modelState.value
    val data = dataState.value
    // The provider stays null until data arrives, and any builder step that returns null also
    // leaves it null. Zoom falls back to the defaults when meteo sets none. Intensity spans the
    // model range, so min -10 and max 30 give 40.
    val heatMap = remember(meteo, meteoModel, data) {
        mutableStateOf(data?.let { d ->
            ValueHeatmapTileProvider.Builder(d) { it.first }
                    .zoom(meteo.zoomMin ?: DEFAULT_ZOOM_MIN, meteo.zoomMax ?: DEFAULT_ZOOM_MAX)
                    ?.scale(meteoModel.min, meteoModel.max)
                    ?.gradient(ValueGradient.create(meteoModel.min, meteoModel.max, meteoModel.gradient))
                    ?.radius(50)
                    ?.opacity(0.5)
                    ?.maxIntensity(meteoModel.max - meteoModel.min)
                    ?.build()
        })
    }
    // Rewrites scale and gradient on the existing provider when the model changes, and runs only
    // once a provider exists.
    if (heatMap.value != null) LaunchedEffect(meteoModel) {
        heatMap.value?.run {
            min = modelState.value.min
            max = modelState.value.max
            gradient = ValueGradient.create(modelState.value.min, modelState.value.max, modelState.value.gradient)
        }
    }
    // The null check in the condition guards the !! on the data.
    if (heatMap.value != null && dataState.value != null) LaunchedEffect(data) { heatMap.value?.data = dataState.value!! }
    // A new overlay is made only when meteo or the provider instance changes.
    val tileOverlay = remember(meteo, heatMap.value) {
        derivedStateOf {
            TileOverlay(
                    name = meteoState.value.name,
                    provider = heatMap.value,
                    transparency = 400f)
        }
    }
    // TileOverlayContent returns an update function, which the effect below calls.
    val updateOverlay = context.TileOverlayContent(tileOverlay.value)
    // Pushes the overlay to the map again after any input or the overlay itself changes.
    LaunchedEffect(meteo, meteoModel, data, tileOverlay.value) { updateOverlay() }
}

@Composable
fun MeteoMapMarkers(
        context: MapContext,
        mapViewModel: MapViewModel = hiltViewModel(),
        meteoViewModel: MeteoMapViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
) {
    val androidContext = LocalContext.current
    val modelState = meteoViewModel.model.collectAsState()
    val markersState = meteoViewModel.markers.collectAsState()
    val boundsState = mapViewModel.visibleBounds.collectAsState()
    val gotoState = mapViewModel.gotoPosition.collectAsState()
    val zoom = gotoState.value.zoom
    // Follows the zoom of the requested goto position rather than the visible bounds.
    val zoomState = remember(zoom) { derivedStateOf { gotoState.value.zoom } }
    // Recomputes markers for the new bounds and zoom, and does nothing while no bounds are known.
    LaunchedEffect(boundsState.value, zoomState.value) {
        boundsState.value?.let { meteoViewModel.calculateMarkersFor(it, zoomState.value) }
    }
    // Each marker carries its value in first and its direction in second.
    if (markersState.value.isNotEmpty()) {
        context.MarkerCluster(markersState.value, MarkerClusterDefinition(
                valueProvider = { it.first },
                formatter = { modelState.value.valueFormatter(androidContext, it, Decoration.UNITS) },
                directionProvider = { it.second },
                iconProvider = {
                    when (modelState.value) {
                        // Wind models get barb icons built from the value in metres per second,
                        // and all other models use a flat direction drawable.
                        MeteoModel.Wind, MeteoModel.WindGust -> it.toBarb(SpeedUnit.METER_PER_SECOND)
                        else -> R.drawable.marker_flat_direction
                    }
                }))
    }
}
