/*
 * Delivers stored RPM values and their source to any listener passed in, converting them on each
 * call.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.RpmListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.toSparseIntArray

internal class RpmTrigger(
    private val values: DoubleArray,
    private val source: DataSource
) : suspend ((RpmListener) -> Unit) {
    override suspend fun invoke(listener: RpmListener) {
        // The conversion runs here rather than at construction, so it repeats for every listener
        // invoked.
        listener.onRpmChanged(values.toSparseIntArray(), source)
    }
}
