package com.fenletix.logbook.feature.synchronization

import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.preferences.Preferences

/**
 * Synchronization bindings
 */
object SynchronizationPreferences {
	/** Whether synchronization is enabled */
	object Enabled: BooleanPreferences("synchronizationEnabled", true)

	/** Whether synchronization should run automatically */
	object Auto: BooleanPreferences("autoSynchronize", false)

	/** Whether to synchronize also Google Drive picture files */
	object GoogleDrivePhotos: BooleanPreferences("synchronizePhotos", true)

	/** Unprocessed Firebase token */
	object FirebaseTokenUnprocessed: Preferences<String>("firebaseTokenUnprocessed", "")

	/** Whether the Firebase token has been synchronized */
	object FirebaseTokenSynchronized: BooleanPreferences("firebaseTokenSynchronized", false)

	/** Possible states of the current synchronization */
	object State: Preferences<State.Value>("synchronizationState", Value.NOT_RUN) {
		/**
		 * Stored as the current synchronization state, NOT_RUN until something else is set.
		 * SUCCESS and FAILED describe the last finished run, while STARTED marks one in progress.
		 * A state left at STARTED is indistinguishable here from a run that is still going, since
		 * nothing in this enum records when it began.
		 */
		enum class Value {
			/** Synchronization hasn't run yet or there is no ongoing process */
			NOT_RUN,

			/** Synchronization is running now */
			STARTED,

			/** Last synchronization has ended successfully */
			SUCCESS,

			/** Last synchronization has ended with error */
			FAILED
		}
	}
}
