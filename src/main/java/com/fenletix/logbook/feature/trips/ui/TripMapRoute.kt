/*
 * Draws one trip on the map as a Compose extension on MapContext. TripMapRouteViewModel is loaded
 * with the trip id taken from the map context, and its colored entries, route segments,
 * position-fix lines and bounds are collected as state and rendered as polylines and markers.
 * While OngoingTripViewModel reports an ongoing trip, a live segment joins the last entry to the
 * newest location from NmeaViewModel. Markers appear only for the first, last and manual entries,
 * with icons chosen by getMarkersForRoute, and tapping a marker navigates to that entry's pager.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.map.ui.JointType
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.map.ui.MarkerInfoWindow
import com.fenletix.android.map.ui.Polyline
import com.fenletix.android.map.ui.getEntityId
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.format
import com.fenletix.android.support.Decoration
import com.fenletix.logbook.feature.nmea.ui.NmeaViewModel
import com.fenletix.logbook.feature.trips.TripRoute
import com.fenletix.logbook.feature.trips.enums.Light
import com.fenletix.logbook.feature.trips.enums.LogEntryType
import com.fenletix.logbook.feature.trips.enums.Narrative
import com.fenletix.logbook.feature.trips.enums.Weather
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.latLng
import com.fenletix.logbook.feature.trips.realm.hasLights
import com.fenletix.logbook.feature.trips.realm.isAuto
import com.fenletix.logbook.feature.trips.realm.isManual
import com.fenletix.logbook.feature.trips.realm.type
import com.fenletix.logbook.feature.trips.realm.weather
import com.fenletix.logbook.feature.trips.support.narrativeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The ongoing-trip model is requested with the activity as owner, so it is shared with other
 * screens of that activity rather than scoped to this route.
 */
@Composable
fun MapContext.TripMapRoute(
	model: TripMapRouteViewModel = hiltViewModel(),
	ongoingTripModel: OngoingTripViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
	nmeaModel: NmeaViewModel = hiltViewModel()
) {
	val androidContext = LocalContext.current
	val scope = rememberCoroutineScope()
	// The collected location may be null, and the live segment below drops it in that case.
	val locationUpdates by nmeaModel.locationUpdates().collectAsState()
	val isOngoingTrip by ongoingTripModel.isOngoingTrip.collectAsState()

	// Keyed on Unit, so forTrip runs once when this route enters composition, not on every
	// recomposition.
	LaunchedEffect(Unit) {
		model.forTrip(getEntityId(Trip::class))
	}
	// Make references to the models flows locally
	val coloredEntries by model.coloredEntries.collectAsState()
	val markerEntries by remember(coloredEntries) {
		// Each pair holds a route index and an entry, and only the first, the last and any manual
		// entry keep a marker; with five entries where only index 2 is manual, indices 0, 2 and 4
		// remain.
		derivedStateOf { coloredEntries.filterIndexed { index, (_, entry) -> index == 0 || index == coloredEntries.lastIndex || entry.isManual } }
	}
	val routes by model.routes.collectAsState()
	val positionFixLines by model.positionFixLines.collectAsState()
	val tripBounds by model.latLngBounds.collectAsState()

	// Set map bounds to trip entries
	if (tripBounds != null)
		// Keyed on Unit, so the camera is fitted only to the first non-null bounds; later bounds
		// values do not move it again.
		LaunchedEffect(Unit) {
			setBounds(tripBounds!!)
		}

	// Draw position fix lines
	positionFixLines.forEach { line ->
		Polyline(points = line,
		         clickable = false,
		         strokeColor = MaterialTheme.colorScheme.onBackground,
		         geodesic = false,
		         jointType = JointType.DEFAULT,
		         visible = true,
		         strokeWidth = 3f,
		         zIndex = 600f,
		         onClick = {})
	}

	// Draw trip route
	routes.forEach { (index, points) ->
		Polyline(points = points,
		         clickable = false,
		         strokeColor = TripRoute.ROUTE_COLORS[index],
		         geodesic = false,
		         jointType = JointType.DEFAULT,
		         visible = true,
		         strokeWidth = 5f,
		         zIndex = 600f,
		         onClick = {})
	}

	// Draw live tracking route
	if (isOngoingTrip == true) {
		// We need the last route index
		val lastRouteIndex by remember(coloredEntries) {
			// The live segment takes the color of the route the last entry belongs to.
			derivedStateOf { coloredEntries.lastOrNull()?.first }
		}

		// Live segment from the last entry to the current location
		val routeLivePoints = remember { mutableStateOf<List<LatLng>?>(null) }
		// If the entry list or the location updates change, recalculate (this is based on models flows and triggered by them)
		LaunchedEffect(coloredEntries, locationUpdates) {
			withContext(Dispatchers.Default) {
				// listOfNotNull drops either missing point, so the list has two points only when
				// the last entry has a position and a location fix exists.
				val result = listOfNotNull(coloredEntries.lastOrNull()?.second?.latLng, locationUpdates)
				// With fewer than two points the state is null, and the live polyline is not
				// drawn.
				routeLivePoints.value = if (result.size != 2) null else result
			}
		}
		// Both checks are needed because either the entry list or the computed segment can be
		// missing while the trip is ongoing.
		if (lastRouteIndex != null && routeLivePoints.value != null)
			Polyline(points = routeLivePoints.value!!,
			         clickable = false,
			         strokeColor = TripRoute.ROUTE_COLORS[lastRouteIndex!!],
			         geodesic = false,
			         jointType = JointType.DEFAULT,
			         visible = true,
			         strokeWidth = 5f,
			         zIndex = 600f,
			         onClick = {})
	}

	// Draw markers
	markerEntries.forEachIndexed { i, (index, entry) ->
		// Calculation of specific map marker depending on entry being first or last
		val icons by remember(i, entry) {
			derivedStateOf {
				// The flags use positions in the filtered list, which still match the full list's
				// ends because the first and last entries are always kept.
				getMarkersForRoute(entry, i == 0, i == markerEntries.lastIndex)
			}
		}

		// The label is null when the entry has no position, and the marker title is then null.
		val label = entry.latLng?.format(androidContext, Decoration.PLAIN)

		// Draw the marker itself
		MarkerInfoWindow(
			position = entry.latLng!!,
			anchor = if (icons.size == 1) Offset(0.5f, 0.5f) else Offset(0.5f, 1f),
			icon = icons[index % icons.size],
			title = label,
			zIndex = 800f,
			onClick = remember<MapContext.() -> Unit>(scope, entry) {
				{
					// Navigation runs in a coroutine on the route's remembered scope, and remember
					// keyed on scope and entry keeps the click lambda stable across
					// recompositions.
					scope.launch {
						navController.navigate(LogEntryPagerReference(entry))
					}
				}
			},
			content = { LogEntryInfoWindow(entry = entry) }
		)
	}
}

/**
 * Selection of the specific map marker depending on entry being first or last
 */
private fun getMarkersForRoute(entry: LogEntry, firstEntry: Boolean, lastEntry: Boolean) = when {
	// Branches are tried in order, so an automatic entry that is both first and last gets the
	// start markers.
	entry.isAuto && firstEntry -> TripRoute.MARKERS_START
	entry.isAuto && lastEntry -> TripRoute.MARKERS_STOP
	else -> when (entry.type) {
		// The plain marker list is also the fallback for automatic entries in the middle and for
		// manual entries.
		LogEntryType.AUTO, LogEntryType.MANUAL -> TripRoute.MARKERS
		LogEntryType.SAILS -> TripRoute.MARKERS_SAILS
		LogEntryType.ENGINE -> TripRoute.MARKERS_ENGINE
		// Light checks are tried in order, so an entry matching the navigation check gets those
		// markers even if a later check would also match; no match shows lights off.
		LogEntryType.LIGHTS -> when {
			entry.hasLights(Light.NAVIGATION) -> TripRoute.MARKERS_LIGHTS_NAVIGATION
			entry.hasLights(Light.NAVIGATION, Light.ENGINE) -> TripRoute.MARKERS_LIGHTS_NAVIGATION_MOTOR
			entry.hasLights(Light.ANCHOR) -> TripRoute.MARKERS_LIGHTS_ANCHOR
			else -> TripRoute.MARKERS_LIGHTS_OFF
		}

		LogEntryType.PHOTO -> TripRoute.MARKERS_PHOTO
		LogEntryType.POSITION_FIX -> TripRoute.MARKERS_POSITION_FIX
		LogEntryType.MAINTENANCE -> TripRoute.MARKERS_MAINTENANCE
		// Some narratives share a marker set, for example both dangerous-goods cases use JULIET
		// and quarantine and the stop order use LIMA; narratives not listed fall back to the
		// generic narrative markers.
		LogEntryType.NARRATIVE -> when (entry.narrativeEnum) {
			Narrative.DIVER_DOWN -> TripRoute.MARKERS_ALPHA
			Narrative.MANEUVERING_DIFFICULTY_STARTED -> TripRoute.MARKERS_DELTA
			Narrative.COURSE_ALT_PORT -> TripRoute.MARKERS_INDIA
			Narrative.COURSE_ALT_STARBOARD -> TripRoute.MARKERS_ECHO
			Narrative.BOAT_DISABLED -> TripRoute.MARKERS_FOXTROT
			Narrative.PILOT_REQUIRED -> TripRoute.MARKERS_GOLF
			Narrative.PILOT_OFFERING -> TripRoute.MARKERS_HOTEL
			Narrative.FIRE_WITH_DANGEROUS_GOODS -> TripRoute.MARKERS_JULIET
			Narrative.DANGEROUS_GOODS_LEAKING -> TripRoute.MARKERS_JULIET
			Narrative.COMMUNICATION_REQUEST -> TripRoute.MARKERS_KILO
			Narrative.QUARANTINE -> TripRoute.MARKERS_LIMA
			Narrative.HEALTHY_VESSEL -> TripRoute.MARKERS_QUEBEC
			Narrative.VESSEL_STOP_ORDER -> TripRoute.MARKERS_LIMA
			Narrative.VESSEL_STOPPED -> TripRoute.MARKERS_MIKE
			Narrative.MAN_OVER_BOARD -> TripRoute.MARKERS_OSCAR
			Narrative.REPORT_ON_BOARD_REQUEST -> TripRoute.MARKERS_PAPA
			Narrative.OPERATING_ASTERN_PROPULSION -> TripRoute.MARKERS_SIERRA
			Narrative.SENDING_DANGER_WARNING_MESSAGE -> TripRoute.MARKERS_UNIFORM
			Narrative.ASSISTANCE_REQUIRED -> TripRoute.MARKERS_VICTOR
			Narrative.MEDICAL_ASSISTANCE_REQUIRED -> TripRoute.MARKERS_WHISKEY
			Narrative.STOP_REQUEST_MESSAGE -> TripRoute.MARKERS_XRAY
			Narrative.ANCHOR_DRAGGING -> TripRoute.MARKERS_YANKEE
			Narrative.TUG_REQUEST -> TripRoute.MARKERS_ZULU
			Narrative.UNDER_WAY -> TripRoute.MARKERS_SIERRA_CHARLIE
			Narrative.BOAT_RAFT_ON_BOARD -> TripRoute.MARKERS_CHARLIE_WHISKEY
			Narrative.BOAT_RAFT_UNDER_WAY -> TripRoute.MARKERS_CHARLIE_YANKEE
			Narrative.BOAT_RAFT_ON_A_LINE -> TripRoute.MARKERS_DELTA_BRAVO
			else -> TripRoute.MARKERS_NARRATIVE
		}

		// Weather values not listed here, including a missing one, use the plain marker list.
		LogEntryType.WEATHER -> when (entry.weather) {
			Weather.SUN -> TripRoute.MARKERS_WEATHER_SUN
			Weather.SUN_CLOUDS -> TripRoute.MARKERS_WEATHER_SUN_CLOUDS
			Weather.CLOUDS -> TripRoute.MARKERS_WEATHER_CLOUDS
			Weather.SUN_RAIN -> TripRoute.MARKERS_WEATHER_SUN_RAIN
			Weather.RAIN -> TripRoute.MARKERS_WEATHER_RAIN
			Weather.THUNDER -> TripRoute.MARKERS_WEATHER_THUNDER
			Weather.RAIN_SNOW -> TripRoute.MARKERS_WEATHER_RAIN_SNOW
			Weather.FOG -> TripRoute.MARKERS_WEATHER_FOG
			else -> TripRoute.MARKERS
		}
	}
}
