/*
 * Compass screen that binds a data-bound layout to injected presenters and concerns, then feeds
 * location, orientation, heading and speed callbacks into the data presenter. Injection happens in
 * onAttach. The bindings are handed to the concerns in onCreateView. The orientation sensor and
 * NMEA listener are registered in onResume and removed in onPause. The device azimuth fills the
 * compass reading only while the presenter reports no NMEA connection; otherwise water-referenced
 * NMEA headings fill it. A boolean argument switches the target concern into man-over-board mode.
 */
package com.fenletix.logbook.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.NmeaConnectionListener
import com.fenletix.android.commons.api.OrientationListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.android.commons.sensors.OrientationSensor
import com.fenletix.logbook.R
import com.fenletix.logbook.concerns.CogTimeSeriesConcern
import com.fenletix.logbook.concerns.CompassConcern
import com.fenletix.logbook.concerns.CompassDataTimeSeriesConcern
import com.fenletix.logbook.concerns.CompassTargetConcern
import com.fenletix.logbook.databinding.FragmentCompassBinding
import com.fenletix.logbook.presenters.FragmentCompassPresenter
import com.fenletix.logbook.presenters.PartCompassDataPresenter
import com.fenletix.logbook.presenters.PartCompassModernPresenter
import com.fenletix.logbook.services.NmeaService
import javax.inject.Inject

class CompassFragment : ComponentEnhancedFragment(R.layout.fragment_compass, R.string.compass),
	LocationListener,
	NmeaConnectionListener,
	OrientationListener {

	companion object {

		const val ARG_MOB = "mob"

		/**
		 * Factory for the man-over-board variant; the flag must sit in the arguments before the
		 * view is created, because onCreateView reads it there.
		 */
		fun createMOB(): CompassFragment = CompassFragment().apply {
			arguments = Bundle().apply {
				putBoolean(ARG_MOB, true)
			}
		}
	}

	/**
	 * Set in onCreateView; onOrientationChanged dereferences it, so reading it before the view
	 * exists throws UninitializedPropertyAccessException.
	 */
	lateinit var binding: FragmentCompassBinding

	@Inject
	protected lateinit var locationManager: LocationManager

	@Inject
	protected lateinit var nmeaService: NmeaService

	@Inject
	protected lateinit var locationSensor: LocationSensor

	@Inject
	protected lateinit var orientationSensor: OrientationSensor

	@Inject
	protected lateinit var compassConcern: CompassConcern

	@Inject
	protected lateinit var partCompassModernPresenter: PartCompassModernPresenter

	@Inject
	protected lateinit var compassTargetConcern: CompassTargetConcern

	@Inject
	protected lateinit var cogTimeSeriesConcern: CogTimeSeriesConcern

	@Inject
	protected lateinit var persistenceHelper: PersistenceHelper

	@Inject
	protected lateinit var compassDataTimeSeriesConcern: CompassDataTimeSeriesConcern

	@Inject
	protected lateinit var fragmentCompassPresenter: FragmentCompassPresenter

	@Inject
	protected lateinit var partCompassDataPresenter: PartCompassDataPresenter

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Injecting here fills the lateinit fields before onCreate and onCreateView touch them.
		component.inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// On screens larger than "normal" the app's name is used as title
		if (resources.configuration.screenLayout.and(Configuration.SCREENLAYOUT_SIZE_MASK) >
			Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			setFragmentTitle(getString(R.string.app_name))
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? = super.onCreateView(inflater, container, savedInstanceState)?.apply {
		binding = FragmentCompassBinding.bind(this)
		binding.presenter = fragmentCompassPresenter
		binding.compass.presenter = partCompassModernPresenter
		binding.data.presenter = partCompassDataPresenter
		compassConcern.compassBinding = binding.compass
		compassConcern.fixPolar = true
		compassTargetConcern.compassBinding = binding.compass
		cogTimeSeriesConcern.compassBinding = binding.compass
		compassDataTimeSeriesConcern.compassDataBinding = binding.data
		// A missing flag defaults to false, so a fragment made by the plain constructor leaves the
		// man-over-board setting untouched.
		arguments?.let { arguments ->
			if (arguments.getBoolean(ARG_MOB, false))
				compassTargetConcern.manOverBoard = true
		}

	}

	override fun onResume() {
		super.onResume()
		requireActivity().let {
			locationSensor.checkPermission(it)
		}
		// Started on each resume with this fragment as listener; onPause stops it with the same
		// listener, so the two must stay paired.
		orientationSensor.start(activity, this, SensorManager.SENSOR_DELAY_NORMAL, 1000, null)
		// Matched by unregisterListener in onPause; onRequestPermissionsResult registers again
		// once location permission is granted.
		nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
		view?.let { view ->
			// Warn when the GPS is disabled
			if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				snackbar = (Snackbar.make(view, R.string.gps_disabled, Snackbar.LENGTH_INDEFINITE)
					.setActionTextColor(Color.WHITE)
					.setAction("Enable") {
						it.context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
					})
			}
		}
	}

	override fun onPause() {
		nmeaService.unregisterListener(this)
		orientationSensor.stop(this)
		super.onPause()
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		// Kotlin's all returns true for an empty array, so an empty grantResults also passes this
		// check.
		if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
			when (requestCode) {
				// Any other request code is ignored, even when every permission was granted.
				locationSensor.requestCode -> {
					nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
				}
			}
		}
	}

	override fun onNmeaConnected() {
		fragmentCompassPresenter.nmeaAvailable = true
	}

	override fun onNmeaDisconnected() {
		fragmentCompassPresenter.nmeaAvailable = false
	}

	/**
	 * Accuracy changes are deliberately ignored.
	 */
	override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

	override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
		partCompassDataPresenter.location = location
		// A null accuracy is passed through unchanged.
		partCompassDataPresenter.accuracy = accuracy
	}

	override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
		partCompassDataPresenter.altitude = altitude
	}

	override fun onOrientationChanged(azimuth: Double, pitch: Double, roll: Double) {
		// While NMEA is connected, the device azimuth is dropped, so it cannot overwrite the
		// water-referenced heading that onHeadingChanged writes to compass.
		if (!fragmentCompassPresenter.nmeaAvailable) {
			binding.data.presenter?.apply {
				compass = azimuth
			}
		}
	}

	override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
		// Positioning headings become course over ground and water headings become the compass
		// value; any other reference is discarded.
		when (reference) {
			Reference.POSITIONING -> {
				partCompassDataPresenter.cog = heading
			}
			Reference.WATER -> {
				partCompassDataPresenter.compass = heading
			}
			else -> {}
		}
	}

	override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
		// Positioning speed becomes speed over ground and water speed becomes speed through water;
		// any other reference is discarded.
		when (reference) {
			Reference.POSITIONING -> {
				partCompassDataPresenter.sog = speed
			}
			Reference.WATER -> {
				partCompassDataPresenter.speed = speed
			}
			else -> {}
		}
	}
}
