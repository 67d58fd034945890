/*
 * Shows a login dialog with email and password fields and hands both strings to a callback when OK
 * is pressed. The fragment itself is the text watcher for both fields and the click listener for
 * both buttons. Every text change and each resume reruns validation, which enables OK only while
 * both fields hold non-blank text. The callback should be set through onEnter before the dialog is
 * shown, or OK only dismisses.
 */
package com.fenletix.logbook.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.fenletix.android.commons.databinding.DialogLoginBinding
import com.fenletix.android.support.noop
import com.fenletix.logbook.R
import com.fenletix.logbook.fragments.ComponentEnhancedDialogFragment

class LoginDialog : ComponentEnhancedDialogFragment(), DialogInterface.OnClickListener,
	TextWatcher {
	/**
	 * Defaults to a no-op, so pressing OK before onEnter is called only closes the dialog.
	 */
	private var onEnter: (String, String) -> Unit = { _, _ -> }
	private var binding: DialogLoginBinding? = null
	private var alertDialog: AlertDialog? = null

	/**
	 * Returns this so that setting the callback can be chained with creating and showing the
	 * dialog.
	 */
	fun onEnter(block: (String, String) -> Unit): LoginDialog {
		this.onEnter = block
		return this
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		onAfterAttach()
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		binding = DialogLoginBinding.inflate(LayoutInflater.from(context))
		binding?.root?.setBackgroundColor(
			ContextCompat.getColor(binding?.root?.context!!, R.color.colorTransparent)
		)
		// Both fields share this watcher, so editing either one reruns validate.
		binding?.email?.addTextChangedListener(this)
		binding?.password?.addTextChangedListener(this)
		return AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
			.setIcon(R.drawable.ic_person)
			.setTitle(R.string.login)
			.setView(binding?.root)
			.setPositiveButton(android.R.string.ok, this)
			.setNegativeButton(android.R.string.cancel, this)
			.setOnCancelListener(this)
			.create()
			.also { alertDialog = it }
	}

	override fun onResume() {
		super.onResume()
		// An AlertDialog's buttons exist only once it is shown, so the first enabled state is
		// applied here rather than in onCreateDialog.
		validate()
	}

	override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
		// Do nothing
	}

	override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
		// Do nothing
	}

	override fun afterTextChanged(s: Editable) {
		validate()
	}

	override fun onClick(dialog: DialogInterface, which: Int) {
		when (which) {
			// A null binding or null text falls back to empty strings, although OK stays disabled
			// while either field is blank.
			DialogInterface.BUTTON_POSITIVE -> onEnter(
				binding?.email?.text?.toString() ?: "",
				binding?.password?.text?.toString() ?: ""
			)
			DialogInterface.BUTTON_NEGATIVE -> noop()
		}
		// Runs for every button value, so each click closes the dialog.
		dismiss()
	}


	private fun validate() {
		val email = binding?.email?.text?.toString()
		val password = binding?.password?.text?.toString()
		val valid = !email.isNullOrBlank() && !password.isNullOrBlank()
		alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = valid
	}

}
