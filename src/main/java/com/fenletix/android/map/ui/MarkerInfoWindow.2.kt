package com.fenletix.android.map.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import com.fenletix.android.sensors.data.LatLng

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
 * Displays a marker at [location] with an info window showing [content]
 */
@Composable
fun MapContext.MarkerInfoWindow(
    location: LatLng,
    anchor: Offset = Offset(0.5f, 1.0f),
    isVisible: Boolean = false,
    isDraggable: Boolean = false,
    zIndex: Int? = null,
    offset: Offset = Offset(0.5f, 0.0f),
    rotation: Float = 0f,
    title: String? = null,
    isEnabled: Boolean = true,
    alpha: Float = 0f,
    isShown: () -> Boolean = { false },
    onClick: MapContext.() -> Unit = {},
    onDismiss: () -> Unit = {},
    onLongClick: MapContext.() -> Unit = {},
    onDragEnd: (LatLng) -> Unit = {},
    content: @Composable () -> Unit
) {
    // Arguments are passed positionally in the hook's declared order, so reordering either list
    // silently swaps same-typed values such as anchor and offset, isVisible and isDraggable, or
    // onClick and onLongClick. With the default empty hook, nothing is drawn and content is never
    // composed.
    MarkerInfoWindowImpl(
        this,
        location,
        anchor,
        isVisible,
        isDraggable,
        zIndex,
        offset,
        rotation,
        title,
        isEnabled,
        alpha,
        isShown,
        onClick,
        onDismiss,
        onLongClick,
        onDragEnd,
        content
    )
}
