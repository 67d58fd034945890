/*
 * Declares the persisted map view settings as named preference objects, each bound to a storage
 * key and a default. Camera values (position, zoom, bearing, tilt) default to NaN, while the lock
 * and rotation switches default to false. Location has no key of its own and is built from the
 * separate latitude and longitude keys.
 */
package com.fenletix.android.map

import android.content.Context

import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.preferences.OptionalDoublePreferences
import com.fenletix.android.preferences.OptionalFloatPreferences
import com.fenletix.android.preferences.Preferences
import com.fenletix.android.sensors.data.LatLng

object MapPreferences {
    object Longitude : OptionalDoublePreferences("mapLng", Double.NaN)
    object Latitude : OptionalDoublePreferences("mapLat", Double.NaN)
    object Location {
        /**
         * Returns a position only when both coordinate reads are non-null, so a single stored
         * coordinate still yields null.
         */
        fun get(context: Context): LatLng? {
            val lat = Latitude.getOrNull(context)
            val lng = Longitude.getOrNull(context)
            return if (lat != null && lng != null) LatLng(lat, lng) else null
        }

        fun set(context: Context, value: LatLng?) {
            // A null value writes NaN to both keys, the same value those keys use as their
            // default.
            Latitude.set(context, value?.latitude ?: Double.NaN)
            Longitude.set(context, value?.longitude ?: Double.NaN)
        }

        fun reset(context: Context) {
            Latitude.reset(context)
            Longitude.reset(context)
        }
    }
    object Zoom : OptionalFloatPreferences("mapZoom", Float.NaN)
    object LocationLocked : BooleanPreferences("mapLockLocation", false)
    object RotationEnabled : BooleanPreferences("mapEnableBearing", false)
    object Bearing : OptionalFloatPreferences("mapBearing", Float.NaN)
    object BearingLocked : BooleanPreferences("mapLockBearing", false)
    object Tilt : OptionalFloatPreferences("mapTilt", Float.NaN)
    object TiltLocked : BooleanPreferences("mapLockTilt", false)
    object OverlayTransparency : Preferences<Float>("mapOverlayTransparency", 1.0f)
    /**
     * The default is 1 * 60 * 1000 = 60000.
     */
    object NearbyVesselsDelay : Preferences<Long>("nearbyVesselsDelay", 1 * 60 * 1000L)
}
