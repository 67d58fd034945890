/*
 * Holds one temperature reading and its source; applied to a TemperatureListener it reports the
 * value, always tagged with the AIR reference.
 */
package com.fenletix.logbook.services

import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.TemperatureListener
import com.fenletix.android.commons.api.TemperatureReference

class NmeaAirTemperatureChanged(
        private val value: Double,
        private val source: DataSource
): (TemperatureListener) -> Unit {

    override fun invoke(it: TemperatureListener) =
            it.onTemperatureChanged(value, TemperatureReference.AIR, source)
}
