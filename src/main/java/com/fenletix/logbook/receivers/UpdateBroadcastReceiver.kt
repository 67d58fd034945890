/*
 * Calls the supplied refresh callback for every broadcast it receives, ignoring the intent's
 * contents. The filter property returns a newly built filter for the UPDATE action on every read.
 */
package com.fenletix.logbook.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class UpdateBroadcastReceiver(private val refresh: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        refresh()
    }

    val filter: IntentFilter
        get() {
            val filter = IntentFilter()
            filter.addAction("com.fenletix.logbook.action.UPDATE")
            return filter
        }
}
