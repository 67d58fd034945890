/*
 * Holds a composable lambda that shows GpsTicker with a null argument, supplying no GPS data.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.nmea.ui.GpsTicker

internal object ComposableSingletonsLogEntryPagerKt {
    internal val lambda_1: @Composable () -> Unit = {
        GpsTicker(null)
    }
}
