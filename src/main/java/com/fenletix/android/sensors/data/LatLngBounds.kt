package com.fenletix.android.sensors.data

import kotlinx.serialization.Serializable

/**
 * An immutable class representing a latitude/longitude aligned rectangle.
 */
@Serializable
data class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {
    fun getCenter(): LatLng {
        val latCenter = (southwest.latitude + northeast.latitude) / 2.0
        var northeastLng = northeast.longitude
        val southwestLng = southwest.longitude
        // When the bounds cross the antimeridian, the east edge is shifted by 360 so the midpoint
        // lies between the edges, e.g. 170 and -170 become 170 and 190, giving 180.
        if (southwestLng > northeastLng) {
            northeastLng += 360.0
        }
        // The result is not normalized, so it can fall outside -180..180.
        val lngCenter = (southwestLng + northeastLng) / 2.0
        return LatLng(latCenter, lngCenter)
    }

    /**
     * Checks whether the given point lies within the bounds.
     * @param location the point to check.
     */
    operator fun contains(location: LatLng): Boolean {
        // Latitude has no wraparound, so a plain range check with inclusive edges is enough.
        if (southwest.latitude > location.latitude
            || location.latitude > northeast.latitude) {
            return false
        }
        return containsLongitude(location.longitude)
    }

    private fun containsLongitude(longitude: Double): Boolean {
        return if (southwest.longitude <= northeast.longitude) {
            // Normal case.
            southwest.longitude <= longitude
                    && longitude <= northeast.longitude
        } else {
            // Bounds cross the antimeridian
            southwest.longitude <= longitude
                    || longitude <= northeast.longitude
        }
    }
}
