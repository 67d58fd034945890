package com.fenletix.android.map.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenletix.android.sensors.data.LatLng

/**
 * Arguments bind by position. width comes after enabled here, so it cannot be swapped with zIndex
 * without changing callers.
 */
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
