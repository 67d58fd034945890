package com.fenletix.android.google_map

import androidx.compose.runtime.MutableIntState
import com.google.maps.android.compose.MarkerState
import com.fenletix.android.sensors.data.LatLng

/**
 * Called once per effect run; increments the counter on every call, including the skipped first
 * one.
 */
internal fun trackMarkerPosition(
    markerState: MarkerState,
    onPositionChanged: (LatLng) -> Unit,
    syncCount: MutableIntState,
) {
    val count = syncCount.intValue
    syncCount.intValue = count + 1
    // The first run only sees the initial position and is not reported
    if (count > 0 && !markerState.isDragging) {
        onPositionChanged(markerState.position.toLatLng())
    }
}
