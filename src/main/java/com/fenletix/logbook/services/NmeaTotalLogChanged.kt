/*
 * Holds one total log value with its source and reports both through LogListener.onTotalLogChanged
 * when invoked.
 */
package com.fenletix.logbook.services

import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.LogListener

class NmeaTotalLogChanged(private val value: Double,
                          private val source: DataSource): (LogListener) -> Unit {
    override fun invoke(it: LogListener) =
            it.onTotalLogChanged(value, source)

}
