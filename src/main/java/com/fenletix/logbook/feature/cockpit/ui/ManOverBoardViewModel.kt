/*
 * Runs a man-over-board action: it takes position fixes from the NMEA service and, once a start is
 * requested and a fix younger than 20 seconds exists, saves a rescue point of interest, makes it
 * the point target, switches sonar on, logs a narrative entry and marks MOB active. The active
 * state is mirrored from shared preferences into a StateFlow, loaded at init and reloaded whenever
 * its key changes. Both listeners are registered in init and removed in onCleared. A start made
 * before a usable fix stays requested, so the next location update completes it.
 */
package com.fenletix.logbook.feature.cockpit.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.TargetPreferences
import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.toValue
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.compareAndDo
import com.fenletix.android.support.currentTimeZoneOffset
import com.fenletix.android.support.format
import com.fenletix.logbook.feature.cockpit.CockpitPreferences
import com.fenletix.logbook.feature.cockpit.R
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import com.fenletix.logbook.feature.pois.realm.toTarget
import com.fenletix.logbook.feature.trips.enums.Narrative
import com.fenletix.logbook.feature.trips.realm.createNarrativeEntry
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ManOverBoardViewModel @Inject constructor(
	@ApplicationContext val context: Context,
	val persistenceHelper: PersistenceHelper,
	val nmeaService: NmeaService,
) : ViewModel() {

	//region Location listener and state
	private val _location = AtomicReference<LatLng?>(null)
	/**
	 * Fix time in milliseconds, checked against System.currentTimeMillis in getLocation.
	 */
	private val _locationTime = AtomicLong(0)
	private val isMobPending = AtomicBoolean(false)
	/**
	 * Set by start and cleared only after the MOB is written, so a request outlives missing or
	 * stale fixes.
	 */
	val isMobRequested = AtomicBoolean(false)
	/**
	 * Written from IO coroutines and on preference changes; observers get the read-only
	 * isMobActive.
	 */
	val _isMobActive = MutableStateFlow<Boolean>(false)
	val isMobActive = _isMobActive.asStateFlow()

	private val locationListener = object : LocationListener {
		override suspend fun onLocationChanged(
			location: LatLng,
			time: Long,
			accuracy: Double?,
			dataSource: DataSource
		) {
			// Location and time are stored before attemptMOB runs, so it sees this fix; a fix
			// timed at t passes the age check until t + 19999 ms.
			_location.set(location)
			_locationTime.set(time)
			attemptMOB()
		}

		override suspend fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
			// NO-OP
		}

		override suspend fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
			// NO-OP
		}

		override suspend fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
			// NO-OP
		}
	}

	/**
	 * Only the MOB active key triggers a reload, so changes from stop or attemptMOB reach the flow
	 * again.
	 */
	private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
		if (key == CockpitPreferences.ManOverBoardActive.key) {
			viewModelScope.launch(Dispatchers.IO) { _isMobActive.value = CockpitPreferences.ManOverBoardActive.get(context) }
		}
	}

	// Only a location younger than 20 seconds is usable
	private fun getLocation(): LatLng? = _location.get()
		?.takeIf { System.currentTimeMillis() - _locationTime.get() < 20 * 1000 }

	/**
	 * The flow holds false until this first background read finishes.
	 */
	init {
		viewModelScope.launch(Dispatchers.IO) {
			_isMobActive.value = CockpitPreferences.ManOverBoardActive.get(context)
		}

		context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
		nmeaService.registerListener(locationListener)
	}

	/**
	 * Listeners are removed so no callbacks reach a cleared ViewModel.
	 */
	override fun onCleared() {
		context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
		nmeaService.unregisterListener(locationListener)
		super.onCleared()
	}
	//endregion


	//region Functions

	fun start() {
		// An already active MOB ignores start; otherwise the first try runs now and later fixes
		// retry.
		if (!_isMobActive.value) {
			isMobRequested.set(true)
			attemptMOB()
		}
	}

	/**
	 * The flow drops to false at once; resetting the preference then fires preferencesListener,
	 * which reads the value again.
	 */
	fun stop() {
		viewModelScope.launch(Dispatchers.IO) {
			_isMobActive.value = false
			CockpitPreferences.ManOverBoardActive.reset(context)
			TargetPreferences.PointTargets.reset(context)
		}
	}

	fun attemptMOB() {
		// Without a fix, or with one 20 seconds old or more, nothing happens and the request stays
		// pending.
		getLocation()?.let { location ->
			if (isMobRequested.get()) {
				// The write is guarded by isMobPending through compareAndDo.
				isMobPending.compareAndDo {
					viewModelScope.launch(Dispatchers.IO) {
						// POI, targets, sonar and narrative entry are written inside one realm
						// write block.
						persistenceHelper.realm.write {
							val moment = Date().format(currentTimeZoneOffset(), Decoration.DATE_TIME_SHORT)
							val mob = createOrUpdate(
								PointOfInterest(
									description = moment,
									latitude = location.latitude,
									longitude = location.longitude,
									name = context.getString(R.string.mob),
									_icon = "POI_MARKER_RESCUE_2",
									zoom = 6.0,
								)
							)
							// The bearing target is cleared so the new point target is the one
							// left set.
							TargetPreferences.BearingTarget.reset(context)
							val target = mob.toTarget(2)
							TargetPreferences.PointTargets.setTarget(context, target)
							// Sonar is written only when it is off.
							if (!CockpitPreferences.Sonar.get(context))
								CockpitPreferences.Sonar.set(context, true)
							// Last COG and SOG readings may be null when the sensor has none.
							createNarrativeEntry(
								location,
								nmeaService.getLast(Sensor.COG_TRUE)?.toValue(),
								nmeaService.getLast(Sensor.SOG)?.toValue(),
								Narrative.MAN_OVER_BOARD,
							)
						}
						// Set only after the realm write block has returned.
						_isMobActive.value = true
						isMobRequested.set(false)
						CockpitPreferences.ManOverBoardActive.set(context, true)
					}
				}
			}
		}
	}
	//endregion
}
