/*
 * Places a Google map marker at an app LatLng and reports where drags leave it. The location seeds
 * a remembered MarkerState and is pushed into it again on each change; Marker draws from that
 * state and writes drag moves back into it. An effect gated by a remembered counter reports
 * settled positions.
 */
package com.fenletix.android.google_map

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.sensors.data.LatLng

/**
 * Draws a com.google.maps.android.compose.Marker inside a MapContext and reports
 * position changes made by dragging it.
 */
object GoogleMapPluginLambda3 {
    @Composable
    operator fun MapContext.invoke(
        location: LatLng,
        contentDescription: String?,
        anchor: Offset,
        draggable: Boolean,
        flat: Boolean,
        iconResource: Int?,
        infoWindowAnchor: Offset,
        rotation: Float,
        title: String?,
        visible: Boolean,
        zIndex: Float,
        onClick: () -> Boolean,
        onInfoWindowClick: (MapContext) -> Unit,
        onInfoWindowClose: () -> Unit,
        onInfoWindowLongClick: (MapContext) -> Unit,
        onPositionChanged: (LatLng) -> Unit,
    ) {
        // rememberMarkerState uses this position only on first composition, so later location
        // values reach the state only through the effect below.
        val markerState = rememberMarkerState(
            position = location.toGLatLng()
        )
        // Follow external location updates.
        androidx.compose.runtime.LaunchedEffect(location) {
            markerState.position = location.toGLatLng()
        }

        // Counts effect runs, and remember keeps the count across recompositions, so only the very
        // first run is skipped.
        val hasBeenMoved = androidx.compose.runtime.remember { androidx.compose.runtime.mutableIntStateOf(0) }
        // A null icon leaves the default marker, and the info window callbacks receive the
        // MapContext receiver rather than the Marker.
        Marker(
            state = markerState,
            contentDescription = contentDescription,
            anchor = anchor,
            draggable = draggable,
            flat = flat,
            icon = if (iconResource != null) BitmapDescriptorFactory.fromResource(iconResource) else null,
            infoWindowAnchor = infoWindowAnchor,
            rotation = rotation,
            title = title,
            visible = visible,
            zIndex = zIndex,
            onClick = { onClick() },
            onInfoWindowClick = { onInfoWindowClick(this@invoke) },
            onInfoWindowClose = { onInfoWindowClose() },
            onInfoWindowLongClick = { onInfoWindowLongClick(this@invoke) }
        )

        // The first run is the initial composition; later ones report finished drags.
        androidx.compose.runtime.LaunchedEffect(markerState.position, markerState.isDragging) {
            // Example: the first run sets 1 and is skipped; drag start sets 2 but isDragging
            // blocks it; drag end, with isDragging false, reports. A position set by the location
            // effect above also passes this check.
            hasBeenMoved.intValue++
            if (hasBeenMoved.intValue > 1 && !markerState.isDragging) {
                onPositionChanged(markerState.position.toLatLng())
            }
        }
    }
}
