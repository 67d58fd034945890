package com.fenletix.android.google_map

import com.google.maps.android.compose.MarkerState
import com.fenletix.android.sensors.data.LatLng

/**
 * Effect moving the marker to the given location.
 */
internal class GoogleMapPluginLambda4MarkerEffect(
    private val markerState: MarkerState,
    private val location: LatLng
) {
    suspend fun invoke() {
        // Plain assignment; the marker moves on the next recomposition of its state.
        markerState.position = location.toGLatLng()
    }
}
