/*
 * Stores one dew point value with its source and passes both to HumidityListener.onDewPointChange
 * when invoked.
 */
package com.fenletix.logbook.services

import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.HumidityListener

class NmeaDewPointChanged(private val value: Double,
                          private val source: DataSource): (HumidityListener) -> Unit {
    override fun invoke(it: HumidityListener) =
            it.onDewPointChange(value, source)

}
