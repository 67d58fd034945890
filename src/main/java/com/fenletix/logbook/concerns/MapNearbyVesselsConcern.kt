/*
 * Shows other vessels near the device's position as map markers and keeps them refreshed. Position
 * fixes from NmeaService only set currentLocation. A self-rescheduling task on handler reads that
 * position, queries the GraphQL backend through Apollo and RxJava, and posts the result to the
 * main looper. There updateMarkers reconciles nearByVessels and nearByMarkers, both keyed by
 * device id. onResume starts polling and the listeners and onPause stops them, a change to the
 * delay preference reschedules the next run, and tapping a marker's info window opens a
 * conversation with that vessel's device.
 */
package com.fenletix.logbook.concerns

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.preference.PreferenceManager
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.concerns.GoogleMapInteraction
import com.fenletix.android.commons.concerns.MapConcern
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.NearbyVesselsQuery
import com.fenletix.logbook.R
import com.fenletix.logbook.Z_INDEX_NEARBY_VESSEL
import com.fenletix.logbook.fragments.ConversationDetailFragment
import com.fenletix.logbook.model.helpers.fetchOrCreateConversationWith
import com.fenletix.logbook.net.errorLogger
import com.fenletix.logbook.preferences.MapPreferences
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.support.ApplicationAccount
import io.reactivex.functions.Consumer
import java.text.ParseException
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@FragmentScope
class MapNearbyVesselsConcern @Inject constructor(
	private val context: Context,
	private val account: ApplicationAccount,
	private val persistenceHelper: PersistenceHelper,
	private val apolloClient: ApolloClient?,
	private val nmeaService: NmeaService
) : FragmentConcern, MapConcern, LocationListener, SharedPreferences.OnSharedPreferenceChangeListener {

	companion object {
		private val LOG_TAG = MapNearbyVesselsConcern::class.simpleName
	}

	/**
	 * Milliseconds between queries; rescheduleUpdate replaces it with the preference value read at
	 * each run.
	 */
	private var delay: Long = MapPreferences.NearbyVesselsDelay.get(context)
	private var mainHandler = Handler(Looper.getMainLooper())

	private val handler = Handler()
	/**
	 * Checked by the task before it reschedules, so a run already executing when onPause fires
	 * does not queue another one.
	 */
	private val cancelled: AtomicBoolean = AtomicBoolean(false)

	// Queries vessels near the current location and reschedules itself until cancelled
	private val runnable: () -> Unit = {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Without a fix yet, no query is sent, but the task still reschedules below and tries
			// again after the delay.
			this.currentLocation?.apply {
				apolloClient
					?.query(NearbyVesselsQuery(latitude, longitude))
					?.let { call -> Rx2Apollo.from(call) }
					?.subscribe(Consumer<Response<NearbyVesselsQuery.Data>> { resp ->
						val result = resp.data()?.result
						// Drops this device's own entry from the results.
						val vessels = result?.filter { it.id != account.deviceId.toString() }
						vessels?.let {
							// The response may arrive off the main thread, and marker objects are
							// changed only on the main looper.
							mainHandler.post {
								updateMarkers(it)
							}
						}
					}, Consumer { t -> errorLogger(t) })
			}
			// Reschedules right after the query is issued, not after its response arrives.
			if (!cancelled.get()) rescheduleUpdate(MapPreferences.NearbyVesselsDelay.get(context))
		}
	}

	// Single instance so that pending posts can be removed again
	private val updateTask = Runnable { runnable() }

	/**
	 * Latest query result per device id; onInfoWindowClick uses it to find the vessel behind a
	 * tapped marker.
	 */
	private val nearByVessels = mutableMapOf<String, NearbyVesselsQuery.Result>()
	private val nearByMarkers = mutableMapOf<String, Marker>()

	private var currentLocation: LatLng? = null

	private var googleMapInteraction: GoogleMapInteraction? = null
	private var interaction: Interaction? = null

	override fun onAttach(context: Context?) {
		if (context is Interaction) interaction = context
	}

	override fun onResume() {
		super.onResume()
		PreferenceManager.getDefaultSharedPreferences(context)
			.registerOnSharedPreferenceChangeListener(this)
		nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
		cancelled.set(false)
		// Runs the first query at once; each run then queues the next one.
		handler.post(updateTask)
	}

	override fun onPause() {
		PreferenceManager.getDefaultSharedPreferences(context)
			.unregisterOnSharedPreferenceChangeListener(this)
		nmeaService.unregisterListener(this)
		cancelled.set(true)
		// Drops a pending run so polling stops while paused.
		handler.removeCallbacks(updateTask)
		super.onPause()
	}

	override fun onDetach() {
		interaction = null
	}

	override fun onMapReady(googleMapInteraction: GoogleMapInteraction?) {
		this.googleMapInteraction = googleMapInteraction
	}

	/**
	 * Removes each marker from the map while also emptying the map of markers.
	 */
	override fun onMapClear() {
		nearByMarkers.entries.removeAll {
			it.value.remove()
			true
		}
		nearByVessels.clear()
	}

	override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
		// Only the delay key matters; the new delay applies from the next run.
		if (key == MapPreferences.NearbyVesselsDelay.getKey(context)) {
			rescheduleUpdate(MapPreferences.NearbyVesselsDelay.get(context))
		}
	}

	override fun onLocationChanged(
		location: LatLng, time: Long, accuracy: Double?,
		dataSource: DataSource
	) {
		currentLocation = location
	}

	/**
	 * Only position is used, so heading, altitude and speed changes are ignored.
	 */
	override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
	}

	override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
	}

	override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
	}

	override fun onInfoWindowClick(marker: Marker) {
		// Reverse lookup from marker to device id, then to the stored vessel; an unknown marker
		// does nothing.
		nearByMarkers.entries.find { it.value == marker }?.key?.let { nearByVessels[it] }?.apply {
			if (account.deviceId.toString() != this.device.id) {
				// UUID.fromString throws if device.id is not a UUID string; if the conversation
				// has no uuid, nothing opens.
				val uuid = persistenceHelper.fetchOrCreateConversationWith(
					UUID.fromString(device.id),
					name
				).uuid ?: return
				interaction?.goto(ConversationDetailFragment.create(uuid))
			}
		}
	}

	/**
	 * For example, with markers for A and B and a result of B and C: A is removed, B is moved and
	 * retitled, and C gets a new marker.
	 */
	private fun updateMarkers(vessels: Collection<NearbyVesselsQuery.Result>) {
		// These are the ids in the new result; existing markers whose id is not in this list are
		// removed.
		val idsToDelete = vessels.map { it.device.id }
		nearByMarkers.entries.removeAll {
			if (!idsToDelete.contains(it.key)) {
				nearByVessels.remove(it.key)
				it.value.remove()
				true
			} else false
		}

		vessels.forEach {
			nearByVessels[it.device.id] = it

			if (nearByMarkers[it.device.id] != null) {
				try {
					nearByMarkers[it.device.id]?.position = LatLng(it.latitude, it.longitude)
					nearByMarkers[it.device.id]?.title = it.name
				} catch (e: ParseException) {
					FirebaseCrashlytics.getInstance().recordException(e)
				}
			} else {
				// addMarker runs only after onMapReady; before that no marker is stored, so the
				// vessel gets a marker on a later run.
				val marker = googleMapInteraction?.addMarker(MarkerOptions()
					.position(LatLng(it.latitude, it.longitude))
					.title(it.name)
					.zIndex(Z_INDEX_NEARBY_VESSEL)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_yacht)))
				if (marker != null) nearByMarkers[it.device.id] = marker
			}
		}
	}

	/**
	 * With null, the last stored delay is reused.
	 */
	private fun rescheduleUpdate(delay: Long? = null) {
		this.delay = delay ?: this.delay
		// Removing first keeps at most one pending run, so a preference change does not start a
		// second polling chain.
		handler.removeCallbacks(updateTask)
		handler.postDelayed(updateTask, this.delay)
	}

}
