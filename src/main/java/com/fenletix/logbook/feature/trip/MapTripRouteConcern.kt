/*
 * Draws a trip's routes and log entries on a Google map and keeps the ongoing trip's route
 * current. A background loader reads the chosen or ongoing trip and each route that makes it up
 * from Realm, builds one coloured polyline per route plus markers for selected entries, and posts
 * them to the main thread. After loading, an update runs every 5 seconds and appends only entries
 * newer than the last one drawn, while NMEA location fixes draw a live segment from that entry to
 * the current position. The background and main threads share lastLogEntry, colorIndex and the
 * marker map, and onMapReady must supply the map before anything is drawn.
 */
package com.fenletix.logbook.feature.trip

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.concerns.FragmentWithLoaderConcern
import com.fenletix.android.commons.concerns.GoogleMapInteraction
import com.fenletix.android.commons.concerns.MapConcern
import com.fenletix.android.commons.model.realm.Entity
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.createBitmap
import com.fenletix.android.support.noop
import com.fenletix.logbook.fragments.LogEntryPagerFragment
import com.fenletix.logbook.model.enums.Light
import com.fenletix.logbook.model.enums.LogEntryAuto
import com.fenletix.logbook.model.enums.LogEntryType
import com.fenletix.logbook.feature.trips.enums.Narrative
import com.fenletix.logbook.model.enums.OngoingTripState
import com.fenletix.logbook.model.enums.Weather
import com.fenletix.logbook.model.helpers.logEntriesResult
import com.fenletix.logbook.model.helpers.ongoingTrip
import com.fenletix.logbook.model.helpers.wholeTrip
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.preferences.OngoingTripPreferences
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.support.latLng
import com.fenletix.logbook.support.narrativeEnum
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Inject

@Suppress("JoinDeclarationAndAssignment")
@FragmentScope
class MapTripRouteConcern @Inject constructor(
	private val context: Context,
	private val nmeaService: NmeaService,
	val persistenceHelper: PersistenceHelper) : FragmentWithLoaderConcern(false), MapConcern, LocationListener {

	/**
	 * Set only when the attached context implements Interaction; it is used to open the log entry
	 * pager from an info window.
	 */
	private var interaction: Interaction? = null
	private var googleMapInteraction: GoogleMapInteraction? = null
	/**
	 * The single live segment from the route end to the current position; it is removed and
	 * replaced on every redraw.
	 */
	private var polylineFromRouteEnd: Polyline? = null
	/**
	 * The latest fix, kept so that an update can redraw the live segment once new entries have
	 * moved the route end.
	 */
	private var lastLocation: LatLng? = null
	/**
	 * When this is null or no trip with this id is found, the ongoing trip is shown.
	 */
	var tripIdToLoad: String? = null

	/**
	 * A detached copy of the newest entry drawn; its timestamp is the lower bound for the next
	 * query, and null means the next query starts from the first entry.
	 */
	private var lastLogEntry: LogEntry? = null
	/**
	 * Colour index of the last route drawn, which the updates reuse so that appended segments
	 * match the ongoing route.
	 */
	private var colorIndex: Int = 0

	override fun onAttach(context: Context?) {
		if (context is Interaction)
			interaction = context
	}

	override fun onResume() {
		super.onResume()

		// The listener is registered only when the base class provides a handler, and it is
		// removed again in onPause.
		handler?.let { nmeaService.registerListener(this, it) }
	}

	override fun onPause() {
		nmeaService.unregisterListener(this)
		super.onPause()
	}

	override fun onDetach() {
		interaction = null
	}

	/**
	 * Maps each marker shown to a detached copy of its entry. It is filled on the main thread and
	 * read by the info window and entity lookups.
	 */
	private val logEntryMarkers = HashMap<Marker, LogEntry>(100)

	override val loaderRunnable: () -> Unit = {
		persistenceHelper.use { realm ->
			val ongoingTrip: Trip? = realm.ongoingTrip()
			val trip = tripIdToLoad?.let { persistenceHelper.fetch(realm, Trip::class, it) } ?: ongoingTrip
			// Each route returned by wholeTrip gets its own polyline and colour.
			val tripRoutes: RealmResults<Trip>? = if (trip != null) realm.wholeTrip(trip) else null

			var routeColorIndex = 0
			var lastLogEntry: LogEntry? = null
			tripRoutes?.forEach { route ->
				checkCancelled()

				// Stores the index so that updateRunnable continues in the same colour; after the
				// loop it holds the last route's index.
				colorIndex = routeColorIndex
				val polyline = PolylineOptions()
					.zIndex(600.0f)
					.width(5.0f)
				// setUpLogEntries reads the field lastLogEntry, not this local, and the field is
				// null after onMapReady, so every route is read in full.
				lastLogEntry = setUpLogEntries(realm, ongoingTrip?.id, route, polyline, routeColorIndex)
				polyline.color(TripRoute.ROUTE_COLORS[routeColorIndex])
				Handler(Looper.getMainLooper()).post { googleMapInteraction?.addPolyline(polyline) }
				// Wraps around the palette. For example, with three colours the fourth route
				// reuses colour 0.
				routeColorIndex = (routeColorIndex + 1) % TripRoute.ROUTE_COLORS.size
			}
			// copyFromRealm detaches the entry so it stays readable after the Realm closes and
			// from the main thread.
			this.lastLogEntry = lastLogEntry?.let(realm::copyFromRealm)
			scheduleUpdate()
		}
	}

	private val updateRunnable: () -> Unit = {
		persistenceHelper.use { realm ->
			try {
				// Without an ongoing trip nothing is rescheduled, so polling stops here.
				realm.ongoingTrip()?.let { trip ->
					val polyline = PolylineOptions()
						.zIndex(600.0f)
						.width(5.0f)
					// Only entries after lastLogEntry are read; when there are none, the previous
					// entry is kept as the route end.
					lastLogEntry = setUpLogEntries(realm, trip.id, trip, polyline, colorIndex)?.let(realm::copyFromRealm) ?: lastLogEntry
					polyline.color(TripRoute.ROUTE_COLORS[colorIndex])
					Handler(Looper.getMainLooper()).post {
						googleMapInteraction?.addPolyline(polyline)
						// Redraws the live segment so it starts from the new route end.
						lastLocation?.let(this::updatePolylineFromRouteEnd)
					}
					scheduleUpdate()
				}
			} catch (ie: InterruptedException) {
				/* ignored */
			}
		}
	}

	override fun onMapReady(googleMapInteraction: GoogleMapInteraction?) {
		this.googleMapInteraction = googleMapInteraction

		// Clearing this makes the next load read every entry and mark the first one as the start.
		lastLogEntry = null
		reload()
	}

	override fun onMapClear() {
		// Removing through the iterator takes each marker off the map and empties the map without
		// a concurrent modification error.
		val iterator = logEntryMarkers.entries.iterator()
		while (iterator.hasNext()) {
			val entry = iterator.next()
			entry.key.remove()
			iterator.remove()
		}
	}

	override fun onLocationChanged(
		location: LatLng,
		time: Long,
		accuracy: Double?,
		dataSource: DataSource) {

		lastLocation = location
		updatePolylineFromRouteEnd(location)
	}

	override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
		noop()
	}

	override fun onHeadingChanged(
		heading: Double,
		to: Heading,
		reference: Reference,
		dataSource: DataSource) {
		noop()
	}

	override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
		noop()
	}

	override fun getEntityMarker(marker: Marker): Entity? = logEntryMarkers[marker]

	/**
	 * Opens the pager on the entry's uuid; nothing happens for unknown markers or when no
	 * interaction is attached.
	 */
	override fun onInfoWindowClick(marker: Marker) {
		logEntryMarkers[marker]?.uuid?.let { interaction?.goto(LogEntryPagerFragment.create(it)) }
	}

	private fun setUpLogEntries(
		realm: Realm,
		ongoingTripId: String?,
		trip: Trip,
		polyline: PolylineOptions,
		colorIndex: Int): LogEntry? {

		// Returns entries newer than lastLogEntry, or all entries when it is null, sorted by
		// timestamp.
		val entries = realm.logEntriesResult(
			trip = trip,
			auto = LogEntryAuto.BOTH,
			after = lastLogEntry?.timestamp,
			sortBy = LogEntry::timestamp.name)

		// Thin out automatic entries so that roughly 1000 of them end up on the route
		val entryStep = entries.count() / 1000
		// For example, 2500 entries give a step of 2, so automatic entries at even indices are
		// kept; fewer than 1000 give a step of 0, which keeps all of them. Entries that are not
		// automatic are always kept.
		entries.forEachIndexed { index, entry ->
			if (entry != null
				&& (entryStep == 0 || index % entryStep == 0 || entry.type != LogEntryType.AUTO)) {
				val location: LatLng? = entry.latitude?.let { lat -> entry.longitude?.let { lon -> LatLng(lat, lon) } }
				if (location != null) {
					setUpMarker(
						realm = realm,
						entry = entry,
						first = lastLogEntry == null && index == 0,
						last = trip.id != ongoingTripId && index == entries.size - 1,
						colorIndex = colorIndex)
					// Every kept entry that has coordinates extends the line, whether or not it
					// gets a marker.
					polyline.add(location)
				}
			}
			checkCancelled()
		}
		// Returns the newest entry even if it was filtered out or has no coordinates, and returns
		// null when nothing is new.
		return entries.lastOrNull()
	}

	private fun setUpMarker(
		realm: Realm,
		entry: LogEntry,
		first: Boolean,
		last: Boolean,
		colorIndex: Int) {

		// Automatic entries get a marker only when they start or end a route.
		if (entry.type != LogEntryType.AUTO || first || last) {
			val location: LatLng? = entry.latitude?.let { lat -> entry.longitude?.let { lon -> LatLng(lat, lon) } }
			if (location != null) {
				// Each marker array holds one drawable per route colour and is indexed by
				// colorIndex.
				val markers = getMarkersForRoute(first, last, entry)
				val markerOptions = MarkerOptions()
					.position(location)
					.title(entry.comment)
					.icon(getBitmapDescriptor(markers[colorIndex]))
					.zIndex(800.0f)
				// The copy is made before posting because the managed entry must not be read on
				// the main thread after the Realm is closed.
				val entryFixed = realm.copyFromRealm(entry)
				Handler(Looper.getMainLooper()).post {
					googleMapInteraction?.addMarker(markerOptions)?.let { logEntryMarkers[it] = entryFixed }
				}
			}
		}
	}

	/**
	 * Start takes priority over stop, so a finished route with a single entry shows the start
	 * marker.
	 */
	private fun getMarkersForRoute(firstEntry: Boolean, lastEntry: Boolean, entry: LogEntry): IntArray {
		return if (firstEntry)
			TripRoute.MARKERS_START
		else if (lastEntry)
			TripRoute.MARKERS_STOP
		else
			getMarkersForType(entry.type, entry)
	}

	private fun getMarkersForType(type: LogEntryType, entry: LogEntry): IntArray =
		when (type) {
			LogEntryType.MANUAL, LogEntryType.AUTO -> TripRoute.MARKERS
			LogEntryType.LIGHTS -> getMarkersForLights(entry)
			LogEntryType.ENGINE -> TripRoute.MARKERS_ENGINE
			LogEntryType.SAILS -> TripRoute.MARKERS_SAILS
			LogEntryType.WEATHER -> getMarkersForWeather(entry.weather)
			LogEntryType.PHOTO -> TripRoute.MARKERS_PHOTO
			LogEntryType.MAINTENANCE -> TripRoute.MARKERS_MAINTENANCE
			LogEntryType.NARRATIVE ->
				when (entry.narrativeEnum()) {
					Narrative.UNDER_WAY -> TripRoute.MARKERS_SIERRA_CHARLIE
					Narrative.DIVER_DOWN -> TripRoute.MARKERS_ALPHA
					Narrative.MANEUVERING_DIFFICULTY_STARTED -> TripRoute.MARKERS_DELTA
					Narrative.MAN_OVER_BOARD -> TripRoute.MARKERS_OSCAR
					Narrative.PILOT_REQUIRED -> TripRoute.MARKERS_GOLF
					Narrative.PILOT_OFFERING -> TripRoute.MARKERS_HOTEL
					Narrative.COURSE_ALT_PORT -> TripRoute.MARKERS_INDIA
					Narrative.ASSISTANCE_REQUIRED -> TripRoute.MARKERS_VICTOR
					Narrative.MEDICAL_ASSISTANCE_REQUIRED -> TripRoute.MARKERS_WHISKEY
					Narrative.ANCHOR_DRAGGING -> TripRoute.MARKERS_YANKEE
					Narrative.BOAT_DISABLED -> TripRoute.MARKERS_FOXTROT
					Narrative.COMMUNICATION_REQUEST -> TripRoute.MARKERS_KILO
					Narrative.VESSEL_STOPPED -> TripRoute.MARKERS_MIKE
					Narrative.REPORT_ON_BOARD_REQUEST -> TripRoute.MARKERS_PAPA
					Narrative.HEALTHY_VESSEL -> TripRoute.MARKERS_QUEBEC
					Narrative.COURSE_ALT_STARBOARD -> TripRoute.MARKERS_ECHO
					Narrative.OPERATING_ASTERN_PROPULSION -> TripRoute.MARKERS_SIERRA
					Narrative.TUG_REQUEST -> TripRoute.MARKERS_ZULU
					Narrative.STOP_REQUEST_MESSAGE -> TripRoute.MARKERS_XRAY
					Narrative.VESSEL_STOP_ORDER -> TripRoute.MARKERS_LIMA
					Narrative.FIRE_WITH_DANGEROUS_GOODS -> TripRoute.MARKERS_JULIET
					Narrative.DANGEROUS_GOODS_LEAKING -> TripRoute.MARKERS_JULIET
					Narrative.QUARANTINE -> TripRoute.MARKERS_LIMA
					Narrative.BOAT_RAFT_ON_BOARD -> TripRoute.MARKERS_CHARLIE_WHISKEY
					Narrative.BOAT_RAFT_UNDER_WAY -> TripRoute.MARKERS_CHARLIE_YANKEE
					Narrative.BOAT_RAFT_ON_A_LINE -> TripRoute.MARKERS_DELTA_BRAVO
					Narrative.SENDING_DANGER_WARNING_MESSAGE -> TripRoute.MARKERS_UNIFORM
					else -> TripRoute.MARKERS_NARRATIVE
				}
		}

	/**
	 * When none of the checked lights is set, the lights-off marker is used.
	 */
	private fun getMarkersForLights(entry: LogEntry): IntArray =
		when {
			entry.hasLights(Light.NAVIGATION) -> TripRoute.MARKERS_LIGHTS_NAVIGATION
			entry.hasLights(Light.NAVIGATION, Light.ENGINE) -> TripRoute.MARKERS_LIGHTS_NAVIGATION_MOTOR
			entry.hasLights(Light.ANCHOR) -> TripRoute.MARKERS_LIGHTS_ANCHOR
			else -> TripRoute.MARKERS_LIGHTS_OFF
		}

	/**
	 * Null or unlisted weather falls back to the generic markers.
	 */
	private fun getMarkersForWeather(weather: Weather?): IntArray =
		when (weather) {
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

	/**
	 * Caches one descriptor per marker resource so each bitmap is created only once. The initial
	 * capacity is the colour count times 19.
	 */
	private val bitmapDescriptorMap = SparseArray<BitmapDescriptor>(TripRoute.ROUTE_COLORS.size * 19)
	private fun getBitmapDescriptor(marker: Int): BitmapDescriptor? {
		if (bitmapDescriptorMap.get(marker) == null) {
			bitmapDescriptorMap.put(marker, BitmapDescriptorFactory.fromBitmap(context.createBitmap(marker)))
		}
		return bitmapDescriptorMap.get(marker)
	}

	private fun updatePolylineFromRouteEnd(location: LatLng) {
		// The segment is drawn only while the trip state is RUNNING; in any other state the
		// existing segment is left as it is.
		val state: OngoingTripState = OngoingTripPreferences.State.get(context)
		if (state == OngoingTripState.RUNNING) {
			Handler(Looper.getMainLooper())
				.post {
					val latLng = lastLogEntry?.latLng()
					// Without a lastLogEntry the old segment is still removed, but no new one is
					// added.
					val options = latLng?.let {
						PolylineOptions()
							.zIndex(600.0f)
							.width(5.0f)
							.color(TripRoute.ROUTE_COLORS[colorIndex])
							.add(it, location)
					}
					polylineFromRouteEnd?.remove()
					options?.let { polylineFromRouteEnd = googleMapInteraction?.addPolyline(it) }
				}
		}
	}

	private fun scheduleUpdate() {
		// Nothing is scheduled when the base class has no handler.
		handler?.postDelayed({ updateRunnable() }, 5000)
	}
}
