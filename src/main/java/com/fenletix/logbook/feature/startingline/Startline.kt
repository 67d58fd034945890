/*
 * Holds a start line as two endpoints, kept as separate latitude and longitude numbers, plus cog,
 * sog and a start timestamp in epoch milliseconds. The LatLng properties read and write those raw
 * fields. JsonIgnore on their getters and on isComplete keeps them out of Jackson output.
 */
package com.fenletix.logbook.feature.startingline

import com.fasterxml.jackson.annotation.JsonIgnore
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.TimeUnit

data class Startline(
    var latA: Double? = null,
    var lngA: Double? = null,
    var latB: Double? = null,
    var lngB: Double? = null,
    var cog: Double? = null,
    var sog: Double? = null,
    var timestamp: Long? = null
) {

    @get:JsonIgnore
    var pointA: LatLng?
        get() = if (latA != null && lngA != null) LatLng(latA!!, lngA!!) else null
        set(value) {
            // Assigning null clears both coordinates.
            latA = value?.latitude
            lngA = value?.longitude
        }

    @get:JsonIgnore
    var pointB: LatLng?
        get() = if (latB != null && lngB != null) LatLng(latB!!, lngB!!) else null
        set(value) {
            latB = value?.latitude
            lngB = value?.longitude
        }

    @get:JsonIgnore
    val isComplete: Boolean
        get() = latA != null && lngA != null && latB != null && lngB != null && cog != null && sog != null && timestamp != null

    /** Time elapsed since the start timestamp, in the given unit, or null if no start is set. */
    fun getEta(timeUnit: TimeUnit = TimeUnit.SECONDS): Long? =
        timestamp?.let { timeUnit.convert(System.currentTimeMillis() - it, TimeUnit.MILLISECONDS) }

}
