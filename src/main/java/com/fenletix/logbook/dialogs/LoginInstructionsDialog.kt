/*
 * Shows a fixed sign-in instructions message with one OK button. Pressing it dismisses the dialog
 * and then runs the callback set through onFinish, which by default does nothing.
 */
package com.fenletix.logbook.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenletix.logbook.R

class LoginInstructionsDialog : DialogFragment() {
	private var onFinish: () -> Unit = {}

	/**
	 * Returns this for chaining with creation and showing.
	 */
	fun onFinish(block: () -> Unit): LoginInstructionsDialog {
		this.onFinish = block
		return this
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
		AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
			.setIcon(R.drawable.ic_person)
			.setTitle(R.string.sign_in_instructions_title)
			.setMessage(R.string.sign_in_instructions_message)
			.setPositiveButton(android.R.string.ok) { dialog, _ ->
				dialog.dismiss()
				onFinish()
			}
			.create()

}
