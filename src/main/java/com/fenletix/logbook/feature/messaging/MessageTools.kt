/*
 * Reads a stored Message: its JSON body as a location or a point of interest, and its content type
 * as display text. It also defines the id that message notifications share.
 */
package com.fenletix.logbook.feature.messaging

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.feature.messaging.realm.Message
import com.fenletix.logbook.feature.pois.PoiIcon
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import org.json.JSONException
import org.json.JSONObject

private const val LOG_TAG = "MessageTools"

val NOTIFICATION_NEW_MESSAGE_RECEIVED_ID = NotificationId.request(113201)

/**
 * Both latitude and longitude must be present in the JSON body. A missing key or an unparseable
 * body throws JSONException, which is logged in debug builds and sent to Crashlytics otherwise;
 * the result is then null.
 */
val Message.latLng: LatLng?
    get() = try {
        with(JSONObject(message)) {
            LatLng(latitude = getDouble("latitude"), longitude = getDouble("longitude"))
        }
    } catch (e: JSONException) {
        when {
            AppRegistry.DEBUG -> Log.println(Log.ERROR, LOG_TAG,
                    (e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e))
            else -> FirebaseCrashlytics.getInstance().recordException(e)
        }
        null
    }

/**
 * An unknown icon name falls back to POI_MARKER_STAR_3, and zoom defaults to 0.0. A missing
 * coordinate reads as NaN and makes the result null, and parse errors return null without logging.
 */
val Message.poi: PointOfInterest?
    get() = try {
        with(JSONObject(message)) {
            val iconName = optString("icon")
            PointOfInterest(
                    name = optString("name"),
                    group = optString("group"),
                    _icon = (PoiIcon.entries.firstOrNull { it.name == iconName }?.name ?: "POI_MARKER_STAR_3"),
                    description = (optString("description") ?: ""),
                    latitude = optDouble("latitude"),
                    longitude = optDouble("longitude"),
                    zoom = optDouble("zoom", 0.0)
            ).takeIf { !it.latitude.isNaN() && !it.longitude.isNaN() }
        }
    } catch (e: JSONException) {
        null
    }

/**
 * Location and POI messages show a fixed label instead of their JSON body; unknown content types
 * give null.
 */
fun Context.getMessageContent(message: Message): String? = when (message.contentType) {
    "text/plain" -> message.message
    "application/location" -> getString(R.string.location)
    "application/poi" -> getString(R.string.poi)
    else -> null
}
