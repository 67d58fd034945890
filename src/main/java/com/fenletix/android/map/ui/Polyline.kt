/*
 * Exposes a polyline composable on MapContext that forwards each argument unchanged to the
 * replaceable PolylineImpl hook, which holds all drawing behaviour; the default hook is empty, so
 * nothing is drawn until another lambda is assigned.
 */
package com.fenletix.android.map.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenletix.android.sensors.data.LatLng

internal val PolylineContent: @Composable MapContext.(
    points: List<LatLng>,
    visible: Boolean,
    color: Color,
    clickable: Boolean,
    jointType: JointType,
    pattern: Any?,
    enabled: Boolean,
    width: Float,
    zIndex: Float,
    onClick: MapContext.() -> Unit
) -> Unit = { _, _, _, _, _, _, _, _, _, _ ->
    TODO()
}

// Rendering implementation used by Polyline; can be replaced.
var PolylineImpl:
        @Composable
        MapContext.(
            points: List<LatLng>,
            clickable: Boolean,
            strokeColor: Color,
            visible: Boolean,
            jointType: JointType,
            tag: Any?,
            geodesic: Boolean,
            strokeWidth: Float,
            zIndex: Float,
            onClick: MapContext.() -> Unit) -> Unit = { _, _, _, _, _, _, _, _, _, _ -> }

/**
 * Takes the same stroke, tag, geodesic and zIndex options as Polygon, with the same defaults, but
 * has no fill colour or holes.
 */
@Composable
fun MapContext.Polyline(points: List<LatLng>,
                        clickable: Boolean = false,
                        strokeColor: Color = Color.Black,
                        visible: Boolean = false,
                        jointType: JointType = JointType.DEFAULT,
                        tag: Any? = null,
                        geodesic: Boolean = true,
                        strokeWidth: Float = 10f,
                        zIndex: Float = 0f,
                        onClick: MapContext.() -> Unit = {}) {
    // This order matches PolylineImpl's declaration; moving clickable, visible or geodesic, or
    // strokeWidth and zIndex, would swap values of the same type without a compile error.
    PolylineImpl(points, clickable, strokeColor, visible, jointType, tag, geodesic, strokeWidth, zIndex, onClick)
}
