/*
 * Shows a dialog where the user either types coordinates or takes the latest GPS fix, then hands
 * the chosen LatLng to a callback. Callers chain initial() and onFinish() before showing it, and
 * onCreateDialog seeds the input with the initial value. While resumed, the fragment listens to
 * the NMEA service and runs a ticker that refreshes the GPS status icon from lastLocation. onPause
 * undoes both. validateLocation keeps the GPS button enabled only while a fix is known.
 */
package com.fenletix.logbook.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater

import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.databinding.DialogLocationPickerBinding
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.android.commons.support.getLatLng
import com.fenletix.android.commons.support.initialize
import com.fenletix.logbook.R
import com.fenletix.logbook.fragments.ComponentEnhancedDialogFragment
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.support.updateGpsStatusIcon
import com.fenletix.logbook.tasks.GpsIndicatorTickerTask

import javax.inject.Inject

class CoordinatesDialog : ComponentEnhancedDialogFragment(), LocationListener {

	@Inject
	protected lateinit var nmeaService: NmeaService

	@Inject
	protected lateinit var locationSensor: LocationSensor

	private lateinit var binding: DialogLocationPickerBinding
	private var gpsTicker: GpsIndicatorTickerTask? = null
	/**
	 * Holds the newest accepted fix; both the GPS button and the ticker read it.
	 */
	private var lastLocation: LatLng? = null
	private var initial: LatLng? = null
	private var alertDialog: AlertDialog? = null
	/**
	 * Defaults to a no-op, so a dialog shown without onFinish passes its value nowhere.
	 */
	private var onFinish: (LatLng) -> Unit = {}

	/**
	 * Yields null when either coordinate is null, and the Set button then does nothing with it.
	 */
	private val latLng: LatLng?
		get() = lat?.let { lat -> lng?.let { lng -> LatLng(lat, lng) } }

	private val lat: Double?
		get() = binding.coordinates.getLatLng().latitude

	private val lng: Double?
		get() = binding.coordinates.getLatLng().longitude

	fun initial(latLng: LatLng): CoordinatesDialog = apply {
		this.initial = latLng
	}

	fun onFinish(block: (LatLng) -> Unit) = apply {
		this.onFinish = block
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		component.inject(this)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		binding = DialogLocationPickerBinding.inflate(LayoutInflater.from(context))
		binding.coordinates.initialize(initial)
		alertDialog = AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
			.setIcon(R.drawable.ic_gps_fixed)
			.setTitle(R.string.dialog_coordinates_title)
			.setView(binding.root)
			.setPositiveButton(R.string.set) { _, _ -> latLng?.let { onFinish(it) } }
			.setNeutralButton(R.string.gps) { _, _ -> lastLocation?.let { onFinish(it) } }
			.setNegativeButton(android.R.string.cancel) { _, _ -> dismiss() }
			.create()
		// Safe to assert, because alertDialog was assigned just above.
		return alertDialog!!
	}

	override fun onResume() {
		super.onResume()
		activity?.let { locationSensor.checkPermission(it) }
		nmeaService.registerListener(this, Handler())
		// Seeds lastLocation from the service's current value, so the GPS button can be enabled
		// before any new fix arrives.
		lastLocation = nmeaService.locationSubject.value?.first?.first
		validateLocation()
		binding.imgGpsStatus.let {
			// Cancels any earlier ticker so that resuming twice never leaves two tickers updating
			// the same icon.
			gpsTicker?.cancel(true)
			// On each tick the ticker gets lastLocation paired with null, or null itself when no
			// fix exists.
			gpsTicker = GpsIndicatorTickerTask(context, it) { lastLocation?.let { it to null } }
				.also { it.execute() }
		}
	}

	override fun onPause() {
		nmeaService.unregisterListener(this)
		gpsTicker?.cancel(true)
		gpsTicker = null
		super.onPause()
	}

	/** Stops the location updates that a granted permission started. */
	override fun onDestroy() {
		locationSensor.stop(this)
		super.onDestroy()
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
			if (requestCode == locationSensor.requestCode) {
				// Starts the sensor only when every result is a grant and the request code is the
				// sensor's own.
				locationSensor.start(activity, this, 5000000, 1000000, null)
			}
		}
	}

	override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
		// A fix without an accuracy is accepted. Otherwise it must not exceed the preference,
		// which defaults to 0. For example, with a preference of 20, a fix at 35 is ignored.
		if (accuracy == null || accuracy <= ApplicationPreferences.GpsMinimalAccuracy[context, 0].toDouble()) {
			lastLocation = location
			binding.imgGpsStatus.updateGpsStatusIcon(location)
			validateLocation()
		}
	}

	/**
	 * Altitude, speed and heading updates are ignored, because the dialog only needs position.
	 */
	override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
	}

	override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
	}

	override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
	}

	/** The GPS button is only usable once a location is known. */
	private fun validateLocation() {
		// getButton yields null until the dialog is shown, and the safe calls then make this a
		// no-op.
		alertDialog
			?.getButton(AlertDialog.BUTTON_NEUTRAL)
			?.let { it.isEnabled = lastLocation != null }
	}
}
