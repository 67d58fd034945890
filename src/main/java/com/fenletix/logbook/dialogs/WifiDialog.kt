/*
 * Asks the user how to go on without WiFi and passes a caller-supplied result value back through
 * onFinish when a choice lets work continue. "Use mobile data" stores a preference if the remember
 * box is checked and then finishes at once. "Activate" is offered only on KITKAT and below; it
 * runs an ActivateWifiTask with progress shown and finishes only on success. Cancel only dismisses
 * and never calls onFinish.
 */
package com.fenletix.logbook.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Checkable
import com.fenletix.logbook.R
import com.fenletix.logbook.fragments.ComponentEnhancedDialogFragment
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.tasks.ActivateWifiTask

/**
 * @property result result to pass on for purpose of distinction
 * @property remember [Checkable] asking if it should always use mobile data
 * @property onFinish callback for finished dialog; passes on the given result
 * @property activateWifiTask task for activating wifi
 */
class WifiDialog<Result : Any?> : ComponentEnhancedDialogFragment(),
	DialogInterface.OnClickListener {
	/**
	 * Stays null unless result is called, in which case onFinish receives null.
	 */
	private var result: Result? = null
	private var remember: Checkable? = null
	private var onFinish: (Result?) -> Unit = {}
	private var activateWifiTask: AsyncTask<*, *, *>? = null

	fun result(res: Result): WifiDialog<Result> {
		result = res
		return this
	}

	fun onFinish(body: (Result?) -> Unit): WifiDialog<Result> {
		onFinish = body
		return this
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val view = LayoutInflater.from(context).inflate(R.layout.dialog_wifi, null, false)
		remember = view.findViewById(R.id.remember)
		val builder = AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
			.setIcon(R.drawable.ic_network_wifi)
			.setTitle(R.string.dialog_wifi_title)
			.setView(view)
		// The activate button exists only up to KITKAT, so newer versions offer only mobile data
		// and cancel.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
			builder.setPositiveButton(R.string.dialog_wifi_activate, this)
		}
		return builder
			.setNeutralButton(R.string.dialog_wifi_use_mobile, this)
			.setNegativeButton(android.R.string.cancel, this)
			.create()
	}

	override fun onClick(dialog: DialogInterface, which: Int) {
		// Dismisses before any branch runs, so every button closes the dialog and cancel needs no
		// branch of its own.
		dismiss()
		when (which) {
			DialogInterface.BUTTON_NEUTRAL -> {
				// Only a checked box writes the preference; an unchecked box leaves any earlier
				// value as it was.
				if (remember?.isChecked == true) {
					ApplicationPreferences.LargeDataWithoutWifi.set(context, true)
				}
				onFinish(result)
			}
			DialogInterface.BUTTON_POSITIVE -> {
				interaction?.setProgressVisibility(true)
				// Stops any earlier activation task before a new one is started.
				activateWifiTask?.cancel(true)
				// If applicationComponent is null, no task is started.
				applicationComponent?.run {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
						// Activate WiFi (only below API 29)
						activateWifiTask = ActivateWifiTask(this) { success ->
							interaction?.setProgressVisibility(false)
							// The progress indicator is hidden in either case, but onFinish runs
							// only when activation succeeded.
							if (success) {
								onFinish(result)
							}
						}.execute()
					}
				}
			}
		}
	}

}
