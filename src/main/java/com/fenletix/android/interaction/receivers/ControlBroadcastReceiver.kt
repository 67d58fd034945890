/*
 * Turns each received broadcast into a control action: ControlAction.resolve picks a handler from
 * the intent, and that handler runs with the context and the extras.
 */
package com.fenletix.android.interaction.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.fenletix.android.interaction.ControlAction
import com.fenletix.android.support.AppRegistry
import java.util.Locale

class ControlBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private val LOG_TAG = ControlBroadcastReceiver::class.simpleName
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (AppRegistry.DEBUG) Log.d(LOG_TAG,
                                     String.format(Locale.getDefault(), "#onReceive(%s, %s)", context, intent))
        // Missing extras become an empty Bundle, so a handler always gets one; an intent that
        // resolves to nothing is ignored.
        ControlAction.resolve(intent)?.invoke(context, intent.extras ?: Bundle())
    }
}
