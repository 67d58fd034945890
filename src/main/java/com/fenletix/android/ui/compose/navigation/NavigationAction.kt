/*
 * Defines named navigation actions whose callbacks live in the shared
 * NavigationGraph.navigationActions map, keyed by name. Only the secondary constructor registers a
 * callback; an instance built from the name alone reuses whatever callback is already stored under
 * that name. An action runs in one of two ways: perform looks up the callback and invokes it
 * directly on a NavController, while intend and pendingIntent start the app's MainActivity with
 * the action name as an extra, which resolve later turns back into the callback. A lookup finds
 * nothing until the matching action has been constructed with a callback.
 */
package com.fenletix.android.ui.compose.navigation

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AndroidRuntimeException
import android.util.Log
import androidx.navigation.NavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.PendingIntentCounter
import com.fenletix.android.support.crashlyticsSetCustomKey
import com.fenletix.android.support.putArgument
import com.fenletix.android.support.toIntentExtrasKey
import com.fenletix.android.ui.compose.main.StartPage

data class NavigationAction(val name: String) {
    companion object {
        const val INTENT_ACTION_SHOW = "com.fenletix.android.action.SHOW"
        private const val INTENT_ARG_ACTION_ID = "actionId"

        private val LOG_TAG = NavigationAction::class.simpleName


        /**
         * Registered when the companion initializes; its callback does nothing, so sending this
         * action only brings MainActivity to the front.
         */
        val OPEN_APPLICATION_ACTION = NavigationAction(name = "DEFAULT.openApplication") { _, _ -> /* Just open application */ }

        val SHOW_START_PAGE_ACTION = NavigationAction(name = "DEFAULT.showStartPage") { navHostController, _ ->
            navHostController.navigate(route = StartPage)
        }

        /**
         * Returns null when the intent is null, carries no action id extra, or names an action
         * that has no registered callback.
         */
        fun resolve(intent: Intent?): ((NavController, Bundle) -> Unit)? {
            return NavigationGraph.navigationActions[intent?.getStringExtra(INTENT_ARG_ACTION_ID.toIntentExtrasKey())]
        }
    }

    /**
     * A second action built with the same name throws, so each name maps to exactly one callback
     * for the life of the process.
     */
    constructor(name: String, navigate: (NavController, Bundle) -> Unit) : this(name = name) {
        if (NavigationGraph.navigationActions.containsKey(name))
            throw IllegalArgumentException("Action $name already exists!")
        NavigationGraph.navigationActions[name] = navigate
    }

    /**
     * Failures to start the activity are caught and not rethrown; the Crashlytics key is set
     * before and after the start, so a crash report shows whether startActivity returned.
     */
    fun intend(context: Context) {
        crashlyticsSetCustomKey(key = "Action", value = "Intending to $name")
        try {
            context.startActivity(
                Intent()
                    .setComponent(ComponentName(

                        context.applicationContext.packageName,
                        "${context.applicationContext.packageName}.MainActivity"
                    ))
                    .putArgument(INTENT_ARG_ACTION_ID, name)
                    .addFlags(0)
            )
        } catch (e: AndroidRuntimeException) {
            // Falls back from the localized message to the plain message to the exception's class
            // name, so the log line always has text.
            val message = e.localizedMessage ?: e.message ?: e::class.java.simpleName
            if (AppRegistry.DEBUG)
                Log.println(Log.ERROR, LOG_TAG, "$message\n${Log.getStackTraceString(e)}")
            else
                FirebaseCrashlytics.getInstance().recordException(e)
        }
        crashlyticsSetCustomKey(key = "Action", value = "Intended to $name")
    }

    /**
     * Each call takes its request code from PendingIntentCounter.get(), and the extra arguments
     * are added after the action id; the intent is immutable once created.
     */
    fun pendingIntent(context: Context, vararg arguments: Pair<String, Any>): PendingIntent =
        PendingIntent.getActivity(context,
                                  PendingIntentCounter.get(),
                                  Intent()
                                      .setComponent(ComponentName(context.applicationContext.packageName,
                                                                  "${context.applicationContext.packageName}.MainActivity"))
                                      .putArgument(INTENT_ARG_ACTION_ID, name)
                                      .addFlags(0)
                                      .apply {
                                          arguments.forEach { putArgument(it.first, it.second) }
                                      },
                                  PendingIntent.FLAG_IMMUTABLE)

    fun perform(navController: NavController, vararg arguments: Pair<String, Any>) {
        // Does nothing when no callback is registered under this name; the arguments are packed
        // into a fresh Bundle on every call.
        NavigationGraph.navigationActions[name]?.invoke(navController, Bundle().apply {
            arguments.forEach { putArgument(it.first, it.second) }
        })
    }
}
