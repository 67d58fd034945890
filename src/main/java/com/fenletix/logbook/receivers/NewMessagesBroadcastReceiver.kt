/*
 * Calls the supplied refresh callback for every broadcast it receives, without reading the intent.
 * The filter property builds a new filter for the MESSAGE action each time it is read.
 */
package com.fenletix.logbook.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class NewMessagesBroadcastReceiver(private val refresh: () -> Unit): BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        refresh()
    }

    val filter: IntentFilter get() {
        val filter = IntentFilter()
        filter.addAction("com.fenletix.logbook.action.MESSAGE")
        return filter
    }
}
