/*
 * Captures one altitude value and its data source, and forwards both to a LocationListener's
 * altitude callback when invoked.
 */
package com.fenletix.logbook.services

import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.LocationListener

class NmeaAltitudeChanged(private val value: Double,
                          private val source: DataSource): (LocationListener) -> Unit {
    override fun invoke(it: LocationListener) =
            it.onAltitudeChanged(value, source)

}
