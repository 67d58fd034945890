/*
 * Sends analytics events: the map overload copies each parameter into a Bundle by its runtime type
 * and passes it on. The Bundle overload then logs it to Firebase Analytics, but only when
 * AppRegistry.DEBUG is false.
 */
package com.fenletix.android.support

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

const val ANALYTICS_AUTHENTICATION_FAILED = "auth_failed"
const val ANALYTICS_BACKUP = "backup"
const val ANALYTICS_LOG_ENTRY = "log_entry"
const val ANALYTICS_NAVIGATION = "navigation"
const val ANALYTICS_STARTLINE = "startline"
const val ANALYTICS_SYNCHRONIZE = "synchronize"
const val ANALYTICS_ANCHOR = "anchor"
const val ANALYTICS_TRIP_END = "trip_end"
const val ANALYTICS_TRIP_START = "trip_start"

fun Context.log(event: String, params: Map<String, Any?>? = null) {
    val applicationContext = applicationContext
    val bundle = Bundle()
    params?.forEach {
        // Any value outside the listed types is stored as its toString() text, so a null value
        // becomes the string "null".
        when (it.value) {
            is Double -> bundle.putDouble(it.key, (it.value as Double))
            is Float -> bundle.putFloat(it.key, (it.value as Float))
            is Long -> bundle.putLong(it.key, (it.value as Long))
            is Int -> bundle.putInt(it.key, (it.value as Int))
            is Boolean -> bundle.putBoolean(it.key, (it.value as Boolean))
            is String -> bundle.putString(it.key, it.value as String)
            else -> bundle.putString(it.key, it.value.toString())
        }
    }
    // Routes through the application context, the same context the Bundle overload uses for
    // FirebaseAnalytics.getInstance.
    applicationContext.log(event, bundle)
}

fun Context.log(event: String, bundle: Bundle) {
    // In DEBUG builds the event is dropped without any local log.
    if (!AppRegistry.DEBUG) FirebaseAnalytics.getInstance(applicationContext).logEvent(event, bundle)
}
