/*
 * Shows a cockpit screen of live navigation values, choosing one of two layouts by whether
 * OngoingTripPreferences reports an ongoing trip, and wires injected presenters into the matching
 * data binding. Location, orientation, NMEA and depth callbacks write incoming values into
 * PartCockpitPresenter, while each location fix may also start a background task that recomputes
 * log, average and max speed. Listeners, the update receiver, the GPS ticker and the orientation
 * sensor are registered in onResume and released in onPause. Injection happens in onAttach, so the
 * presenters exist before onCreateView and onResume use them.
 */
package com.fenletix.logbook.fragments

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.DepthListener
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.NmeaConnectionListener
import com.fenletix.android.commons.api.OrientationListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.android.commons.sensors.OrientationSensor
import com.fenletix.logbook.R
import com.fenletix.logbook.concerns.CockpitDataTimeSeriesConcern
import com.fenletix.logbook.databinding.FragmentCockpitBinding
import com.fenletix.logbook.databinding.FragmentCockpitOngoingBinding
import com.fenletix.logbook.model.enums.OngoingTripState
import com.fenletix.logbook.preferences.OngoingTripPreferences
import com.fenletix.logbook.presenters.PartCockpitPresenter
import com.fenletix.logbook.presenters.PartControlsPresenter
import com.fenletix.logbook.presenters.PartWeatherButtonsPresenter
import com.fenletix.logbook.receivers.UpdateBroadcastReceiver
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.tasks.GpsStateTickerTask
import com.fenletix.logbook.tasks.UpdateCockpitTask
import javax.inject.Inject

/**
 * The layout lambda reads the same ongoing-trip preference as onCreateView, and the two must agree
 * because the binding class has to match the inflated layout; with no context it falls back to the
 * plain cockpit layout.
 */
class CockpitFragment : ComponentEnhancedFragment(
	{ fragment -> if (fragment.context?.let { OngoingTripPreferences.State[it]?.isOngoing } == true) R.layout.fragment_cockpit_ongoing else R.layout.fragment_cockpit },
	R.string.app_name
), SharedPreferences.OnSharedPreferenceChangeListener, DepthListener, LocationListener, NmeaConnectionListener, OrientationListener {

	// Only one of binding and ongoingBinding is assigned per view creation, depending on the
	// ongoing-trip state at that moment.
	var binding: FragmentCockpitBinding? = null

	var ongoingBinding: FragmentCockpitOngoingBinding? = null

	@Inject protected lateinit var partControlsPresenter: PartControlsPresenter

	@Inject
	protected lateinit var partWeatherButtonsPresenter: PartWeatherButtonsPresenter

	@Inject protected lateinit var partCockpitPresenter: PartCockpitPresenter

	@Inject protected lateinit var partCockpitDataTimeSeriesConcern: CockpitDataTimeSeriesConcern

	@Inject protected lateinit var locationSensor: LocationSensor

	@Inject protected lateinit var orientationSensor: OrientationSensor

	@Inject protected lateinit var nmeaService: NmeaService

	@Inject protected lateinit var persistenceHelper: PersistenceHelper

	private var gpsTicker: GpsStateTickerTask? = null

	private var updateCockpitTask: UpdateCockpitTask? = null

	// Refreshes the controls and weather presenters whenever the update broadcast arrives, which
	// happens only between onResume and onPause.
	private val updateReceiver = UpdateBroadcastReceiver {
		partControlsPresenter.notifyChange()
		partWeatherButtonsPresenter.notifyChange()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Runs after super.onAttach so the component is available, and before onCreateView, which
		// hands the injected presenters to the binding.
		component.inject(this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return super.onCreateView(inflater, container, savedInstanceState)?.also { view ->
			if (context?.let { OngoingTripPreferences.State[it]?.isOngoing } == true) {
				ongoingBinding = FragmentCockpitOngoingBinding.bind(view)?.apply {
					controls?.presenter = partControlsPresenter
					controls?.weather?.presenter = partWeatherButtonsPresenter
					cockpit?.presenter = partCockpitPresenter
				}
				// The time-series concern writes into the cockpit section of whichever layout is
				// active, so it is re-pointed on every view creation.
				partCockpitDataTimeSeriesConcern.cockpitDataBinding = ongoingBinding?.cockpit
			} else {
				binding = FragmentCockpitBinding.bind(view)?.apply {
					presenter = partControlsPresenter
					cockpit?.presenter = partCockpitPresenter
				}
				partCockpitDataTimeSeriesConcern.cockpitDataBinding = binding?.cockpit
			}
		}
	}

	override fun onResume() {
		super.onResume()
		PreferenceManager.getDefaultSharedPreferences(requireContext()).registerOnSharedPreferenceChangeListener(this)
		// Any earlier ticker is cancelled before a new one starts, so only one runs at a time; if
		// applicationComponent is null, gpsTicker stays null.
		gpsTicker?.cancel(true)
		gpsTicker = applicationComponent
			?.let { GpsStateTickerTask(it) }
			?.also { it.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR) }
		context?.registerReceiver(updateReceiver, updateReceiver.filter)
		locationSensor.checkPermission(requireActivity())
		orientationSensor.start(context, this, 3, 1000, null)
		// Passing a main-looper Handler means the NMEA callbacks below arrive on the UI thread,
		// where presenter fields are set.
		nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
	}

	override fun onPause() {
		// Each step mirrors a registration in onResume, so the listeners and receiver are active
		// only while the fragment is resumed.
		PreferenceManager.getDefaultSharedPreferences(requireContext()).unregisterOnSharedPreferenceChangeListener(this)
		gpsTicker?.cancel(true)
		gpsTicker = null
		context?.unregisterReceiver(updateReceiver)
		orientationSensor.stop(this)
		nmeaService.unregisterListener(this)
		super.onPause()
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		// all() on an empty grantResults array is true, so an empty result still reaches the
		// request-code check.
		if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
			if (requestCode == locationSensor.requestCode) {
				nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
			}
		}
	}

	override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
		// The isAdded guard keeps context available, and changes to any other preference key are
		// ignored; if no state is stored, STOPPED is used.
		if (isAdded && key == OngoingTripPreferences.State.getKey(context)) {
			partControlsPresenter.setOngoingTripState(OngoingTripPreferences.State.get(context, OngoingTripState.STOPPED))
		}
	}

	//region NMEA
	override fun onNmeaConnected() {
		partCockpitPresenter.nmeaAvailable = true
	}

	override fun onNmeaDisconnected() {
		partCockpitPresenter.nmeaAvailable = false
	}

	override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
		updateLogAvgMax(location)
		partCockpitPresenter.location = location
	}

	override fun onOrientationChanged(azimuth: Double, pitch: Double, roll: Double) {
		// The device azimuth drives the compass only while nmeaAvailable equals false; once NMEA
		// connects, water-referenced headings set the compass instead.
		if (partCockpitPresenter.nmeaAvailable == false) partCockpitPresenter.compass = azimuth
	}

	override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
		// A positioning-referenced heading is course over ground, a water-referenced one is the
		// compass value, and any other reference is dropped.
		when (reference) {
			Reference.POSITIONING -> partCockpitPresenter.cog = heading
			Reference.WATER -> partCockpitPresenter.compass = heading
			else -> Unit
		}
	}

	override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
		// Speed is split the same way: positioning reference goes to sog, water reference to speed
		// through water.
		when (reference) {
			Reference.POSITIONING -> partCockpitPresenter.sog = speed
			Reference.WATER -> {
				partCockpitPresenter.speed = speed
			}
			else -> Unit
		}
	}

	override fun onDepthChanged(depth: Double, dataSource: DataSource) {
		partCockpitPresenter.depth = depth
	}
	//endregion NMEA

	override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
	}

	override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
	}

	private fun updateLogAvgMax(location: LatLng) {
		// At most one task runs at a time; fixes arriving while it runs are dropped, not queued,
		// so the totals lag by at most one task.
		if (updateCockpitTask == null) {
			UpdateCockpitTask(persistenceHelper) { (log, average, max) ->
				if (log != null) partCockpitPresenter.log = log
				if (average != null) partCockpitPresenter.averageSpeed = average
				if (max != null) partCockpitPresenter.maxSpeed = max
				// Clearing the field in the callback lets the next fix start a fresh task, while
				// null results leave the previous presenter values in place.
				updateCockpitTask = null
			}.also { updateCockpitTask = it }.execute(location)
		}
	}
}
