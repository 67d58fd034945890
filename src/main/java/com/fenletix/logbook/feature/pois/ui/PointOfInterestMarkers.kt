/*
 * Draws one map marker with an info window for each point of interest the view model publishes.
 * Clicking a marker opens that point's reference screen. The marker set is rebuilt whenever the
 * view model emits a new collection.
 */
package com.fenletix.logbook.feature.pois.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.map.ui.MarkerInfoWindow
import com.fenletix.logbook.Z_INDEX_POI_MARKER
import com.fenletix.logbook.feature.pois.latLng
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import com.fenletix.logbook.feature.pois.realm.markerId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun MapContext.PointOfInterestMarkers(model: PointOfInterestMarkersViewModel = hiltViewModel()) {
    val scope = rememberCoroutineScope()
    // The list starts empty, so no markers appear until the view model's load has finished.
    val pois by model.pois.collectAsState()
    pois.forEach { poi ->
        MarkerInfoWindow(position = poi.latLng,
            icon = poi.markerId,
            title = poi.name,
            zIndex = Z_INDEX_POI_MARKER,
            onClick = {
                scope.launch(Dispatchers.Main) {
                    // This runs on the main dispatcher in the composition's coroutine scope. That
                    // scope is cancelled if the composable leaves composition.
                    navController.navigate(PoiReference(poi))
                }
            },
            content = {
                PointOfInterestInfoWindow(poi)
            })
    }
}
