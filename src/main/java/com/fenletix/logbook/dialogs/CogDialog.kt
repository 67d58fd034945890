/*
 * Asks for a course over ground in degrees, optionally pre-filled with an initial value and a
 * label, and passes the parsed number to onEnter when Set is pressed. While the fragment is
 * resumed it listens to NmeaService heading updates and keeps only the latest
 * positioning-referenced heading and when it arrived. A button copies that heading into the field,
 * but only while it is fresh. Text edits re-run validate, which enables Set only for text that
 * parses as a Double. nmeaService is injected in onAttach, before the dialog is built or resumed.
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
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.support.noop
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.DialogCogBinding
import com.fenletix.logbook.fragments.ComponentEnhancedDialogFragment
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.support.formatDegrees
import javax.inject.Inject

class CogDialog : ComponentEnhancedDialogFragment(), DialogInterface.OnClickListener, TextWatcher, HeadingListener {

	private var binding: DialogCogBinding? = null

	private var alertDialog: AlertDialog? = null
	private var initialCog: Double? = null
	private var cogLabel: String? = null

	@Inject
	protected lateinit var nmeaService: NmeaService

	private var onEnter: (Double) -> Unit = {}

	fun initial(cog: Double?) = apply {
		this.initialCog = cog
	}

	fun label(label: String) = apply {
		this.cogLabel = label
	}

	fun onEnter(block: (Double) -> Unit) = apply {
		this.onEnter = block
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		component.inject(this)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		binding = DialogCogBinding.inflate(LayoutInflater.from(context)).apply {
			root?.setBackgroundColor(ContextCompat.getColor(root.context, R.color.colorTransparent))
		}
		cogLabel?.let { binding?.cogLabel?.setText(it) }
		binding?.cog?.setText(initialCog?.formatDegrees(context, Decoration.PLAIN))
		binding?.cog?.addTextChangedListener(this)
		// With a heading received at t, a click at t+15 s (15000 < 20000 ms) copies it. A click at
		// t+25 s leaves the field unchanged.
		binding?.buttonGetLastCog?.setOnClickListener {
			// Only take over the last received COG if it is recent enough
			lastCog
					?.takeIf { System.currentTimeMillis() - lastCogTime < 20000 }
					?.formatDegrees(context = context, decoration = Decoration.PLAIN)
					?.let { binding?.cog?.setText(it) }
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
		// The main-looper handler delivers onHeadingChanged on the UI thread, the same thread that
		// reads lastCog in the click handler. Updates arrive only between onResume and onPause.
		nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
		validate()
	}

	override fun onPause() {
		nmeaService.unregisterListener(this)
		super.onPause()
	}

	/**
	 * lastCog stays null until the first positioning heading arrives, so the button does nothing
	 * before then.
	 */
	private var lastCog: Double? = null
	private var lastCogTime: Long = 0

	override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
		// Headings with any other reference are ignored, so they never overwrite the stored
		// course.
		if (reference == Reference.POSITIONING) {
			lastCog = heading
			lastCogTime = System.currentTimeMillis()
		}
	}

	override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
	}

	override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
	}

	override fun afterTextChanged(s: Editable) {
		validate()
	}

	override fun onClick(dialog: DialogInterface, which: Int) {
		when (which) {
			DialogInterface.BUTTON_POSITIVE -> binding?.cog?.text?.toString()
					?.toDoubleOrNull()
					?.let(onEnter)
			DialogInterface.BUTTON_NEGATIVE -> noop()
		}
		dismiss()
	}

	private fun validate() {
		alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
				?.isEnabled = binding?.cog?.text?.toString()?.toDoubleOrNull()?.let { true } ?: false
	}

}
