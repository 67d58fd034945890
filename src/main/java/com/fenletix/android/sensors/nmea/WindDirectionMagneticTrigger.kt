/*
 * Delivers one stored wind direction and its source to a wind listener, with heading MAGNETIC and
 * wind TRUE.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.Wind
import com.fenletix.android.sensors.api.WindListener
import com.fenletix.android.sensors.data.DataSource

internal class WindDirectionMagneticTrigger(
    private val value: Double,
    private val source: DataSource
) : suspend ((WindListener) -> Unit) {
    override suspend fun invoke(listener: WindListener) {
        // Only the heading argument differs from the true-heading direction trigger.
        listener.onWindDirectionChanged(value, Heading.MAGNETIC, Wind.TRUE, source)
    }
}
