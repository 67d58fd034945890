package com.fenletix.android.map.ui

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import com.fenletix.android.sensors.data.LatLng

/**
 * Add a marker to this map with a drawable resource. The default anchor (0.5, 1) puts the bottom
 * centre of the image on the location, and the default infoAnchor (0.5, 0) attaches the info
 * window at the top centre. A null resourceId is passed through unchanged. The default alpha is
 * 0f, so unless a caller sets alpha explicitly, whatever is assigned to MarkerWithResourceIdImpl
 * receives zero opacity. The default onClick returns false, which leaves the click unconsumed.
 */
@Composable
fun MapContext.Marker(
    location: LatLng,
    title: String = "",
    anchor: Offset = Offset(x = 0.5f, y = 1f),
    draggable: Boolean = false,
    flat: Boolean = false,
    resourceId: Int? = null,
    infoAnchor: Offset = Offset(x = 0.5f, y = 0f),
    rotation: Float = 0f,
    snippet: String? = null,
    visible: Boolean = true,
    alpha: Float = 0f,
    onClick: () -> Boolean = { false },
    onDragStart: MapContext.() -> Unit = {},
    onInfoWindowClick: () -> Unit = {},
    onDragEnd: MapContext.() -> Unit = {},
    onDrag: (location: LatLng) -> Unit = {}
) {
    // Delegates to the mutable MarkerWithResourceIdImpl, so nothing is drawn until something
    // assigns it; its initial value is a lambda that ignores all seventeen arguments. The receiver
    // becomes the explicit context argument, and the MapContext-receiver callbacks are passed
    // where plain (MapContext) -> Unit parameters are expected, which Kotlin allows because both
    // function types are the same.
    MarkerWithResourceIdImpl(
        this,
        location,
        title,
        anchor,
        draggable,
        flat,
        resourceId,
        infoAnchor,
        rotation,
        snippet,
        visible,
        alpha,
        onClick,
        onDragStart,
        onInfoWindowClick,
        onDragEnd,
        onDrag
    )
}

/**
 * Add a marker to this map with a bitmap.
 * @receiver the map this marker will be a part of
 * @param location the position on the map
 * @param title the text to display
 * @param anchor the point in the marker image that represents its position
 * @param draggable whether the user is allowed to drag the marker
 * @param flat indicates whether the marker should lie flat against the surface
 * @param bitmap a bitmap to display
 * @param infoAnchor the point in the info window that is anchored to the marker position
 * @param rotation the rotation around the anchor point
 * @param snippet the secondary text to display
 * @param visible whether the marker shall be visible
 * @param alpha the opacity on a canvas
 * @param onClick gets called when the marker is clicked. Return true to consume the event.
 * @param onDragStart gets called when the user starts to move the marker
 * @param onInfoWindowClick gets called when the info window is clicked
 * @param onDragEnd gets called when the user stops moving the marker
 * @param onDrag gets called while the user moves the marker
 */
@Composable
fun MapContext.Marker(
    location: LatLng,
    title: String = "",
    anchor: Offset = Offset(x = 0.5f, y = 1f),
    draggable: Boolean = false,
    flat: Boolean = false,
    bitmap: Bitmap? = null,
    infoAnchor: Offset = Offset(x = 0.5f, y = 0f),
    rotation: Float = 0f,
    snippet: String? = null,
    visible: Boolean = true,
    alpha: Float = 0f,
    onClick: () -> Boolean = { false },
    onDragStart: MapContext.() -> Unit = {},
    onInfoWindowClick: () -> Unit = {},
    onDragEnd: MapContext.() -> Unit = {},
    onDrag: (location: LatLng) -> Unit = {}
) {
    // Same delegation as the resource-id overload, but through MarkerWithBitmapImpl. The arguments
    // are passed positionally, so their order must match that variable's parameter list exactly.
    // Several neighbours share a type (anchor and infoAnchor are both Offset, draggable and flat
    // are both Boolean), so a swap would still compile.
    MarkerWithBitmapImpl(
        this,
        location,
        title,
        anchor,
        draggable,
        flat,
        bitmap,
        infoAnchor,
        rotation,
        snippet,
        visible,
        alpha,
        onClick,
        onDragStart,
        onInfoWindowClick,
        onDragEnd,
        onDrag
    )
}

/**
 * Add a marker to this map
 * @param context the map this marker will be a part of
 * @param location the position on the map
 * @param title the text to display
 * @param anchor the point in the marker image that represents its position
 * @param draggable whether the user is allowed to drag the marker
 * @param flat indicates whether the marker should lie flat against the surface
 * @param resourceId a resource id to display
 * @param infoAnchor the point in the info window that is anchored to the marker position
 * @param rotation the rotation around the anchor point
 * @param snippet the secondary text to display
 * @param visible whether the marker shall be visible
 * @param alpha the opacity on a canvas
 * @param onClick gets called when the marker is clicked. Return true to consume the event.
 * @param onDragStart gets called when the user starts to move the marker
 * @param onInfoWindowClick gets called when the info window is clicked
 * @param onDragEnd gets called when the user stops moving the marker
 * @param onDrag gets called while the user moves the marker
 */
var MarkerWithResourceIdImpl: @androidx.compose.runtime.Composable() (
    context: MapContext,
    location: LatLng,
    title: String,
    anchor: Offset,
    draggable: Boolean,
    flat: Boolean,
    resourceId: Int?,
    infoAnchor: Offset,
    rotation: Float,
    snippet: String?,
    visible: Boolean,
    alpha: Float,
    onClick: () -> Boolean,
    onDragStart: (context: MapContext) -> Unit,
    onInfoWindowClick: () -> Unit,
    onDragEnd: (context: MapContext) -> Unit,
    onDrag: (location: LatLng) -> Unit
) -> Unit = { _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _ -> }

/**
 * Add a marker to this map
 * @param context the map this marker will be a part of
 * @param location the position on the map
 * @param title the text to display
 * @param anchor the point in the marker image that represents its position
 * @param draggable whether the user is allowed to drag the marker
 * @param flat indicates whether the marker should lie flat against the surface
 * @param bitmap a bitmap to display
 * @param infoAnchor the point in the info window that is anchored to the marker position
 * @param rotation the rotation around the anchor point
 * @param snippet the secondary text to display
 * @param visible whether the marker shall be visible
 * @param alpha the opacity on a canvas
 * @param onClick gets called when the marker is clicked. Return true to consume the event.
 * @param onDragStart gets called when the user starts to move the marker
 * @param onInfoWindowClick gets called when the info window is clicked
 * @param onDragEnd gets called when the user stops moving the marker
 * @param onDrag gets called while the user moves the marker
 */
var MarkerWithBitmapImpl: @androidx.compose.runtime.Composable() (
    context: MapContext,
    location: LatLng,
    title: String,
    anchor: Offset,
    draggable: Boolean,
    flat: Boolean,
    bitmap: Bitmap?,
    infoAnchor: Offset,
    rotation: Float,
    snippet: String?,
    visible: Boolean,
    alpha: Float,
    onClick: () -> Boolean,
    onDragStart: (context: MapContext) -> Unit,
    onInfoWindowClick: () -> Unit,
    onDragEnd: (context: MapContext) -> Unit,
    onDrag: (location: LatLng) -> Unit
) -> Unit = { _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _ -> }
