/*
 * Asks the user for an API key and hands the entered text back through callbacks that are set with
 * chained setters before the dialog is shown. onCreateDialog wraps the inflated layout, pre-filled
 * with the initial key, in an AlertDialog, and the fragment itself serves as text watcher and
 * button listener. Every text change re-runs validate, so OK stays enabled only for non-blank
 * input. A button press ends in onClick and a cancel ends in onCancel, and both call onFinish
 * once.
 */
package com.fenletix.logbook.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.fenletix.android.commons.databinding.DialogApiKeyBinding
import com.fenletix.android.support.noop
import com.fenletix.logbook.R
import com.fenletix.logbook.fragments.ComponentEnhancedDialogFragment
import com.fenletix.logbook.support.openUri

class ApiKeyDialog : ComponentEnhancedDialogFragment(), DialogInterface.OnClickListener, TextWatcher {

	private var binding: DialogApiKeyBinding? = null

	private var alertDialog: AlertDialog? = null
	private var uri: Uri? = null
	private var initialApiKey: String = ""
	private var onEnter: (String) -> Unit = { }
	private var onFinish: () -> Unit = { }

	fun uri(uri: Uri?): ApiKeyDialog {
		this.uri = uri
		return this
	}

	/**
	 * Null or blank input clears the uri. If parsing throws, the error is logged and the previous
	 * uri is kept, because the assignment never happens.
	 */
	fun uri(uri: String?): ApiKeyDialog {
		try {
			this.uri = uri?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
		} catch (e: Exception) {
			Log.e(LOG_TAG, e.message, e)
		}
		return this
	}

	fun apiKey(apiKey: String?): ApiKeyDialog {
		this.initialApiKey = apiKey.orEmpty()
		return this
	}

	fun onEnter(block: (String) -> Unit): ApiKeyDialog {
		this.onEnter = block
		return this
	}

	fun onFinish(block: () -> Unit): ApiKeyDialog {
		this.onFinish = block
		return this
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		onAfterAttach()
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		binding = DialogApiKeyBinding.inflate(LayoutInflater.from(context)).apply {
			root?.setBackgroundColor(ContextCompat.getColor(root.context, R.color.colorTransparent))
		}
		// The key is filled in before the watcher is attached, so setting it does not fire
		// afterTextChanged.
		binding?.apiKey?.setText(initialApiKey)
		binding?.apiKey?.addTextChangedListener(this)

		alertDialog = AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
				.setIcon(R.drawable.ic_lock)
				.setTitle(R.string.api_key)
				.setView(binding?.root)
				.setPositiveButton(android.R.string.ok, this)
				.apply { if (uri != null) setNeutralButton(R.string.get_api_key, this@ApiKeyDialog) }
				.setNegativeButton(android.R.string.cancel, this)
				.setOnCancelListener(this)
				.create()
		return alertDialog!!
	}

	override fun onResume() {
		super.onResume()
		// The buttons exist only once the dialog is shown, so getButton would return null in
		// onCreateDialog; here the first enabled state of OK is applied.
		validate()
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
			// The neutral button also falls through to onFinish and dismiss, so opening the uri
			// closes the dialog too.
			DialogInterface.BUTTON_POSITIVE -> onEnter(binding?.apiKey?.text?.toString().orEmpty())
			DialogInterface.BUTTON_NEUTRAL -> uri?.let { context?.openUri(uri = it) }
			DialogInterface.BUTTON_NEGATIVE -> noop()
		}
		onFinish()
		dismiss()
	}

	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		// A cancel by back press or an outside tap bypasses onClick, so onFinish is called here
		// instead.
		onFinish()
	}

	private fun validate() {
		// Whitespace-only text counts as empty, and a missing binding also leaves OK disabled.
		alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
				?.isEnabled = binding?.apiKey?.text?.toString()?.isNotBlank() ?: false
	}

	companion object {
		private val LOG_TAG = ApiKeyDialog::class.simpleName
	}
}
