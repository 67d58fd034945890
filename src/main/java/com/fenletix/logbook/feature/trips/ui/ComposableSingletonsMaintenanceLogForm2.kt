/*
 * Shows the GPS ticker with an explicit null argument, whereas
 * ComposableSingletonsMaintenanceLogForm1 relies on GpsTicker's defaults.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.nmea.ui.GpsTicker

/**
 * Jetpack Compose
 */
@Suppress("ObjectPropertyName", "LocalVariableName")
internal object ComposableSingletonsMaintenanceLogForm2 {
    /**
     * Shows the GPS ticker.
     */
    @Composable
    operator fun invoke() {
        GpsTicker(null)
    }
}
