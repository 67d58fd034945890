/*
 * Exposes a polygon composable on MapContext that hands every argument, unchanged and in order, to
 * the replaceable PolygonImpl hook, so all drawing behaviour lives in whatever lambda is assigned
 * to that var. With the default empty hook, a Polygon call composes nothing and draws nothing.
 */
package com.fenletix.android.map.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenletix.android.sensors.data.LatLng

internal val PolygonContent: @Composable MapContext.(
    points: List<LatLng>,
    visible: Boolean,
    fillColor: Color,
    clickable: Boolean,
    holes: List<List<LatLng>>,
    strokeColor: Color,
    jointType: JointType,
    strokeWidth: Float,
    pattern: Any?,
    enabled: Boolean,
    zIndex: Float,
    onClick: MapContext.() -> Unit
) -> Unit = { _, _, _, _, _, _, _, _, _, _, _, _ ->
    TODO()
}

// Rendering implementation used by Polygon; can be replaced.
var PolygonImpl:
        @Composable
        MapContext.(
            points: List<LatLng>,
            clickable: Boolean,
            strokeColor: Color,
            visible: Boolean,
            holes: List<List<LatLng>>,
            fillColor: Color,
            jointType: JointType,
            strokeWidth: Float,
            tag: Any?,
            geodesic: Boolean,
            zIndex: Float,
            onClick: MapContext.() -> Unit) -> Unit = { _, _, _, _, _, _, _, _, _, _, _, _ -> }

/**
 * The caller's MapContext becomes the hook's receiver, and defaults such as a 10f stroke width,
 * zIndex 0f and no holes are filled in here before forwarding.
 */
@Composable
fun MapContext.Polygon(points: List<LatLng>,
                       clickable: Boolean = false,
                       strokeColor: Color = Color.Black,
                       visible: Boolean = false,
                       holes: List<List<LatLng>> = emptyList(),
                       fillColor: Color = Color.Black,
                       jointType: JointType = JointType.DEFAULT,
                       strokeWidth: Float = 10f,
                       tag: Any? = null,
                       geodesic: Boolean = true,
                       zIndex: Float = 0f,
                       onClick: MapContext.() -> Unit = {}) {
    // Forwarding is positional, so the hook's parameter order must match this call, or same-typed
    // values such as strokeColor and fillColor, or clickable, visible and geodesic, swap silently.
    PolygonImpl(points, clickable, strokeColor, visible, holes, fillColor, jointType, strokeWidth, tag, geodesic,
            zIndex, onClick)
}
