/*
 * Draws a polygon for the plugin. It converts the outline and every hole ring to Google LatLng
 * values and turns the app's JointType into the Maps integer constant through its ordinal. The
 * click handler is wrapped so it receives the MapContext instead of the Polygon.
 */
package com.fenletix.android.google_map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.google.maps.android.compose.Polygon
import com.fenletix.android.map.ui.JointType
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.sensors.data.LatLng

object GoogleMapPluginLambda6 {
    @Composable
    operator fun invoke(
        context: MapContext,
        points: List<LatLng>,
        clickable: Boolean,
        fillColor: Color,
        geodesic: Boolean,
        holes: List<List<LatLng>>,
        strokeColor: Color,
        strokeJointType: JointType,
        strokeWidth: Float,
        tag: Any?,
        visible: Boolean,
        zIndex: Float,
        onClick: (context: MapContext) -> Unit
    ) {
        // strokeJointType uses the enum ordinal, so JointType's entries must stay in the same
        // order as the Maps joint constants. The click wrapper is remembered per context and
        // onClick.
        Polygon(
            points = points.map { it.toGLatLng() },
            clickable = clickable,
            fillColor = fillColor,
            geodesic = geodesic,
            holes = holes.map { it.map { it.toGLatLng() } },
            strokeColor = strokeColor,
            strokeJointType = strokeJointType.ordinal,
            strokeWidth = strokeWidth,
            tag = tag,
            visible = visible,
            zIndex = zIndex,
            onClick = remember(context, onClick) { { _ -> onClick(context) } }
        )
    }
}
