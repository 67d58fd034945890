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
