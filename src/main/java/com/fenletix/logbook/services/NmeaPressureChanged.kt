/*
 * Keeps one pressure value and its data source and delivers both to a PressureListener's
 * onPressureChanged when invoked.
 */
package com.fenletix.logbook.services

import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.PressureListener

class NmeaPressureChanged(private val value: Double,
                          private val source: DataSource): (PressureListener) -> Unit {
    override fun invoke(it: PressureListener) =
            it.onPressureChanged(value, source)

}
