/*
 * Draws a circle on the Google map from app-level values, converting the center to the Maps SDK
 * type and handing every other argument unchanged to the maps-compose Circle.
 */
package com.fenletix.android.google_map

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.maps.android.compose.Circle
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.sensors.data.LatLng

/**
 * Draws a com.google.maps.android.compose.Circle inside a MapContext.
 */
object GoogleMapPluginLambda2 {
    @Composable
    operator fun MapContext.invoke(
        center: LatLng,
        clickable: Boolean,
        fillColor: Color,
        radius: Double,
        strokeColor: Color,
        strokeWidth: Float,
        tag: Any?,
        visible: Boolean,
        zIndex: Float,
        onClick: () -> Unit
    ) {
        // Circle takes the Maps SDK LatLng, so the app's coordinate is converted first.
        val googleCenter = center.toGLatLng()
        // The click lambda drops the Circle argument that Circle supplies, so callers get a plain
        // no-argument callback.
        Circle(
            center = googleCenter,
            clickable = clickable,
            fillColor = fillColor,
            radius = radius,
            strokeColor = strokeColor,
            strokeWidth = strokeWidth,
            tag = tag,
            visible = visible,
            zIndex = zIndex,
            onClick = { onClick() }
        )
    }
}
