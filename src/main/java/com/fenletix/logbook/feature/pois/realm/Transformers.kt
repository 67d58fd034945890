/*
 * Turns a point of interest into a JSONObject of its name, group, icon name, description,
 * coordinates and zoom, or null on failure.
 */
package com.fenletix.logbook.feature.pois.realm

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.support.AppRegistry
import org.json.JSONException
import org.json.JSONObject

fun PointOfInterest.toJsonObject(): JSONObject? {
    return try {
        JSONObject()
            .apply {
                put("name", name)
                put("group", group)
                put("icon", icon.name)
                put("description", description)
                // put throws JSONException for NaN or infinite doubles, which reaches the catch
                // below.
                put("latitude", latitude)
                put("longitude", longitude)
                put("zoom", zoom)
            }
    } catch (e: JSONException) {
        // Debug builds log the stack trace; other builds report to Crashlytics.
        if (AppRegistry.DEBUG) {
            val message = e.localizedMessage ?: e.message ?: e.javaClass.simpleName
            Log.println(Log.ERROR, LOG_TAG, message + "\n" + Log.getStackTraceString(e))
        }
        else FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}

private const val LOG_TAG = "Transformers"
