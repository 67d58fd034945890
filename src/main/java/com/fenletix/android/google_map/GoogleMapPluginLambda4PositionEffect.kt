package com.fenletix.android.google_map

import androidx.compose.runtime.MutableIntState
import com.google.maps.android.compose.MarkerState
import com.fenletix.android.sensors.data.LatLng

/**
 * Effect reporting the marker position once dragging has ended, skipping the first run.
 */
internal class GoogleMapPluginLambda4PositionEffect(
    private val markerState: MarkerState,
    private val onPositionChanged: (LatLng) -> Unit,
    private val counter: MutableIntState
) {
    suspend fun invoke() {
        // The counter must be shared across runs, so it is passed in rather than created here.
        counter.intValue++
        if (counter.intValue > 1 && !markerState.isDragging) {
            onPositionChanged(markerState.position.toLatLng())
        }
    }
}
