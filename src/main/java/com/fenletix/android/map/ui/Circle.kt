package com.fenletix.android.map.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenletix.android.sensors.data.LatLng

/**
 * Implementation of circle drawing, to be replaced by the map view in use.
 */
var CircleImpl: @Composable (context: MapContext, center: LatLng, clickable: Boolean, fillColor: Color, radius: Double, strokeColor: Color, strokeWidth: Float, tag: Any?, visible: Boolean, zIndex: Float, onClick: () -> Unit) -> Unit =
    {context: MapContext, center: LatLng, clickable: Boolean, fillColor: Color, radius: Double, strokeColor: Color, strokeWidth: Float, tag: Any?, visible: Boolean, zIndex: Float, onClick: () -> Unit ->
        throw IllegalArgumentException("CircleImpl implementation is not registered!")
    }

/**
 * Draws a circle in the map view.
 *
 * @param center Center of the circle
 * @param clickable Indicates whether the circle is clickable or not.
 * @param fillColor Fill color of the circle.
 * @param radius Radius of the circle.
 * @param strokeColor Stroke color of the circle.
 * @param strokeWidth Stroke width of the circle.
 * @param tag Arbitrary object to associate with this circle, defaulting to null.
 * @param visible Indicates whether the circle is visible (`true`) or not (`false`).
 * @param zIndex This circle's z-index, defaulting to 0.
 * @param onClick Called when the circle is clicked.
 */
@Composable
fun MapContext.Circle(
    center: LatLng,
    clickable: Boolean = false,
    fillColor: Color = Color.Transparent,
    radius: Double = 0.0,
    strokeColor: Color = Color.Black,
    strokeWidth: Float = 10F,
    tag: Any? = null,
    visible: Boolean = true,
    zIndex: Float = 0F,
    onClick: () -> Unit = { },
) = CircleImpl(this, center, clickable, fillColor, radius, strokeColor, strokeWidth, tag, visible, zIndex, onClick)
