package com.fenletix.android.map.ui

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import com.fenletix.android.sensors.data.LatLng

/**
 * Positional lambda type, so arguments bind by order, not name. Title is second, right after
 * position, and snippet follows alpha. iconRes is a nullable resource id.
 */
internal val MarkerContent: @Composable MapContext.(
    position: LatLng,
    title: String?,
    offset: Offset,
    visible: Boolean,
    draggable: Boolean,
    iconRes: Int?,
    anchor: Offset,
    alpha: Float,
    snippet: String?,
    enabled: Boolean,
    zIndex: Float,
    onCheck: () -> Boolean,
    onInfoWindowClick: MapContext.() -> Unit,
    onClose: () -> Unit,
    onInfoWindowLoaded: MapContext.() -> Unit,
    onDrag: (LatLng) -> Unit
) -> Unit = { _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _ ->
    TODO()
}

/**
 * Same order as MarkerContent, except the icon is given as a nullable Bitmap instead of a resource
 * id.
 */
internal val MarkerWithBitmapContent: @Composable MapContext.(
    position: LatLng,
    title: String?,
    offset: Offset,
    visible: Boolean,
    draggable: Boolean,
    icon: Bitmap?,
    anchor: Offset,
    alpha: Float,
    snippet: String?,
    enabled: Boolean,
    zIndex: Float,
    onCheck: () -> Boolean,
    onInfoWindowClick: MapContext.() -> Unit,
    onClose: () -> Unit,
    onInfoWindowLoaded: MapContext.() -> Unit,
    onDrag: (LatLng) -> Unit
) -> Unit = { _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _ ->
    TODO()
}

/**
 * Add a marker to this map with a drawable resource. The default anchor (0.5, 1) puts the bottom
 * centre of the image on the location, and the default infoAnchor (0.5, 0) attaches the info
 * window at the top centre. A null icon is passed through unchanged. The default zIndex is 0f.
 * The default onClick returns false, which leaves the click unconsumed.
 */
@Composable
fun MapContext.Marker(
    position: LatLng,
    title: String = "",
    anchor: Offset = Offset(x = 0.5f, y = 1f),
    draggable: Boolean = false,
    flat: Boolean = false,
    icon: Int? = null,
    infoAnchor: Offset = Offset(x = 0.5f, y = 0f),
    rotation: Float = 0f,
    snippet: String? = null,
    visible: Boolean = true,
    zIndex: Float = 0f,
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
        position,
        title,
        anchor,
        draggable,
        flat,
        icon,
        infoAnchor,
        rotation,
        snippet,
        visible,
        zIndex,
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
 * @param position the position on the map
 * @param title the text to display
 * @param anchor the point in the marker image that represents its position
 * @param draggable whether the user is allowed to drag the marker
 * @param flat indicates whether the marker should lie flat against the surface
 * @param icon a bitmap to display
 * @param infoAnchor the point in the info window that is anchored to the marker position
 * @param rotation the rotation around the anchor point
 * @param snippet the secondary text to display
 * @param visible whether the marker shall be visible
 * @param zIndex the order of this marker among overlapping markers
 * @param onClick gets called when the marker is clicked. Return true to consume the event.
 * @param onDragStart gets called when the user starts to move the marker
 * @param onInfoWindowClick gets called when the info window is clicked
 * @param onDragEnd gets called when the user stops moving the marker
 * @param onDrag gets called while the user moves the marker
 */
@Composable
fun MapContext.Marker(
    position: LatLng,
    title: String = "",
    anchor: Offset = Offset(x = 0.5f, y = 1f),
    draggable: Boolean = false,
    flat: Boolean = false,
    icon: Bitmap? = null,
    infoAnchor: Offset = Offset(x = 0.5f, y = 0f),
    rotation: Float = 0f,
    snippet: String? = null,
    visible: Boolean = true,
    zIndex: Float = 0f,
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
        position,
        title,
        anchor,
        draggable,
        flat,
        icon,
        infoAnchor,
        rotation,
        snippet,
        visible,
        zIndex,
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
 * @param zIndex the order of this marker among overlapping markers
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
    zIndex: Float,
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
 * @param zIndex the order of this marker among overlapping markers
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
    zIndex: Float,
    onClick: () -> Boolean,
    onDragStart: (context: MapContext) -> Unit,
    onInfoWindowClick: () -> Unit,
    onDragEnd: (context: MapContext) -> Unit,
    onDrag: (location: LatLng) -> Unit
) -> Unit = { _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _ -> }
