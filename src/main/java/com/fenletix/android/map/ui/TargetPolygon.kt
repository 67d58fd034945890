/*
 * Draws a course-versus-target wedge on the map from NmeaViewModel's live location and COG. A
 * translucent triangle joins the current position, the target and the point reached by following
 * the current course for the same distance. A solid line also runs straight to the target. Nothing
 * is drawn until both flows have emitted a value.
 */
package com.fenletix.android.map.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.distanceFrom
import com.fenletix.android.sensors.data.travel
import com.fenletix.android.units.LengthUnit
import com.fenletix.logbook.feature.nmea.ui.NmeaViewModel

@Composable
fun MapContext.TargetPolygon(target: LatLng,
                             model: NmeaViewModel = hiltViewModel()) {
    val currentLocation = model.locationUpdates().collectAsState(null)
    val currentCog = model.cogUpdates().collectAsState(null)

    if (currentLocation.value != null && currentCog.value != null) {
        val distance = remember(currentLocation.value, target) {
            derivedStateOf {
                currentLocation.value!!.distanceFrom(target, LengthUnit.NAUTICAL_MILE)
            }
        }
        // Projecting along the course by the target's distance makes two sides of the triangle
        // equal, so its opening shows the angle between course and bearing.
        val middle = remember(currentCog.value, currentLocation.value, distance.value) {
            derivedStateOf {
                currentLocation.value!!.travel(currentCog.value!!, distance.value, LengthUnit.NAUTICAL_MILE)
            }
        }
        Polygon(
                points = listOf(middle.value, currentLocation.value!!, target),
                zIndex = 700f,
                fillColor = Color(0x20800000),
                strokeWidth = 0f
        )
        // The higher zIndex puts this line above the wedge; 6 dp is converted to pixels for the
        // stroke.
        Polyline(
                points = listOf(currentLocation.value!!, target),
                strokeColor = Color(0xffc00000),
                zIndex = 701f,
                strokeWidth = with(LocalDensity.current) { 6.dp.toPx() }
        )
    }
}
