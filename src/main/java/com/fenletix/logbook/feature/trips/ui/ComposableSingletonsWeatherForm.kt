/*
 * Holds two composable lambdas that render GpsTicker: the first with no arguments, the second
 * passing null.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.nmea.ui.GpsTicker

object ComposableSingletonsWeatherForm {
    internal val lambda_1: @Composable () -> Unit = {
        GpsTicker()
    }

    internal val lambda_2: @Composable () -> Unit = {
        GpsTicker(null)
    }
}
