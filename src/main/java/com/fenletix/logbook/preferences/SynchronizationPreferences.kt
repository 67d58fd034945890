/*
 * Holds synchronization settings: an auto-sync flag and a server URL base, both with resource
 * defaults, and a flag, initially false, for whether the Firebase token was synchronized.
 */
package com.fenletix.logbook.preferences

import com.fenletix.android.commons.preferences.Preferences
import com.fenletix.logbook.R

object SynchronizationPreferences {

	object Auto : Preferences<Boolean>(Boolean::class, R.string.preferences_auto_sync_key,
			R.bool.preferences_auto_sync_default)

	/**
	 * Because the default URL comes from a string resource, changing it needs no code edit.
	 */
	object ServerUrlBase : Preferences<String>(String::class, R.string.preferences_server_url_base_key,
			R.string.preferences_server_url_base_default)

	object FirebaseTokenSynchronized : Preferences<Boolean>(Boolean::class,
			R.string.preferences_firebase_token_synchronized_key, false)
}
