/*
 * Shows a dialog where the user enters a course over ground and a speed over ground, either by
 * typing them or by filling each field from the last positioning-referenced value the NMEA service
 * reported. Callers chain initial() and onEnter() before the dialog is created. onCreateDialog
 * fills the fields, onResume starts listening to the service and onPause stops it. Each edit
 * re-runs validate, and the Set button hands both parsed numbers to the onEnter callback.
 */
package com.fenletix.logbook.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.HeadingListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.api.SpeedListener
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.support.noop
import com.fenletix.android.commons.support.speedUnit
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.DialogCogSogBinding
import com.fenletix.logbook.fragments.ComponentEnhancedDialogFragment
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.support.formatDegrees
import com.fenletix.logbook.support.formatSpeed

import javax.inject.Inject

class CogSogDialog : ComponentEnhancedDialogFragment(), DialogInterface.OnClickListener, TextWatcher, HeadingListener,
        SpeedListener {
    @Inject
    protected lateinit var nmeaService: NmeaService

    private var binding: DialogCogSogBinding? = null
    private var alertDialog: AlertDialog? = null
    /**
     * The default callback ignores its arguments, so pressing Set without calling onEnter only
     * closes the dialog.
     */
    private var onEnter: (Double, Double) -> Unit = { _, _ -> }
    private var initialCog: Double? = null
    private var initialSog: Double? = null
    private var lastCog: Double? = null
    /**
     * Set from System.currentTimeMillis when a value arrives, and compared with the current time
     * before the value is offered.
     */
    private var lastCogTime: Long = 0L
    private var lastSog: Double? = null
    private var lastSogTime: Long = 0L

    /**
     * Returns this same dialog so calls can be chained. The values are read only in
     * onCreateDialog, so they must be set before the dialog is built.
     */
    fun initial(cog: Double?, sog: Double?) = this.also {
        initialCog = cog
        initialSog = sog
    }

    fun onEnter(block: (Double, Double) -> Unit) = this.also { onEnter = block }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here because onResume uses nmeaService and comes later in the
        // lifecycle.
        component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogCogSogBinding.inflate(LayoutInflater.from(context)).apply {
            root.setBackgroundColor(ContextCompat.getColor(root.context,
                    R.color.colorTransparent))
            cog.setText(initialCog?.formatDegrees(context, Decoration.PLAIN))
            sog.setText(initialSog?.formatSpeed(context, Decoration.PLAIN))
            cog.addTextChangedListener(this@CogSogDialog)
            sog.addTextChangedListener(this@CogSogDialog)
            sogUnits.text = context?.speedUnit() ?: ""

            // Last received values are only offered if they are younger than 20 seconds
            buttonGetLastCog.setOnClickListener {
                // Example: a course that arrived 15 000 ms ago passes the check and is written
                // into the field. One that arrived 25 000 ms ago gives null, and the field keeps
                // its text.
                val cog = lastCog?.takeIf { System.currentTimeMillis() - lastCogTime < 20_000L }
                cog?.formatDegrees(context, Decoration.PLAIN)?.also { text -> binding?.cog?.setText(text) }
            }
            buttonGetLastSog.setOnClickListener {
                val sog = lastSog?.takeIf { System.currentTimeMillis() - lastSogTime < 20_000L }
                sog?.formatSpeed(context, Decoration.PLAIN)?.also { text -> binding?.sog?.setText(text) }
            }
        }

        alertDialog = AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
                .setIcon(R.drawable.ic_directions_boat)
                .setView(binding?.root)
                .setPositiveButton(R.string.set, this)
                .setNegativeButton(android.R.string.cancel, this)
                .setOnCancelListener(this)
                .create()

        return alertDialog!!
    }

    override fun onResume() {
        super.onResume()
        // Updates are delivered on the main looper, the same thread as the button clicks that read
        // lastCog and lastSog. The validate call then sets the Set button for the text already in
        // the fields.
        nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
        validate()
    }

    override fun onPause() {
        // Unregisters before super.onPause, so no readings are stored while the dialog is paused.
        nmeaService.unregisterListener(this)
        super.onPause()
    }

    override fun afterTextChanged(s: Editable) {
        validate()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            AlertDialog.BUTTON_POSITIVE -> {
                val cog = binding?.cog?.text?.toString()?.toDoubleOrNull()
                val sog = binding?.sog?.text?.toString()?.toDoubleOrNull()
                // Parses the text again instead of relying on the button state, so onEnter never
                // gets a missing value.
                if (cog != null && sog != null) onEnter(cog, sog)
            }
            AlertDialog.BUTTON_NEGATIVE -> noop()
        }
        // Runs for both buttons, so Cancel only closes the dialog.
        dismiss()
    }

    private fun validate() {
        val cog = binding?.cog?.text?.toString()?.toDoubleOrNull()
        val sog = binding?.sog?.text?.toString()?.toDoubleOrNull()
        // Example: a course of "90" with an empty speed field leaves sog null, so Set stays
        // disabled.
        alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = cog != null && sog != null
    }

    override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
        // Only headings with the POSITIONING reference count as a course over ground. Any other
        // reference is ignored.
        if (reference == Reference.POSITIONING) {
            lastCog = heading
            lastCogTime = System.currentTimeMillis()
        }
    }

    override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
        // Like the heading filter, only POSITIONING speeds are kept as a speed over ground.
        if (reference == Reference.POSITIONING) {
            lastSog = speed
            lastSogTime = System.currentTimeMillis()
        }
    }
}
