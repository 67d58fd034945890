/*
 * Routes two intent actions to their resolvers; the filter property lists exactly the actions that
 * onReceive handles, so the two must change together.
 */
package com.fenletix.android.interaction

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.fenletix.android.ui.compose.navigation.NavigationAction

/**
 * Handles the app's own SHOW action, performing the [ControlAction] it names, and VIEW links, resolved by [DeepLink].
 */
class ActionActivityBroadcastReceiver : BroadcastReceiver() {
    /**
     * A getter, so every access builds a fresh IntentFilter.
     */
    val filter: IntentFilter
        get() = IntentFilter().apply {
            addAction(NavigationAction.INTENT_ACTION_SHOW)
            addAction(Intent.ACTION_VIEW)
        }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // Missing extras become an empty Bundle, and an intent that resolves to no action is
            // ignored.
            NavigationAction.INTENT_ACTION_SHOW -> ControlAction.resolve(intent)?.invoke(context, intent.extras ?: Bundle())
            Intent.ACTION_VIEW -> DeepLink.resolve(intent)
        }
    }
}
