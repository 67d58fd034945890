/*
 * Debug-gated logging: every level helper forwards to println, which writes to the Android log
 * only while AppRegistry.DEBUG is set.
 */
package com.fenletix.android.support

import android.util.Log

/**
 * Wrappers of Androids [Log] methods that silently drop all calls when debug logging is deactivated.
 */
object LogDebug {

	fun v(tag: String?, msg: String?, throwable: Throwable? = null) = println(Log.VERBOSE, tag, msg,
			throwable)

	fun d(tag: String?, msg: String?, throwable: Throwable? = null) = println(Log.DEBUG, tag, msg,
			throwable)

	fun i(tag: String?, msg: String?, throwable: Throwable? = null) = println(Log.INFO, tag, msg,
			throwable)

	fun w(tag: String?, msg: String?, throwable: Throwable? = null) = println(Log.WARN, tag, msg,
			throwable)

	fun e(tag: String?, msg: String?, throwable: Throwable? = null) = println(Log.ERROR, tag, msg,
			throwable)

	fun println(priority: Int, tag: String?, msg: String?, throwable: Throwable? = null) {
		if (AppRegistry.DEBUG) {
			// The message and the stack trace are joined by a newline, skipping whichever is null.
			// If both are null, an empty string is logged.
			Log.println(priority, tag, listOfNotNull(msg, throwable?.let { Log.getStackTraceString(throwable) })
					.joinToString("\n"))
		}
	}

}
