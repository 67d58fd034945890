/*
 * Holds a start line as two end points in nullable latitude and longitude fields, plus course,
 * speed and a timestamp. The Jackson-ignored properties derive values from those fields and stay
 * out of serialized output.
 */
package com.fenletix.logbook.feature.startline

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fenletix.android.sensors.data.LatLng
import java.util.concurrent.TimeUnit

data class Startline(var latA: Double? = null,
                     var lngA: Double? = null,
                     var latB: Double? = null,
                     var lngB: Double? = null,
                     var cog: Double? = null,
                     var sog: Double? = null,
                     var timestamp: Long? = null) {

    /**
     * Yields null unless both coordinates of the point are set; assigning null clears both.
     */
    @get:JsonIgnore
    var pointA: LatLng?
        get() = latA?.let { lat -> lngA?.let { lng -> LatLng(lat, lng) } }
        set(value) {
            latA = value?.latitude
            lngA = value?.longitude
        }

    @get:JsonIgnore
    var pointB: LatLng?
        get() = latB?.let { lat -> lngB?.let { lng -> LatLng(lat, lng) } }
        set(value) {
            latB = value?.latitude
            lngB = value?.longitude
        }

    @get:JsonIgnore
    val isComplete: Boolean get() = latA != null && lngA != null && latB != null && lngB != null && cog != null && sog != null && timestamp != null

    fun getEta(timeUnit: TimeUnit = TimeUnit.SECONDS): Long? {
        val time = timestamp
        // Converts the milliseconds from the timestamp to now into timeUnit, truncating. A
        // timestamp 90,500 ms ago gives 90 with SECONDS, and a future timestamp gives a negative
        // value.
        return time?.let { timeUnit.convert(System.currentTimeMillis() - it, TimeUnit.MILLISECONDS) }
    }
}
