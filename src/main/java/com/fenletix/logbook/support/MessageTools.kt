/*
 * Reads a Message's text as JSON and turns it into either a map coordinate or a PointOfInterest.
 * Both parsers record a JSONException to Crashlytics and return null instead of rethrowing it.
 */
package com.fenletix.logbook.support

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.logbook.feature.pois.PoiIcon
import com.fenletix.logbook.model.realm.Message
import com.fenletix.logbook.model.realm.PointOfInterest

import org.json.JSONException
import org.json.JSONObject

private const val LOG_TAG = "MessageTools"

/**
 * Parses message and returns lat-lng coordinates if found
 */
fun Message.getLatLng(): LatLng? =
    try {
        // getDouble throws when either key is missing or cannot be read as a number, so such a
        // message ends up in the catch.
        JSONObject(this.message).let {
            LatLng(
                it.getDouble("latitude"),
                it.getDouble("longitude")
            )
        }
    } catch (jsonException: JSONException) {
        FirebaseCrashlytics.getInstance().recordException(jsonException)
        null
    }

/**
 * Parses message and returns point of interest parameters if found
 */
fun Message.toPOI(): PointOfInterest? =
    try {
        JSONObject(this.message).let {
            // The opt getters do not throw for missing keys. A missing latitude or longitude
            // becomes NaN, which takeUnless turns into a null result. An icon name matching no
            // PoiIcon falls back to POI_MARKER_STAR_3, and a missing zoom becomes 0.0.
            PointOfInterest(
                name = it.optString("name"),
                group = it.optString("group"),
                _icon = (PoiIcon.values().find { poiIcon -> poiIcon.name == it.optString("icon") })?.name
                    ?: PoiIcon.POI_MARKER_STAR_3.name,
                description = it.optString("description") ?: "",
                latitude = it.optDouble("latitude"),
                longitude = it.optDouble("longitude"),
                zoom = it.optDouble("zoom", 0.0)
            ).takeUnless { poi -> poi.latitude.isNaN() || poi.longitude.isNaN() }
        }
    } catch (jsonException: JSONException) {
        FirebaseCrashlytics.getInstance().recordException(jsonException)
        null
    }
