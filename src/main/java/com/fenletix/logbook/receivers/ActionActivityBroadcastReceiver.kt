/*
 * Routes two kinds of broadcasts to the supplied Interaction: a custom SHOW action that names an
 * Action constant, and VIEW intents whose URI marks a QR-code login. The filter property builds a
 * fresh IntentFilter for both actions each time it is read, for use when registering this
 * receiver. onReceive ignores a null intent or action and dispatches by the action string.
 */
package com.fenletix.logbook.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.fenletix.android.commons.api.Interaction
import com.fenletix.logbook.fragments.SettingsFragment
import com.fenletix.logbook.support.Action

class ActionActivityBroadcastReceiver(private val interaction: Interaction) : BroadcastReceiver() {
    val filter: IntentFilter
        get() {
            val filter = IntentFilter()
            filter.addAction("com.fenletix.logbook.action.SHOW")
            filter.addAction(Intent.ACTION_VIEW)
            return filter
        }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action: String? = intent?.action
        if (intent != null && action != null) {
            when (action) {
                "com.fenletix.logbook.action.SHOW" -> perform(intent)
                Intent.ACTION_VIEW -> login(intent)
            }
        }
    }

    private fun perform(intent: Intent) {
        val actionId = intent.getStringExtra("actionId")
        actionId?.let {
            // The extra must equal an Action constant name exactly; a missing id or an unknown
            // name does nothing.
            Action.values().find { it.name == actionId }?.apply { call(interaction) }
        }
    }

    private fun login(intent: Intent) {
        val data = intent.data
        data?.let {
            // Only paths beginning with "/qrcode/login/" start device registration with the full
            // URI; any other VIEW URI is ignored.
            if (null != data.path && data.path!!.startsWith("/qrcode/login/")) {
                interaction.startWith(SettingsFragment.registerDevice(data))
            }
        }
    }
}
