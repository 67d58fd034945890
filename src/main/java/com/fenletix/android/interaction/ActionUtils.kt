package com.fenletix.android.interaction

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.support.AppRegistry

/**
 * Restart the mobile application.
 * It is done by launching the registered splash screen activity in a new task and then `exit(0)`
 *
 * @param params [Pair]s of [String] key names and values to be passed as extras
 */
fun Context.restart(vararg params: Pair<String, String>) {
	// With no splash screen registered, the process still exits and nothing is relaunched.
	val activity = AppRegistry.splashScreenActivity
	if (activity != null) {
		// NEW_TASK is required because the application context is not an activity.
		val intent = Intent(applicationContext, activity.java).apply {
			addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		}
		params.forEach { intent.putExtra(it.first, it.second) }
		startActivity(intent)
	}
	(this as? Activity)?.finish()
	// Runs after startActivity has been queued; exiting kills every component in this process.
	Runtime.getRuntime().exit(0)
}

fun clearAppCache(context: Context): Boolean {
	return try {
		val dir = context.cacheDir
		// A missing cache directory gives false and does not count as an error.
		if (dir!= null && dir.isDirectory) {
			dir.deleteRecursively()
		} else {
			false
		}
	} catch (e: Exception) {
		// Debug builds log the error locally; release builds report it to Crashlytics. Both return
		// false.
		if (AppRegistry.DEBUG) {
			Log.e("clearAppCache", (e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e))
		} else {
			FirebaseCrashlytics.getInstance().recordException(e)
		}
		false
	}
}
