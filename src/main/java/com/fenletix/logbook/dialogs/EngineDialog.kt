/*
 * A dialog for setting or turning off the engine RPM, paired with the current GPS position. The
 * RPM field starts from lastRpm and is overwritten once by the first NMEA RPM reading. While the
 * dialog is resumed it listens to the NMEA service, keeps only location fixes within the
 * configured accuracy, and re-evaluates its buttons after every accepted fix or text edit. Set and
 * Turn off dismiss the dialog and pass the location and RPM to the onFinish callback, while Cancel
 * passes nothing. Callers chain lastRpm and onFinish before the dialog is created.
 */
package com.fenletix.logbook.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.NmeaConnectionListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.api.RpmListener
import com.fenletix.android.commons.concerns.Concerns
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.FragmentEngineBinding
import com.fenletix.logbook.fragments.ComponentEnhancedDialogFragment
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.support.updateGpsStatusIcon
import com.fenletix.logbook.tasks.GpsIndicatorTickerTask
import javax.inject.Inject

class EngineDialog : ComponentEnhancedDialogFragment(),
        DialogInterface.OnClickListener,
        TextWatcher,
        NmeaConnectionListener,
        LocationListener,
        RpmListener {

    @Inject
    protected lateinit var nmeaService: NmeaService

    @Inject
    protected lateinit var locationSensor: LocationSensor

    @Inject
    protected lateinit var inputMethodManager: InputMethodManager

    /**
     * Stays null until an accepted fix arrives; while it is null, Set and Turn off stay disabled
     * and onClick never invokes onFinish.
     */
    private var lastLocation: LatLng? = null
    /**
     * The previously logged RPM: Set is disabled while the field equals it, and Turn off is
     * enabled only when it is above zero.
     */
    private var lastRpm: Int? = null
    private var binding: FragmentEngineBinding? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Once set by the first reading, later NMEA readings no longer overwrite what the user typed.
     */
    private var nmeaRpm: Int? = null
    private var onFinish: (LatLng, Int) -> Unit = { _, _ -> }
    private var gpsTicker: GpsIndicatorTickerTask? = null


    /**
     * Returns this for chaining; it must be called before onCreateDialog, which reads the value to
     * pre-fill the field.
     */
    @Suppress("unused")
    fun lastRpm(lastRpm: Int?) = this.also { this.lastRpm = lastRpm }

    @Suppress("unused")
    fun onFinish(block: (LatLng, Int) -> Unit) = this.also { this.onFinish = block }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, because onResume and onCreateDialog use the injected
        // services.
        component.inject(this)
        concerns = Concerns.init(this)
        onAfterAttach()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FragmentEngineBinding.inflate(LayoutInflater.from(context))
        binding?.root?.apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent))
        }

        binding?.buttonLogEntryEngineState?.isVisible = false
        binding?.textLogEntryComment?.isVisible = false
        binding?.editLogEntryComment?.isVisible = false

        binding?.editLogEntryEngine?.setSelectAllOnFocus(true)
        binding?.editLogEntryEngine?.apply {
            // Null or zero shows an empty field, so lastRpm 0 gives "" rather than "0".
            setText(lastRpm?.takeIf { it > 0 }?.toString() ?: "")
            addTextChangedListener(this@EngineDialog)
        }

        return AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
                .setIcon(R.drawable.ic_toys)
                .setTitle(R.string.engine)
                .setView(binding?.root)
                .setPositiveButton(R.string.set, this)
                .setNeutralButton(android.R.string.cancel, this)
                .setNegativeButton(R.string.turn_off, this)
                .setOnCancelListener(this)
                .create()
                .also {
                    // Focusing the field and raising the keyboard only once the dialog is visible.
                    it.setOnShowListener {
                        binding?.editLogEntryEngine?.requestFocus()
                        inputMethodManager.showSoftInput(binding?.editLogEntryEngine, InputMethodManager.SHOW_IMPLICIT)
                    }
                    // Kept so validateLocationAndRpm can reach the dialog's buttons.
                    alertDialog = it
                }
    }

    override fun onResume() {
        super.onResume()
        locationSensor.checkPermission(requireActivity())
        // A main-looper handler keeps the listener callbacks, which touch views, on the UI thread.
        nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
        validateLocationAndRpm()
        binding?.imgGpsStatus?.let {
            // Cancels any earlier ticker so that only one drives the GPS icon.
            gpsTicker?.cancel(true)
            // The supplier yields the last fix paired with null, or null when no fix has been
            // accepted yet.
            gpsTicker = GpsIndicatorTickerTask(context, it) { lastLocation?.let { location -> location to null } }.also { t -> t.execute() }
        }
    }

    override fun onPause() {
        nmeaService.unregisterListener(this)
        gpsTicker?.cancel(true)
        gpsTicker = null
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Registers again with the NMEA service once the location permission request is fully
        // granted.
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            when (requestCode) {
                locationSensor.requestCode -> {
                    nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
                }
            }
        }
    }

    override fun onNmeaConnected() {
        binding?.imgNmeaStatus?.isVisible = true
    }

    override fun onNmeaDisconnected() {
        binding?.imgNmeaStatus?.isVisible = false
    }

    override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
        // A fix with no accuracy is always accepted. With a limit of 10, an accuracy of 15 is
        // dropped, and with the default limit of 0 only an accuracy of 0 or less passes.
        if (accuracy == null || accuracy <= ApplicationPreferences.GpsMinimalAccuracy.get(context, 0).toDouble()) {
            lastLocation = location
            binding?.imgGpsStatus?.updateGpsStatusIcon(location)
            validateLocationAndRpm()
        }
    }

    override fun onRpmChanged(enginesRpm: SparseIntArray, dataSource: DataSource) {
        if (nmeaRpm == null) {
            // Takes the highest RPM across all engines, so readings of 1200 and 1800 give 1800. An
            // empty array gives 0.
            nmeaRpm = (0 until enginesRpm.size()).map { enginesRpm.valueAt(it) }.max() ?: 0
            // Setting the text fires afterTextChanged, which re-runs the button validation.
            binding?.editLogEntryEngine?.setTextKeepState(nmeaRpm.toString())
        }
    }

    override fun afterTextChanged(s: Editable) {
        validateLocationAndRpm()
    }

    private fun validateLocationAndRpm() {
        val rpm = binding?.editLogEntryEngine?.text?.toString()?.toIntOrNull()
        alertDialog?.apply {
            getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                // With lastRpm 1500, a field of "1500" disables Set, "1600" enables it, and a
                // blank or non-numeric field disables it.
                isEnabled = lastLocation != null && rpm != lastRpm && rpm != null
            }

            getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                // Turning off is only offered when the engine was logged as running.
                isEnabled = lastLocation != null && (lastRpm?.let { it > 0 } ?: false)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Cancel maps to -1, so it never triggers onFinish. An unparsable field on Set falls back
        // to 0.
        val rpm = when (which) {
            DialogInterface.BUTTON_POSITIVE -> binding?.editLogEntryEngine?.text?.toString()?.toIntOrNull() ?: 0
            DialogInterface.BUTTON_NEGATIVE -> 0
            else -> -1
        }
        // Dismisses before the callback, so the callback runs with the dialog already closing.
        dismiss()
        if (rpm >= 0) {
            lastLocation?.also { onFinish.invoke(it, rpm) }
        }
    }

    /**
     * The remaining location updates are not used by this dialog.
     */
    override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {}
    override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {}
    override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {}
}
