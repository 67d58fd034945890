package com.fenletix.logbook.concerns

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.annotations.ForFragment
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
import com.fenletix.android.commons.support.geomagneticField
import com.fenletix.logbook.R
import com.fenletix.logbook.Z_INDEX_POSITION_COMPASS
import com.fenletix.logbook.Z_INDEX_POSITION_DECLINATION
import com.fenletix.logbook.Z_INDEX_POSITION_MARKER
import com.fenletix.logbook.feature.anchor_alarm.AnchorPreferences
import com.fenletix.logbook.model.enums.Light
import com.fenletix.logbook.model.helpers.lastLights
import com.fenletix.logbook.preferences.OngoingTripPreferences
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.support.Action
import javax.inject.Inject

@FragmentScope
class MapPositionMarkerConcern @Inject constructor(private val context: Context,
																									 @ForFragment private val activity: FragmentActivity,
																									 private val nmeaService: NmeaService,
																									 private val persistenceHelper: PersistenceHelper) : FragmentConcern, MapConcern, LocationListener, SharedPreferences.OnSharedPreferenceChangeListener {

	companion object {
		private val LOG_TAG = MapPositionMarkerConcern::class.simpleName
	}

	private var interaction: Interaction? = null

	/**
	 * Freshest location
	 */
	private var currentLocation: LatLng? = null

	/**
	 * Freshest location time
	 */
	private var currentLocationTime: Long = 0

	/**
	 * Freshest course over ground heading
	 */
	private var currentCog: Double? = null

	/**
	 * Freshest course over ground heading time
	 */
	private var currentCogTime: Long = 0

	/**
	 * Freshest water heading (compass)
	 */
	private var currentHeading: Double? = null

	/**
	 * Freshest water heading time
	 */
	private var currentHeadingTime: Long = 0


	var showCompass = true
	var isInteractive: Boolean = true

	private var googleMapInteraction: GoogleMapInteraction? = null
	private var positionMarker: Marker? = null
	private var positionCompassMarker: Marker? = null
	private var positionDeclinationMarker: Marker? = null
	private var anchorCircle: Circle? = null

	private val freshLocationWithCog: Boolean
		get() {
			val time = System.currentTimeMillis()
			// Location and course over ground each count as fresh only if updated within the last
			// 20 seconds. Both must hold, so a stale COG alone is enough to switch the marker back
			// to compass heading.
			return time - currentLocationTime < 20_000L && time - currentCogTime < 20_000L
		}

	@DrawableRes
	private fun getMarkerIcon(): Int {
		val lights = persistenceHelper.lastLights()
		return when {
			// The icon reflects only these exact light combinations. Any other set, including
			// empty or three lights, falls back to the lights-off icon.
			lights.size == 2 && lights.contains(Light.NAVIGATION) && lights.contains(Light.ENGINE) -> R.drawable.marker_me_lights_navigation_engine
			lights.size == 1 && lights.contains(Light.NAVIGATION) -> R.drawable.marker_me_lights_navigation
			lights.size == 1 && lights.contains(Light.ANCHOR) -> R.drawable.marker_me_lights_anchor
			else -> R.drawable.marker_me_lights_off
		}
	}

	override fun onAttach(context: Context?) {
		super.onAttach(context)
		if (context is Interaction)
			interaction = context
	}

	// -----------------------------------------------------------------------------------------------------------------
	// | Lifecycle
	// -----------------------------------------------------------------------------------------------------------------
	override fun onResume() {
		super.onResume()
		// Callbacks are delivered on the main looper because they change map objects.
		nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
		updateAnchor()
		PreferenceManager.getDefaultSharedPreferences(context)
			.registerOnSharedPreferenceChangeListener(this)
	}

	override fun onPause() {
		PreferenceManager.getDefaultSharedPreferences(context)
			.unregisterOnSharedPreferenceChangeListener(this)
		nmeaService.unregisterListener(this)
		// Markers are removed on pause and set to null, so they are recreated from scratch on the
		// first location after resume.
		positionMarker?.remove()
		positionCompassMarker?.remove()
		positionDeclinationMarker?.remove()
		positionMarker = null
		positionCompassMarker = null
		positionDeclinationMarker = null
		super.onPause()
	}

	override fun onDetach() {
		interaction = null
	}

	// -----------------------------------------------------------------------------------------------------------------
	// | Menu
	// -----------------------------------------------------------------------------------------------------------------
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		menu.findItem(R.id.action_set_anchor)?.isVisible = anchorCircle == null
		menu.findItem(R.id.action_reset_anchor)?.isVisible = anchorCircle != null
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.action_set_anchor -> {
				Action.PERFORM_SET_ANCHOR.call(interaction)
				true
			}
			R.id.action_reset_anchor -> {
				Action.PERFORM_RESET_ANCHOR.call(interaction)
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	// -----------------------------------------------------------------------------------------------------------------
	// | Map
	// -----------------------------------------------------------------------------------------------------------------
	override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
		// Only changes to the anchor preference redraw the circle.
		if (key == AnchorPreferences.Anchor.getKey(context))
			updateAnchor()
	}

	override fun onMapReady(googleMapInteraction: GoogleMapInteraction?) {
		this.googleMapInteraction = googleMapInteraction
		updateAnchor()
	}

	override fun onMarkerClick(marker: Marker): Boolean {
		if (isInteractive) {
			if (marker == positionMarker) {
				val titles = listOfNotNull(
						when {
							// An anchor action is offered only when no trip is ongoing. Which
							// action depends on whether a circle is shown.
							OngoingTripPreferences.State.get(context).isNotOngoing -> if (anchorCircle == null) R.string.anchor_set else R.string.anchor_reset
							else -> null
						}).map { context.getString(it) }
				// With no actions to offer, no dialog opens, but the click is still consumed.
				if (titles.isNotEmpty()) {
					AlertDialog.Builder(activity, R.style.Theme_SailExpert_Dialog_Alert)
						.setTitle(R.string.actions)
						.setItems(titles.toTypedArray()) { _, index ->
							when (index) {
								// Index 0 is the only entry the list can hold, and the current
								// circle state decides set or reset.
								0 -> when (anchorCircle) {
									null -> Action.PERFORM_SET_ANCHOR.call(interaction)
									else -> Action.PERFORM_RESET_ANCHOR.call(interaction)
								}
							}
						}
						.show()
				}
			} else
				return super.onMarkerClick(marker)
		} else
			return super.onMarkerClick(marker)

		// Returning true consumes clicks on the position marker. Other markers go to the default
		// handling.
		return true
	}

	// -----------------------------------------------------------------------------------------------------------------
	// | Location
	// -----------------------------------------------------------------------------------------------------------------
	override fun onLocationChanged(location: LatLng, time: Long, horizontalAccuracy: Double?, dataSource: DataSource) {
		// Markers are created before the new location and time are stored. The freshness check
		// below therefore uses this fix's time, while the markers start at the location passed in.
		create(location)
		currentLocation = location
		currentLocationTime = time
		// The declination marker appears only when the compass is shown and both position and COG
		// are fresh. Otherwise it is removed, so it never stays on the map with outdated data.
		if (showCompass && freshLocationWithCog) {
			if (positionDeclinationMarker == null) {
				try {
					positionDeclinationMarker = googleMapInteraction?.addMarker(MarkerOptions().flat(true)
							.zIndex(Z_INDEX_POSITION_DECLINATION)
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_me_declination))
							.anchor(0.5f, 0.5f)
							.position(LatLng(location.latitude, location.longitude)))
				} catch (e: OutOfMemoryError) {
					// A failed bitmap allocation is recorded and leaves the marker null, so the
					// next location update tries to create it again.
					FirebaseCrashlytics.getInstance().recordException(e)
				}
			}
		} else {
			positionDeclinationMarker?.remove()
			positionDeclinationMarker = null
		}

		updatePosition(location)
	}

	override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
		// Empty
	}

	override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
		when (reference) {
			Reference.POSITIONING -> {
				currentCog = heading
				// COG time is taken from the last location fix, not the wall clock, so COG
				// freshness follows the position feed. A COG that arrives while fixes are stale is
				// already treated as stale.
				currentCogTime = currentLocationTime
				updateHeading(heading)
			}
			Reference.WATER -> {
				currentHeading = heading
				currentHeadingTime = System.currentTimeMillis()
				// Compass heading rotates the marker only when no fresh COG is available. While
				// COG is fresh it takes precedence and water heading is just recorded.
				if (!freshLocationWithCog) updateHeading(heading)
			}
			else -> {}
		}
	}

	override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
	}

	private fun updatePosition(location: LatLng) {
		positionMarker?.position = LatLng(location.latitude, location.longitude)
		positionCompassMarker?.position = LatLng(location.latitude, location.longitude)
		positionDeclinationMarker?.position = LatLng(location.latitude, location.longitude)
		updateDeclination()
	}

	private fun updateHeading(bearing: Double?) {
		if (!freshLocationWithCog) {
			positionDeclinationMarker?.remove()
			positionDeclinationMarker = null
		}

		bearing?.let { positionMarker?.rotation = it.toFloat() }
		updateDeclination()
	}

	private fun updateDeclination() {
		// Declination needs a known position. With no location yet, or no geomagnetic field for
		// it, the declination marker is removed rather than left with an old rotation.
		val declination = currentLocation?.let { location -> location.geomagneticField()?.declination }
		if (declination != null) {
			positionDeclinationMarker?.rotation = declination
		} else {
			positionDeclinationMarker?.remove()
			positionDeclinationMarker = null
		}
	}

	private fun create(location: LatLng) {
		// Before the map is ready nothing is created. The first location after onMapReady then
		// creates the markers.
		googleMapInteraction?.let { map ->
			if (showCompass) {
				if (positionCompassMarker == null) {
					try {
						positionCompassMarker = map.addMarker(MarkerOptions().flat(true)
								.zIndex(Z_INDEX_POSITION_COMPASS)
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_me_compass))
								.anchor(0.5f, 0.5f)
								.position(location))
					} catch (e: OutOfMemoryError) {
						FirebaseCrashlytics.getInstance().recordException(e)
					}
				}
			} else {
				positionCompassMarker?.remove()
				positionCompassMarker = null
			}

			if (positionMarker == null) {
				try {
					// The z-indexes 700, 701 and 702 stack the compass below the declination
					// marker and the position marker on top. The icon is chosen only when the
					// marker is created, so a change of lights shows after the marker is
					// recreated.
					positionMarker = map.addMarker(MarkerOptions().flat(true)
							.zIndex(Z_INDEX_POSITION_MARKER)
							.icon(BitmapDescriptorFactory.fromResource(getMarkerIcon()))
							.anchor(0.5f, 0.5f)
							.position(location))
				} catch (e: OutOfMemoryError) {
					FirebaseCrashlytics.getInstance().recordException(e)
				}
			}
		}
	}

	// -----------------------------------------------------------------------------------------------------------------
	// | Anchor
	// -----------------------------------------------------------------------------------------------------------------
	private fun updateAnchor() {
		// The circle is always rebuilt from preferences, so an unset or incomplete anchor clears
		// any circle already on the map.
		anchorCircle?.remove()
		anchorCircle = null
		val anchor = AnchorPreferences.Anchor.get(context)
			.takeIf { it.isSet }
			?.takeIf { it.latitude != null && it.longitude != null && it.alarmRadius != null }
		// These null checks are repeated so Kotlin can smart-cast the fields for LatLng and
		// radius.
		if (anchor != null && anchor.latitude != null && anchor.longitude != null && anchor.alarmRadius != null) {
			anchorCircle = googleMapInteraction?.addCircle(CircleOptions()
					.center(LatLng(anchor.latitude, anchor.longitude))
					.radius(anchor.alarmRadius)
					.strokeColor(ContextCompat.getColor(activity, R.color.anchorRadiusStroke))
					.fillColor(ContextCompat.getColor(activity, R.color.anchorRadiusFill)))
		}
		// The set and reset anchor menu items depend on whether anchorCircle exists, so the menu
		// has to be rebuilt after every change.
		activity.invalidateOptionsMenu()
	}
}
