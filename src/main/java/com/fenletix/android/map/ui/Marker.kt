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
