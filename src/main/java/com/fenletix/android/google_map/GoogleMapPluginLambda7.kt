/*
 * Draws a polyline for the plugin. Points are converted to Google LatLng values, the joint type is
 * passed as the JointType ordinal, and the remembered click wrapper calls onClick with the
 * MapContext instead of the Polyline.
 */
package com.fenletix.android.google_map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.google.maps.android.compose.Polyline
import com.fenletix.android.map.ui.JointType
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.sensors.data.LatLng

object GoogleMapPluginLambda7 {
    @Composable
    operator fun invoke(
        context: MapContext,
        points: List<LatLng>,
        clickable: Boolean,
        color: Color,
        geodesic: Boolean,
        jointType: JointType,
        tag: Any?,
        visible: Boolean,
        width: Float,
        zIndex: Float,
        onClick: (context: MapContext) -> Unit
    ) {
        // Because jointType is the enum ordinal, reordering JointType entries would change the
        // joint drawn here.
        Polyline(
            points = points.map { it.toGLatLng() },
            clickable = clickable,
            color = color,
            geodesic = geodesic,
            jointType = jointType.ordinal,
            tag = tag,
            visible = visible,
            width = width,
            zIndex = zIndex,
            onClick = remember(context, onClick) { { _ -> onClick(context) } },
        )
    }
}
