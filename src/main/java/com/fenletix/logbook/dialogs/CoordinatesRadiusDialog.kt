/*
 * Shows a dialog where the user enters coordinates and a radius, or takes the latest GPS fix
 * instead, and passes the chosen point and radius to a callback. Callers chain initial() and
 * onFinish() before the dialog is created. onCreateDialog builds the view and prefills the radius.
 * The text watcher parses the radius, and NMEA location updates refresh lastLocation. Both routes
 * call validateData, which enables each button only when its inputs exist. onResume registers the
 * listener and starts the status ticker, and onPause undoes both.
 */
package com.fenletix.logbook.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.databinding.DialogLocationRadiusPickerBinding
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.android.commons.support.getLatLng
import com.fenletix.android.commons.support.initialize
import com.fenletix.android.commons.support.smallDistanceUnit
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.logbook.R
import com.fenletix.logbook.fragments.ComponentEnhancedDialogFragment
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.support.updateGpsStatusIcon
import com.fenletix.logbook.tasks.GpsIndicatorTickerTask
import javax.inject.Inject

/** Coordinates picker Dialog */
class CoordinatesRadiusDialog : ComponentEnhancedDialogFragment(), LocationListener, TextWatcher {
    @Inject
    protected lateinit var locationSensor: LocationSensor

    @Inject
    protected lateinit var nmeaService: NmeaService

    private lateinit var binding: DialogLocationRadiusPickerBinding

    private var initial: LatLng? = null
    private var lastLocation: LatLng? = null
    private var alertDialog: AlertDialog? = null
    private lateinit var onFinish: (LatLng, Double) -> Unit
    private var gpsTicker: GpsIndicatorTickerTask? = null
    private var radius: Double? = null

    /**
     * Yields a point only when both latitude and longitude are non-null; otherwise it is null and
     * the Set button stays disabled.
     */
    private val latLng: LatLng?
        get() {
            val lat = lat
            val lng = lng
            return if (lat != null && lng != null) LatLng(lat, lng) else null
        }

    private val lat: Double?
        get() = binding.coordinates.getLatLng().latitude

    private val lng: Double?
        get() = binding.coordinates.getLatLng().longitude


    /**
     * A no-op default, so confirming the dialog without onFinish() having been called does not
     * fail on an uninitialised lateinit.
     */
    init {
        onFinish = { _, _ -> }
    }


    /**
     * Must be called before onCreateDialog, because the coordinates view is initialised from this
     * value there.
     */
    fun initial(latLng: LatLng): CoordinatesRadiusDialog {
        this.initial = latLng
        return this
    }

    fun onFinish(block: ((LatLng, Double) -> Unit)): CoordinatesRadiusDialog {
        onFinish = block
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so that locationSensor and nmeaService are ready before onResume
        // uses them.
        component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogLocationRadiusPickerBinding.inflate(LayoutInflater.from(context))
        binding.coordinates.initialize(initial)

        // The listener is attached before setText, so the prefilled text goes through
        // onTextChanged and sets radius.
        binding.editRadius.addTextChangedListener(this)
        binding.editRadius.setText(
            UnitPreferences.DistanceSmall.get(context = context, default = LengthUnit.METER)
                .convertTo(LengthUnit.METER, 50).toString())
        binding.textRadiusUnits.text = context?.smallDistanceUnit()

        return AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
            .setIcon(R.drawable.ic_gps_fixed)
            .setTitle(R.string.dialog_coordinates_title)
            .setView(binding.root)
            .setPositiveButton(R.string.set) { _, _ ->
                dismiss()
                // The Set button reports the typed coordinates and calls onFinish only when both
                // values are present.
                val latLng = latLng
                val radius = radius
                if (latLng != null && radius != null) onFinish(latLng, radius)
            }
            .setNeutralButton(R.string.gps) { _, _ ->
                dismiss()
                // The GPS button reports the last accepted fix instead of the typed coordinates.
                val latLng = lastLocation
                val radius = radius
                if (latLng != null && radius != null) onFinish(latLng, radius)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                dismiss()
            }
            .create()
            .also { alertDialog = it }
    }

    override fun onResume() {
        super.onResume()
        activity?.let { locationSensor.checkPermission(it) }
        nmeaService.registerListener(this, Handler())
        // Seeds lastLocation from the service's latest cached value, so the GPS button can be
        // enabled before any new update arrives.
        lastLocation = nmeaService.locationSubject.value?.first?.first
        validateData()
        val imgGpsStatus = binding.imgGpsStatus
        // Cancels any earlier ticker, so repeated resumes never leave two tickers driving the same
        // icon.
        gpsTicker?.cancel(true)
        gpsTicker = GpsIndicatorTickerTask(context, imgGpsStatus) { lastLocation?.let { it to null } }
            .also { it.execute() }
    }

    override fun onPause() {
        // Unregistering here matches the registration in onResume, so updates stop while the
        // dialog is paused.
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

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // all() returns true for an empty array, so an empty result counts as granted.
        val allPermissionsGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (allPermissionsGranted) {
            when (requestCode) {
                // Location updates start only for this sensor's own request code; other codes are
                // ignored.
                locationSensor.requestCode -> locationSensor.start(activity, this, 5000000, 1000000, null)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Text that does not parse gives null. For example, "12.5" becomes 12.5, while "" or "abc"
        // become null and disable both buttons.
        radius = s?.toString()?.toDoubleOrNull()
        validateData()
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
        // A fix is accepted when its accuracy is unknown or no larger than the preference, whose
        // default is 0. With a minimum of 20, an accuracy of 15 is kept and 25 is dropped.
        if (accuracy == null || accuracy <= ApplicationPreferences.GpsMinimalAccuracy.get(context, 0).toDouble()) {
            lastLocation = location
            val imgGpsStatus = binding.imgGpsStatus
            imgGpsStatus.updateGpsStatusIcon(location)

            // The button update is posted to the main looper instead of running inline.
            Handler(Looper.getMainLooper()).post { validateData() }
        }
    }

    private fun validateData() {
        // The buttons are looked up through alertDialog and may be null, for example before the
        // dialog is shown; in that case the safe calls skip the update.
        alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = radius != null && latLng != null
        val lastLocation = lastLocation
        alertDialog?.getButton(AlertDialog.BUTTON_NEUTRAL)?.isEnabled = radius != null && lastLocation != null
    }

    /**
     * Only location matters to this dialog, so speed, altitude and heading updates are ignored.
     */
    override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
    }

    override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
    }

    override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
    }
}
