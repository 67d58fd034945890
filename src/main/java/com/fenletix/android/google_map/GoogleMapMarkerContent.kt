/*
 * Shows a Google Maps marker for an app LatLng and passes its events back to the caller. A
 * remembered MarkerState carries the position both ways: one effect writes each new location into
 * it, and the Marker reads from it. A second effect reruns on position or drag changes and reports
 * the position through onPositionChanged, with a remembered counter skipping its first run.
 */
package com.fenletix.android.google_map

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.sensors.data.LatLng

@Composable
internal fun MapContext.GoogleMapMarkerContent(
    location: LatLng,
    contentDescription: String?,
    anchor: Offset,
    draggable: Boolean,
    flat: Boolean,
    bitmap: Bitmap?,
    infoWindowAnchor: Offset,
    rotation: Float,
    title: String?,
    visible: Boolean,
    zIndex: Float,
    onClick: () -> Boolean,
    onInfoWindowClick: MapContext.() -> Unit,
    onInfoWindowClose: () -> Unit,
    onInfoWindowLongClick: MapContext.() -> Unit,
    onPositionChanged: (LatLng) -> Unit,
) {
    val markerState = rememberMarkerState(position = location.toGLatLng())
    LaunchedEffect(location) {
        syncMarkerPosition(markerState, location)
    }
    // Kept across recompositions so trackMarkerPosition can tell its first run from later ones.
    val syncCount = remember { mutableIntStateOf(0) }
    /*
     * Marker compose component derives its internal position from MarkerState.
     */
    Marker(
        state = markerState,
        /*
         * Basic parameters
         */
        contentDescription = contentDescription,
        anchor = anchor,
        draggable = draggable,
        flat = flat,
        icon = bitmap?.let { BitmapDescriptorFactory.fromBitmap(it) },
        infoWindowAnchor = infoWindowAnchor,
        rotation = rotation,
        title = title,
        /*
         * Advanced parameters
         */
        visible = visible,
        zIndex = zIndex,
        onClick = { onClick() },
        onInfoWindowClick = { onInfoWindowClick(this) },
        onInfoWindowClose = { onInfoWindowClose() },
        onInfoWindowLongClick = { onInfoWindowLongClick(this) },
    )
    // Keyed on isDragging too, so releasing a drag reruns the effect and reports the final
    // position; moves made by the location effect are reported as well.
    LaunchedEffect(markerState.position, markerState.isDragging) {
        trackMarkerPosition(markerState, onPositionChanged, syncCount)
    }
}
