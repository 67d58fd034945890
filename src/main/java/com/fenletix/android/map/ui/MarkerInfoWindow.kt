package com.fenletix.android.map.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import com.fenletix.android.sensors.data.LatLng

/**
 * Positional lambda type, so callers must pass all sixteen arguments in this exact order. Unlike
 * MarkerContent, position comes directly before offset, title sits after alpha, and the last
 * argument is composable content instead of a snippet.
 */
internal val MarkerInfoWindowContent: @Composable MapContext.(
    position: LatLng,
    offset: Offset,
    visible: Boolean,
    draggable: Boolean,
    iconRes: Int?,
    anchor: Offset,
    alpha: Float,
    title: String?,
    enabled: Boolean,
    zIndex: Float,
    onCheck: () -> Boolean,
    onInfoWindowClick: MapContext.() -> Unit,
    onClose: () -> Unit,
    onInfoWindowLoaded: MapContext.() -> Unit,
    onDrag: (LatLng) -> Unit,
    content: @Composable () -> Unit
) -> Unit = { _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _ ->
    TODO()
}

/**
 * Hook to provide how to draw marker info window
 */
var MarkerInfoWindowImpl: @Composable (
    MapContext,
    LatLng,
    Offset,
    Boolean,
    Boolean,
    Int?,
    Offset,
    Float,
    String?,
    Boolean,
    Float,
    () -> Boolean,
    MapContext.() -> Unit,
    () -> Unit,
    MapContext.() -> Unit,
    (LatLng) -> Unit,
    @Composable () -> Unit
) -> Unit = { _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _ ->
}

/**
 * Displays a marker at [position] with an info window showing [content]
 */
@Composable
fun MapContext.MarkerInfoWindow(
    position: LatLng,
    anchor: Offset = Offset(0.5f, 1.0f),
    draggable: Boolean = false,
    flat: Boolean = false,
    icon: Int? = null,
    infoAnchor: Offset = Offset(0.5f, 0.0f),
    rotation: Float = 0f,
    title: String? = null,
    visible: Boolean = true,
    zIndex: Float = 0f,
    isShown: () -> Boolean = { false },
    onClick: MapContext.() -> Unit = {},
    onDismiss: () -> Unit = {},
    onLongClick: MapContext.() -> Unit = {},
    onDragEnd: (LatLng) -> Unit = {},
    content: @Composable () -> Unit
) {
    // Arguments are passed positionally in the hook's declared order, so reordering either list
    // silently swaps same-typed values such as anchor and infoAnchor, draggable and flat, or
    // onClick and onLongClick. With the default empty hook, nothing is drawn and content is never
    // composed.
    MarkerInfoWindowImpl(
        this,
        position,
        anchor,
        draggable,
        flat,
        icon,
        infoAnchor,
        rotation,
        title,
        visible,
        zIndex,
        isShown,
        onClick,
        onDismiss,
        onLongClick,
        onDragEnd,
        content
    )
}
