/*
 * Shows one plugin marker as a Google Maps Compose marker with an info window. It converts the
 * app's LatLng, optional icon resource and callbacks into what MarkerInfoWindowContent expects.
 * The marker state is remembered once, and a keyed effect copies later location values into it.
 * Each callback is wrapped in a remembered lambda that ignores the Marker argument. After the
 * marker is emitted, a second effect passes movement to trackMarkerPosition along with
 * onPositionChanged and a counter that persists across recompositions.
 */
package com.fenletix.android.google_map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.MarkerInfoWindowContent
import com.google.maps.android.compose.rememberMarkerState
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.sensors.data.LatLng

object GoogleMapPluginLambda5 {
    @Composable
    operator fun invoke(
        context: MapContext,
        location: LatLng,
        anchor: Offset,
        draggable: Boolean,
        flat: Boolean,
        iconResId: Int?,
        infoWindowAnchor: Offset,
        rotation: Float,
        title: String?,
        visible: Boolean,
        zIndex: Float,
        onClick: () -> Boolean,
        onInfoWindowClick: (context: MapContext) -> Unit,
        onInfoWindowClose: () -> Unit,
        onInfoWindowLongClick: (context: MapContext) -> Unit,
        onPositionChanged: (LatLng) -> Unit,
        content: (@Composable () -> Unit)?
    ) {
        // rememberMarkerState uses this position only on the first composition, so later location
        // values reach the state through the effect below, not through this call.
        val markerState = rememberMarkerState(position = location.toGLatLng())
        // Keyed on location, so the sync restarts only when a different location arrives, not on
        // every recomposition.
        LaunchedEffect(key1 = location) { syncMarkerPosition(markerState, location) }
        // The counter starts at 0, survives recomposition and is handed to trackMarkerPosition
        // below.
        val refreshCount = remember { mutableIntStateOf(0) }
        // A null resource id gives a null icon.
        val iconBitmap = iconResId?.let { BitmapDescriptorFactory.fromResource(it) }
        // Keyed on onClick, so the marker keeps the same listener while the caller's callback is
        // unchanged. The Boolean from onClick is passed straight back to the map.
        val stableClick: (Marker) -> Boolean = remember(onClick) { { marker: Marker -> onClick() } }
        // context is part of the key, so a new MapContext rebuilds the wrapper instead of calling
        // back with a stale one.
        val stableInfoWindowClick: (Marker) -> Unit = remember(context, onInfoWindowClick) {
            { marker: Marker ->
                val currentContext = context
                onInfoWindowClick(currentContext)
                Unit
            }
        }
        val stableInfoWindowClose: (Marker) -> Unit = remember(onInfoWindowClose) {
            { marker: Marker -> onInfoWindowClose() }
        }
        // Built the same way as the info-window click wrapper, with the same keys.
        val stableInfoWindowLongClick: (Marker) -> Unit = remember(context, onInfoWindowLongClick) {
            { marker: Marker ->
                val currentContext = context
                onInfoWindowLongClick(currentContext)
                Unit
            }
        }
        MarkerInfoWindowContent(
            state = markerState,
            anchor = anchor,
            draggable = draggable,
            flat = flat,
            icon = iconBitmap,
            infoWindowAnchor = infoWindowAnchor,
            rotation = rotation,
            title = title,
            visible = visible,
            zIndex = zIndex,
            onClick = stableClick,
            onInfoWindowClick = stableInfoWindowClick,
            onInfoWindowClose = stableInfoWindowClose,
            onInfoWindowLongClick = stableInfoWindowLongClick,
            // The info window slot receives the marker, which the plugin content does not need
            content = if (content != null) {
                // The Marker the slot provides is ignored, and the plugin content is drawn
                // unchanged.
                @Composable { _: Marker -> content() }
            } else {
                null
            }
        )
        // Restarts on every position change and whenever dragging starts or stops, so a drag
        // triggers many restarts.
        LaunchedEffect(key1 = markerState.position, key2 = markerState.isDragging) {
            trackMarkerPosition(
                markerState,
                onPositionChanged = onPositionChanged,
                syncCount = refreshCount
            )
        }
    }
}
