/*
 * Broadcast receiver that calls a caller-supplied refresh callback for every intent it receives.
 * Its filter property builds a new IntentFilter, matching only the message action, on each access.
 */
package com.fenletix.logbook.feature.messaging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class NewMessagesBroadcastReceiver(
    private val refresh: () -> Unit
) : BroadcastReceiver() {
    companion object {
        const val INTENT_ACTION_MESSAGE = "com.fenletix.android.action.MESSAGE"
    }

    /**
     * Generates [IntentFilter] for registering broadcast receiver
     */
    val filter: IntentFilter
        get() {
            val filter = IntentFilter()
            filter.addAction(INTENT_ACTION_MESSAGE)
            return filter
        }

    override fun onReceive(context: Context, intent: Intent) {
        // The context and intent are ignored, so any delivered broadcast triggers refresh.
        refresh()
    }
}
