package com.fenletix.android.map.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenletix.android.sensors.data.LatLng

/**
 * Arguments bind by position. holes is a list of rings, each a list of points, and comes before
 * the stroke settings.
 */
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
