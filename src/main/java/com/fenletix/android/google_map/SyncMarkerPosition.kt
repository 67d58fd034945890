/*
 * Copies an app LatLng into a Google marker state, converting it with toGLatLng.
 */
package com.fenletix.android.google_map

import com.google.maps.android.compose.MarkerState
import com.fenletix.android.sensors.data.LatLng

internal fun syncMarkerPosition(markerState: MarkerState, location: LatLng) {
    markerState.position = location.toGLatLng()
}
