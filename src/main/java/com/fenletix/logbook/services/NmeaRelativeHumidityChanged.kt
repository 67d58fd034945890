/*
 * Wraps one relative humidity value with its source and passes both to
 * HumidityListener.onRelativeHumidityChange when applied to a listener.
 */
package com.fenletix.logbook.services

import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.HumidityListener

class NmeaRelativeHumidityChanged(private val value: Double,
                                  private val source: DataSource): (HumidityListener) -> Unit {
    override fun invoke(it: HumidityListener) =
            it.onRelativeHumidityChange(value, source)

}
