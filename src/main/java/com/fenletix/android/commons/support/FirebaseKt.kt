/*
 * Sends analytics events to Firebase Analytics. The constants are event names. The map-based log
 * turns its parameters into a Bundle and passes it to the Bundle overload, which does the logging.
 */
package com.fenletix.android.commons.support

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

const val ANALYTICS_AUTHENTICATION_FAILED = "auth_failed"
const val ANALYTICS_MAP_SERVER_TILES_DOWNLOAD = "map_server_tiles_download"
const val ANALYTICS_MAP_OVERLAY_TILES_GENERATE = "map_overlay_tiles_generate"
const val ANALYTICS_MAP_SERVER_MBTILES_DOWNLOAD = "map_server_mbtiles_download"
const val ANALYTICS_SYNCHRONIZE = "synchronize"
const val ANALYTICS_BACKUP = "backup"
const val ANALYTICS_TRIP_START = "trip_start"
const val ANALYTICS_TRIP_END = "trip_end"
const val ANALYTICS_STARTLINE = "startline"
const val ANALYTICS_ANCHOR = "anchor"
const val ANALYTICS_NAVIGATION = "navigation"
const val ANALYTICS_LOGIN = "login"
const val ANALYTICS_LOG_ENTRY = "log_entry"

/**
 * A null params map logs the event with an empty bundle.
 */
fun Context.log(event: String, params: Map<String, Any?>? = null) {
    val bundle = Bundle()
    params?.forEach {
        // Each value goes through its matching typed Bundle put; any other type, including null,
        // is stored as its string form, so null becomes the text "null".
        when (it.value) {
            is Int -> bundle.putInt(it.key, it.value as Int)
            is Long -> bundle.putLong(it.key, it.value as Long)
            is Double -> bundle.putDouble(it.key, it.value as Double)
            is Float -> bundle.putFloat(it.key, it.value as Float)
            is Boolean -> bundle.putBoolean(it.key, it.value as Boolean)
            is String -> bundle.putString(it.key, it.value as String?)
            else -> bundle.putString(it.key, "${it.value}")
        }
    }
    log(event, bundle)
}

fun Context.log(event: String, bundle: Bundle) {
    // Looks up the FirebaseAnalytics instance for this context on every call instead of keeping
    // one.
    FirebaseAnalytics.getInstance(this).logEvent(event, bundle)
}
