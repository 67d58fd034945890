/*
 * Wraps TripListPreview in one composable lambda, built on first access to the object and then
 * shared.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.trips.ui.TripListPreview

internal object ComposableSingletonsPreviewAppKt8 {
    val lambda1: @Composable () -> Unit =
        @Composable {
            TripListPreview()
        }
}
