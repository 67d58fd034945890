/*
 * Draws the device's own position on the map as up to three markers centred on the latest NMEA
 * location. Course over ground and location come from the NMEA view model, and bearing comes from
 * the orientation sensor view model. Nothing is drawn until a location arrives.
 */
package com.fenletix.android.map.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.map.R
import com.fenletix.android.sensors.data.geomagneticField
import com.fenletix.android.sensors.ui.OrientationSensorViewModel
import com.fenletix.logbook.feature.nmea.ui.NmeaViewModel

@Composable
fun MapContext.MapPositionMarker(nmeaViewModel: NmeaViewModel = hiltViewModel(),
		orientationSensorViewModel: OrientationSensorViewModel = hiltViewModel()) {
	val locationState = nmeaViewModel.locationUpdates().collectAsState(initial = null)
	val cogState = nmeaViewModel.cogUpdates().collectAsState(initial = null)
	val brgState = orientationSensorViewModel.brgUpdates().collectAsState(initial = null)
	// Course over ground wins, then sensor bearing, then 0.0; with no course and a bearing of
	// 45.0, the heading is 45.0.
	val headingState = remember(cogState.value, brgState.value) { derivedStateOf { cogState.value ?: brgState.value ?: 0.0 } }
	val declination = remember(locationState.value) {
		// Magnetic declination at the current location rotates the declination marker, and it
		// falls back to 0f before any fix.
		derivedStateOf { locationState.value?.geomagneticField()?.declination ?: 0f }
	}

	val location = locationState.value
	if (location != null && MapRegistry.showCompassMarker) {
		// The zIndex values stack the position icon (704) over the declination marker (703), which
		// sits over the unrotated compass (702).
		Marker(position = location,
				anchor = Offset(0.5f, 0.5f),
				zIndex = 703f,
				icon = R.drawable.marker_me_declination,
				rotation = declination.value
		)
	}
	if (location != null && MapRegistry.showCompassMarker) {
		Marker(position = location,
				anchor = Offset(0.5f, 0.5f),
				zIndex = 702f,
				icon = R.drawable.marker_me_compass
		)
	}

	if (location != null) {
		// The icon is fetched from MapRegistry.positionMarkerGetter on each recomposition.
		Marker(position = location, anchor = Offset(0.5f, 0.5f), zIndex = 704f,
				icon = MapRegistry.positionMarkerGetter.invoke(),
				rotation = headingState.value.toFloat())
	}
}
