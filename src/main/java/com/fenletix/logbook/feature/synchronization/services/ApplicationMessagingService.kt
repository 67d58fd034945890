/*
 * Handles Firebase Cloud Messaging events. A refreshed token is stored in preferences as
 * unprocessed and marked not synchronized. Data messages that carry the message key are handed to
 * listeners registered through the companion object, and that list is shared across the whole
 * process.
 */
package com.fenletix.logbook.feature.synchronization.services

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.feature.synchronization.SynchronizationPreferences

class ApplicationMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Clears the synchronized flag before the token is stored, so the new token counts as not
        // yet synchronized.
        SynchronizationPreferences.FirebaseTokenSynchronized.set(applicationContext, false)
        if (AppRegistry.DEBUG) {
            Log.d(LOG_TAG, "Refreshed token: $token")
        }
        SynchronizationPreferences.FirebaseTokenUnprocessed.set(applicationContext, token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (AppRegistry.DEBUG) {
            Log.d(LOG_TAG, "From: ${remoteMessage.from}")
        }

        // A message with an empty data map is only logged and goes no further.
        remoteMessage.data.takeIf { it.isNotEmpty() }?.let { data ->
            if (AppRegistry.DEBUG) {
                Log.d(LOG_TAG, "Message data payload: ${remoteMessage.data}")
            }

            // Only the presence of this key matters and its value is never read. Each listener
            // receives the full data map.
            if (data.containsKey(MESSAGE_KEY_MESSAGE)) {
                listeners.forEach { it(data) }
            }
        }
    }

    companion object {
        private const val MESSAGE_KEY_MESSAGE = "com.fenletix.logbook.message.containsMessage"
        private const val MESSAGE_KEY_ACTION = "com.fenletix.logbook.message.performAction"
        private const val MESSAGE_KEY_SYNCHRONIZE = "com.fenletix.logbook.message.performSynchronization"
        val LOG_TAG = ApplicationMessagingService::class.simpleName

        protected val listeners = mutableListOf<(Map<String, String>) -> Unit>()

        /**
         * Returns the result of adding to the list, so a listener added twice is called twice.
         */
        fun registerListener(listener: (Map<String, String>) -> Unit) = listeners.add(listener)
    }
}
