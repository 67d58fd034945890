/*
 * Names actions that can be run directly or later through a notification-style PendingIntent.
 * Creating an instance with a handler stores that handler in a shared map keyed by name.
 * pendingIntent builds a broadcast to ControlBroadcastReceiver that carries the name, and resolve
 * looks the name up in that map again when the Intent arrives. perform runs the stored handler at
 * once with the arguments packed into a Bundle.
 */
package com.fenletix.android.interaction

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.fenletix.android.interaction.receivers.ControlBroadcastReceiver
import com.fenletix.android.support.PendingIntentCounter
import com.fenletix.android.support.crashlyticsSetCustomKey
import com.fenletix.android.support.getArgument
import com.fenletix.android.support.putArgument

class ControlAction {
	/**
	 * Registers nothing, so perform and resolve find a handler only if another instance with the
	 * same name was built with one.
	 */
	constructor(name: String) {
		this.name = name
	}

	/**
	 * Names must be unique across the process: building a second instance with the same name and a
	 * handler throws, and the map keeps the first handler.
	 */
	constructor(name: String, navigate: (Context, Bundle) -> Unit) {
		this.name = name
		if (actions.containsKey(name)) throw IllegalArgumentException("Action $name already exists!")
		actions[name] = navigate
	}

	val name: String

	/**
	 * Each call takes a fresh request code from PendingIntentCounter. Because of that,
	 * PendingIntents for the same action are not merged, and each keeps its own extras. Arguments
	 * with null values are left out.
	 */
	fun pendingIntent(context: Context, vararg arguments: Pair<String, Any?>): PendingIntent {
		val intent = Intent(context, ControlBroadcastReceiver::class.java)
			.putArgument(INTENT_ARG_ACTION_ID, name)
		arguments.forEach { (k, v) -> v?.let { intent.putArgument(k, it) } }
		return PendingIntent.getBroadcast(
			context,
			PendingIntentCounter.get(),
			intent,
			PendingIntent.FLAG_IMMUTABLE
		)
	}

	/**
	 * Returns null without running anything when no handler is registered under this name.
	 */
	fun perform(context: Context, vararg arguments: Pair<String, Any?>) = actions[name]?.invoke(context, Bundle().apply {
		crashlyticsSetCustomKey("Action", "Performing $name")
		arguments.forEach { (k, v) -> v?.let { putArgument(k, it) } }
		crashlyticsSetCustomKey("Action", "Perfomed $name")
	})

	companion object {
		private const val INTENT_ARG_ACTION_ID = "actionId"
		internal val actions: MutableMap<String, (Context, Bundle) -> Unit> = mutableMapOf()

		// A null Intent or a missing action id makes the lookup miss and return null.
		fun resolve(intent: Intent?) = actions[intent?.getArgument<String>(INTENT_ARG_ACTION_ID)]
	}
}
