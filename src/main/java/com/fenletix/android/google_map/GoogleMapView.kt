/*
 * Shows a Google Map in Compose whose camera is driven by a view model and by live sensor streams.
 * The public composable collects session and sensor flows and, once a preserved location exists,
 * hands plain values and State objects to a private overload. That overload keeps a camera
 * position state and animates it to each requested goto position. While locks are on, it feeds
 * NMEA location, course over ground or compass bearing, and orientation tilt back through goto.
 * Camera movement, position and visible bounds go back through live, onIsMoving and updateBounds,
 * and a user gesture clears the lock preferences.
 */
package com.fenletix.android.google_map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.tooling.preview.Preview
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.DefaultIndoorStateChangeListener
import com.google.maps.android.compose.DefaultMapContentPadding
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import com.fenletix.android.map.MapPreferences
import com.fenletix.android.map.ui.MapCameraPosition
import com.fenletix.android.map.ui.MapContentMarkerClusters
import com.fenletix.android.map.ui.MapContentMarkers
import com.fenletix.android.map.ui.MapContentOverlays
import com.fenletix.android.map.ui.MapContentTileProviders
import com.fenletix.android.map.ui.MapContextImpl
import com.fenletix.android.map.ui.MapMenu
import com.fenletix.android.map.ui.MapViewModel
import com.fenletix.android.map.ui.MapViewUiBox
import com.fenletix.android.map.ui.rememberClick
import com.fenletix.android.map.ui.rememberLongClick
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.sensors.ui.OrientationSensorViewModel
import com.fenletix.android.ui.compose.dpToIntPx
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.nmea.ui.NmeaViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.round
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange

private const val LOG_TAG = "GoogleMapView"

@Composable
fun ScreenContext.GoogleMapView(
		isPositionMarkerShown: Boolean,
		feature: String,
		arguments: List<String>,
		bounds: LatLngBounds?,
		zoomBounds: ClosedFloatingPointRange<Float>,
		viewModel: MapViewModel = hiltViewModel(),
		nmeaViewModel: NmeaViewModel = hiltViewModel(),
		orientationSensorViewModel: OrientationSensorViewModel = hiltViewModel(),
) {
	// Keyed on zoomBounds, so the view model gets the range again only when the caller passes a
	// different one.
	LaunchedEffect(zoomBounds) {
		viewModel.setZoomBounds(zoomBounds)
	}

	// Model Values
	val isAdvancedGesturesEnabled by viewModel.isAdvancedGesturesEnabled.collectAsState()
	val gotoPosition by viewModel.gotoPosition.collectAsState()

	// Session
	val preservedLocation by viewModel.preservedLocation.collectAsState()
	val isLocationLocked by viewModel.isLocationLocked.collectAsState()
	val preservedBearing by viewModel.preservedBearing.collectAsState()
	val isBearingLocked by viewModel.isBearingLocked.collectAsState()
	val preservedTilt by viewModel.preservedTilt.collectAsState()
	val isTiltLocked by viewModel.isTiltLocked.collectAsState()
	val preservedZoom by viewModel.preservedZoom.collectAsState()

	// Sensors
	val locationUpdates = nmeaViewModel.locationUpdates().collectAsState()
	val cogUpdates = nmeaViewModel.cogUpdates().collectAsState()
	// Sensor values stay as State objects so the private overload can read them inside its
	// effects; the COG timestamp is read there at run time without being an effect key.
	val cogTimeUpdates = nmeaViewModel.cogTimeUpdates().collectAsState()
	val brgUpdates = orientationSensorViewModel.brgUpdates().collectAsState()
	val tiltUpdates = orientationSensorViewModel.tiltUpdates().collectAsState()

	// Nothing is shown until a preserved location is known, because the initial camera target
	// comes from it; the delegated property cannot be smart cast, hence the non-null assertion
	// below.
	if (preservedLocation != null) {
		GoogleMapView(
				isPositionMarkerShown = isPositionMarkerShown,
				feature = feature,
				arguments = arguments,
				initialBounds = bounds,
				zoomBounds = zoomBounds,
				isAdvancedGesturesEnabled = isAdvancedGesturesEnabled,
				lng = preservedLocation!!,
				liveLocation = locationUpdates,
				isLocationLocked = isLocationLocked,
				liveCog = cogUpdates,
				liveCogTime = cogTimeUpdates,
				preservedZoom = preservedZoom,
				preservedBearing = preservedBearing,
				liveBearing = brgUpdates,
				isBearingLocked = isBearingLocked,
				preservedTilt = preservedTilt,
				liveTilt = tiltUpdates,
				isTiltLocked = isTiltLocked,
				gotoPosition = gotoPosition,
				goto = viewModel::goto,
				live = viewModel::live,
				onIsMoving = viewModel::setIsMoving,
				updateBounds = viewModel::updateBounds
		)
	}
}

@Composable
private fun ScreenContext.GoogleMapView(
		isPositionMarkerShown: Boolean,
		feature: String,
		arguments: List<String>,
		initialBounds: LatLngBounds?,
		zoomBounds: ClosedRange<Float>,
		isAdvancedGesturesEnabled: Boolean,
		lng: LatLng,
		liveLocation: State<LatLng?>,
		isLocationLocked: Boolean,
		liveCog: State<Double?>,
		liveCogTime: State<Long>,
		preservedZoom: Float,
		preservedBearing: Float,
		liveBearing: State<Double?>,
		isBearingLocked: Boolean,
		preservedTilt: Float,
		liveTilt: State<Double?>,
		isTiltLocked: Boolean,
		gotoPosition: MapCameraPosition,
		goto: (lng: LatLng?, bearing: Float?, tilt: Float?, zoom: Float?) -> Unit,
		live: (lng: LatLng?, bearing: Float?, tilt: Float?, zoom: Float?) -> Unit,
		onIsMoving: (isMoving: Boolean) -> Unit,
		updateBounds: (bounds: LatLngBounds?) -> Unit,
) {
	val context = LocalContext.current
	val coroutineScope = rememberCoroutineScope()
	// The initializer runs only on first composition, so later preserved values do not move the
	// camera from here. Zoom is clamped, e.g. a preserved 25 with bounds 18..23 starts at 23.
	val cameraPositionState = rememberCameraPositionState {
		position = CameraPosition.builder()
				.target(lng.toGLatLng())
				.zoom(preservedZoom.coerceIn(zoomBounds))
				.bearing(preservedBearing)
				.tilt(preservedTilt)
				.build()
	}
	// With initial bounds the camera first fits those bounds, so goto positions and sensor locks
	// stay off until that animation ends.
	var isPositionChangeEnabled by remember { mutableStateOf(initialBounds == null) }

	// Update Position
	LaunchedEffect(gotoPosition) {
		val target = gotoPosition.target
		// A goto position with a null target is ignored, as are all goto positions while position
		// changes are off.
		if (isPositionChangeEnabled && target != null) {
			val position = CameraPosition.builder()
					.target(target.toGLatLng())
					.bearing(gotoPosition.bearing)
					.tilt(gotoPosition.tilt)
					.zoom(gotoPosition.zoom.coerceIn(zoomBounds))
					.build()
			// Launched in the remembered scope rather than the effect's own scope, so a restart of
			// this effect on a new gotoPosition does not cancel the coroutine already animating.
			coroutineScope.launch(Dispatchers.Main) {
				cameraPositionState.animate(CameraUpdateFactory.newCameraPosition(position))
			}
		}
	}

	// These effects exist only while the condition holds; turning the lock off removes them from
	// composition and stops their updates.
	if (isPositionChangeEnabled && isLocationLocked) {
		// Update Location from NMEA sensor (Changes when not equal to Goto Position)
		LaunchedEffect(liveLocation.value) {
			val location = liveLocation.value
			// Calling goto only when the fix differs from the current target avoids redundant
			// camera animations for repeated identical fixes.
			if (location != gotoPosition.target)
				goto(location, null, null, null)
		}
	}

	if (isPositionChangeEnabled && isAdvancedGesturesEnabled && isBearingLocked) {
		// Update Bearing from CBG/COG NMEA sensor, or BRG compass sensor (Depending on age)
		LaunchedEffect(liveCog.value, liveBearing.value) {
			// COG wins while its timestamp is under 20 s old: a fix 15 s ago uses liveCog, one 25
			// s ago falls back to the compass bearing.
			val bearingState = liveCog.takeIf { System.currentTimeMillis() - liveCogTime.value < 20000L } ?: liveBearing
			val bearing = bearingState.value?.let { round(it.toFloat()) }
			// Both sides are rounded to whole degrees, so jitter is ignored: a sensor 123.4 and a
			// goto bearing of 123.2 both give 123 and no goto is issued.
			if (bearing != round(gotoPosition.bearing))
				goto(null, bearing, null, null)
		}
	}

	if (isPositionChangeEnabled && isAdvancedGesturesEnabled && isTiltLocked) {
		// Update Tilt from orientation sensor (67.5 - sensor tilt)
		LaunchedEffect(liveTilt.value) {
			// Camera tilt is 67.5 minus the sensor tilt, rounded half to even; sensor 30 gives
			// 37.5 and then 38, while any sensor value above 67.5 counts as 0 and gives 68.
			val tilt = liveTilt.value?.toFloat()?.let { round(67.5f - (if (it > 67.5f) 0f else it)) }
			if (tilt != round(gotoPosition.tilt))
				goto(null, null, tilt, null)
		}
	}

	val configuration = LocalConfiguration.current
	val density = LocalDensity.current

	// Fits the camera to the bounds, padded by a tenth of the larger screen side
	suspend fun setBounds(bounds: LatLngBounds) {
		// Turning position changes off removes the lock effects and makes goto positions ignored
		// until the camera stops again, where the movement effect turns them back on.
		isPositionChangeEnabled = false
		val initialBoundsPadding = withContext(Dispatchers.IO) {
			// Clearing the stored location lock on the IO dispatcher keeps the preference write
			// off the main thread; the camera animation then runs on Main.
			MapPreferences.LocationLocked.set(context, false)
			listOf(configuration.screenWidthDp, configuration.screenHeightDp)
					.maxOf { density.dpToIntPx(it.dp) }
					.div(10)
		}
		withContext(Dispatchers.Main) {
			val update = CameraUpdateFactory.newLatLngBounds(bounds.toGLatLngBounds(), initialBoundsPadding)
			cameraPositionState.animate(update)
		}
	}

	if (initialBounds != null) {
		// Runs again only when a different initialBounds object arrives.
		LaunchedEffect(initialBounds) {
			setBounds(initialBounds)
		}
	}

	// Every camera position change, including intermediate animation frames, is reported through
	// live.
	LaunchedEffect(cameraPositionState.position) {
		val position = cameraPositionState.position
		live(
				position.target.toLatLng(),
				position.bearing,
				position.tilt,
				position.zoom
		)
	}
	// Runs when movement starts and when it stops. A gesture start clears each active lock
	// preference. On stop after a gesture, or after a bounds fit, the resting position becomes the
	// new goto position and position changes are turned back on.
	LaunchedEffect(cameraPositionState.isMoving) {
		onIsMoving(cameraPositionState.isMoving)
		val gesture = cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE
		if (cameraPositionState.isMoving && gesture) {
			if (isLocationLocked) MapPreferences.LocationLocked.set(context, false)
			if (isBearingLocked) MapPreferences.BearingLocked.set(context, false)
			if (isTiltLocked) MapPreferences.TiltLocked.set(context, false)
		}
		if (!cameraPositionState.isMoving && (gesture || !isPositionChangeEnabled)) {
			val position = cameraPositionState.position
			goto(
					position.target.toLatLng(),
					position.bearing,
					position.tilt,
					position.zoom)
			isPositionChangeEnabled = true
		}
	}

	// Reading the visible region during composition makes the effect below restart whenever the
	// region changes, but bounds are only reported once the camera is at rest.
	val latLngBounds = cameraPositionState.projection?.visibleRegion?.latLngBounds

	LaunchedEffect(latLngBounds, cameraPositionState.isMoving) {
		if (!cameraPositionState.isMoving) {
			updateBounds(cameraPositionState.projection?.visibleRegion?.latLngBounds?.toLatLngBounds())
		}
	}

	// Wrapped in a State so MapContextImpl can read the current visible bounds, or null before a
	// projection exists.
	val latLngBoundsState = remember(cameraPositionState.projection?.visibleRegion?.latLngBounds) {
		derivedStateOf {
			cameraPositionState.projection?.visibleRegion?.latLngBounds?.toLatLngBounds()
		}
	}

	// The callback lets map content fit the camera to bounds through setBounds in the remembered
	// scope.
	val mapContext = MapContextImpl(this, arguments, latLngBoundsState) { coroutineScope.launch { setBounds(it) } }

	mapContext.MapMenu(feature)

	Box(modifier = Modifier
			.testTag("MAP_BOX")
			.fillMaxSize(),
			contentAlignment = Alignment.TopStart) {
		// Loaded once from the raw style resource and kept across recompositions.
		val styleOptions by remember { derivedStateOf { MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style) } }
		val onClick = mapContext.rememberClick(gotoPosition, feature)
		val onLongClick = mapContext.rememberLongClick(gotoPosition, feature)

		// The zoom range is both clamped in code and passed as the map's own min and max
		// preference; rotate and tilt gestures follow the same advanced-gestures flag that the
		// bearing and tilt locks require.
		GoogleMap(
				modifier = Modifier
						.testTag("GOOGLE_MAP")
						.fillMaxSize(),
				contentDescription = stringResource(id = R.string.map),
				cameraPositionState = cameraPositionState,
				properties = MapProperties(
						isMyLocationEnabled = false,
						isBuildingEnabled = false,
						isIndoorEnabled = false,
						isTrafficEnabled = false,
						mapStyleOptions = styleOptions,
						maxZoomPreference = zoomBounds.endInclusive,
						minZoomPreference = zoomBounds.start
				),
				uiSettings = MapUiSettings(
						compassEnabled = false,
						indoorLevelPickerEnabled = false,
						mapToolbarEnabled = false,
						myLocationButtonEnabled = false,
						rotationGesturesEnabled = isAdvancedGesturesEnabled,
						scrollGesturesEnabled = true,
						scrollGesturesEnabledDuringRotateOrZoom = true,
						tiltGesturesEnabled = isAdvancedGesturesEnabled,
						zoomControlsEnabled = false,
						zoomGesturesEnabled = true
				),
				googleMapOptionsFactory = { GoogleMapOptions() },
				indoorStateChangeListener = DefaultIndoorStateChangeListener,
				onMapClick = { onClick(mapContext, it.toLatLng()) },
				onMapLongClick = { onLongClick(mapContext, it.toLatLng()) },
				contentPadding = DefaultMapContentPadding
		) {
			// Each content layer receives the feature string and draws inside the map's content
			// scope.
			mapContext.MapContentOverlays(feature)
			mapContext.MapContentTileProviders(feature)
			mapContext.MapContentMarkerClusters(feature)
			mapContext.MapContentMarkers(isPositionMarkerShown, feature)
		}

		mapContext.MapViewUiBox(feature)
	}
}

/**
 * Uses fixed values, locks off, no-op callbacks and a goto position without a target, so no view
 * model or sensor is needed and the goto effect does nothing.
 */
@Preview
@Composable
private fun GoogleMapViewPreview() {
	MaterialTheme {
		previewScreenContext().GoogleMapView(
				isPositionMarkerShown = false,
				feature = "test",
				arguments = listOf("LAT", "BRG", "TILT", "ZOOM"),
				initialBounds = null,
				zoomBounds = 18f .. 23f,
				isAdvancedGesturesEnabled = false,
				lng = LatLng(50.0, 10.0),
				liveLocation = remember { mutableStateOf(null) },
				isLocationLocked = false,
				liveCog = remember { mutableStateOf(null) },
				liveCogTime = remember { mutableStateOf(0L) },
				preservedZoom = 18f,
				preservedBearing = 0f,
				liveBearing = remember { mutableStateOf(null) },
				isBearingLocked = false,
				preservedTilt = 0f,
				liveTilt = remember { mutableStateOf(null) },
				isTiltLocked = false,
				gotoPosition = MapCameraPosition(target = null, bearing = 0f, tilt = 0f, zoom = 18f),
				goto = { _, _, _, _ -> Unit },
				live = { _, _, _, _ -> Unit },
				onIsMoving = {},
				updateBounds = {}
		)
	}
}
