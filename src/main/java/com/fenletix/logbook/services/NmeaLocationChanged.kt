/*
 * Adapts a triple and a data source into one LocationListener.onLocationChanged call.
 */
package com.fenletix.logbook.services

import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.LocationListener

class NmeaLocationChanged(private val value: Triple<LatLng, Number, Double?>,
                          private val source: DataSource): (LocationListener) -> Unit {
    /**
     * The middle number is cut to Long, so 12.7 arrives as 12; the nullable third value passes
     * through unchanged.
     */
    override fun invoke(it: LocationListener) =
            it.onLocationChanged(value.first, value.second.toLong(), value.third, source)

}
