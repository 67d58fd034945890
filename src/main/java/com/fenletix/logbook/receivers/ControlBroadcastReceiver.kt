/*
 * Turns a broadcast's "actionId" string extra into an Action with toAction and calls intend with
 * the receiving context; a missing extra or an id with no matching action is ignored.
 */
package com.fenletix.logbook.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenletix.logbook.support.toAction

/**
 *  Broadcast receiver for system control related actions.
 */

class ControlBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private val LOG_TAG = ControlBroadcastReceiver::class.java.simpleName
    }

    override fun onReceive(context: Context, intent: Intent) {
        intent.getStringExtra("actionId")?.let {
            it.toAction()?.intend(context)
        }
    }
}
