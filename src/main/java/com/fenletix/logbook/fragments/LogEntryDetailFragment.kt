/*
 * Edits a log entry in a form fragment that runs in one of two modes: opened by ID with no
 * callback, or opened from a trip with a callback that receives the saved entry or null. The
 * callback field chooses the behaviour. It hides the trip-start action and shows a cancel action
 * for a new entry. It also skips the superclass save and passes the saved entity back once saving
 * succeeds. Without a callback, a new entry with no ongoing trip gets a warning snackbar.
 */
package com.fenletix.logbook.fragments

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.snackbar.Snackbar
import com.fenletix.android.commons.support.closeSoftKeyboard
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.OngoingTripState
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.preferences.OngoingTripPreferences
import java.util.UUID

/**
 * Fragment for editing log entries
 */
class LogEntryDetailFragment : LogEntryFormFragment(
		fragmentLayoutId = R.layout.fragment_log_entry_detail,
		fragmentTitleId = R.string.log_entry_detail_title,
		saveQuestionMessageId = R.string.log_entry_question_save,
		saveConfirmationMessageId = R.string.log_entry_message_saved,
		saveErrorMessageId = R.string.log_entry_message_not_saved,
		deleteQuestionMessageId = R.string.log_entry_question_delete,
		deleteConfirmationMessageId = R.string.log_entry_message_deleted,
		deleteErrorMessageId = R.string.log_entry_message_not_deleted) {
	/**
	 * Set only by the trip-based create; stays null when the fragment is created by ID.
	 */
	private var response: ((LogEntry?) -> Unit)? = null

	override fun onCreateView(inflater: LayoutInflater,
	                          container: ViewGroup?,
	                          savedInstanceState: Bundle?): View? =
			super.onCreateView(inflater, container, savedInstanceState).apply {
				// The snackbar is built only with no callback, a stored trip state that is not
				// ongoing and new set. It is assigned here but not shown.
				if (this != null
						&& response == null
						&& OngoingTripPreferences.State.get(this.context).isNotOngoing
						&& new)
					snackbar = Snackbar.make(this, R.string.error_no_ongoing_trip_title, Snackbar.LENGTH_INDEFINITE)
							.setActionTextColor(Color.WHITE)
							.setAction("Back") { interaction?.goBack() }
			}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)

		val hasResponse = response != null
		// STOPPED is passed as the fallback state when none is stored.
		val hasNoOngoingTrip = OngoingTripPreferences.State.get(context, OngoingTripState.STOPPED).isNotOngoing

		// Start-trip is offered only when no trip is ongoing and there is no callback. Cancel is
		// offered only for a new entry with a callback.
		menu.findItem(R.id.action_trip_start)?.apply { this.isVisible = hasNoOngoingTrip && !hasResponse }
		menu.findItem(R.id.action_cancel)?.apply { isVisible = new && hasResponse }
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The keyboard is closed before any action, including those handled by the superclass.
		activity?.let { it.closeSoftKeyboard() }
		return when (item.itemId) {
			R.id.action_cancel -> {
				AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
						.setIcon(R.drawable.ic_help)
						.setTitle(R.string.trip_start_with_no_log_entry_title)
						.setMessage(R.string.trip_start_with_no_log_entry_body)
						.setPositiveButton(R.string.yes) { di, _ -> response?.invoke(null); di.dismiss() }
						.setNegativeButton(R.string.no, null)
						.show()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	/**
	 * Returns a message id. With a callback nothing is saved here: a null lastLocation yields the
	 * position error, otherwise the save confirmation.
	 */
	override fun onSave(): Int = when {
		response == null -> super.onSave()
		lastLocation == null -> R.string.error_cant_lock_position_title
		else -> saveConfirmationMessageId
	}

	override fun onAfterSave(saved: Boolean) {
		super.onAfterSave(saved)
		// The entity reaches the callback only after a successful save and after the superclass
		// has run.
		if (saved) response?.invoke(entity)
	}

	companion object {
		/**
		 * Create new Detail fragment
		 *
		 * @param logEntryId Log Entry ID
		 */
		fun create(logEntryId: UUID) = LogEntryDetailFragment().apply { arguments = bundleOf("id" to logEntryId.toString()) }

		/**
		 * Create new Detail fragment
		 *
		 * @param trip Trip for initialization values
		 * @param response Return callback
		 */
		fun create(trip: Trip,
		           response: (LogEntry?) -> Unit): LogEntryDetailFragment =
				LogEntryDetailFragment().apply {
					// Each key is written only when its object and its uuid or type are non-null,
					// so missing values leave the key absent. The yacht type is stored by enum
					// name.
					arguments = bundleOf().apply {
						// First mate falls back to the skipper when none is set
						(trip.firstMate ?: trip.skipper)?.let { it.uuid?.also { putString("firstMate.id", it.toString()) } }
						trip.skipper?.let { it.uuid?.also { putString("helm.id", it.toString()) } }
						trip.yacht?.let { it.type?.also { putString("yacht.type", it.name) } }
					}
					this.response = response
				}
	}
}
