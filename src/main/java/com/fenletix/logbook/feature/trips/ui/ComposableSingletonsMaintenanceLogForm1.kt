package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.nmea.ui.GpsTicker

/**
 * Jetpack Compose
 */
@Suppress("ObjectPropertyName", "LocalVariableName")
internal object ComposableSingletonsMaintenanceLogForm1 {
    /**
     * Shows the GPS ticker with its defaults.
     */
    @Composable
    operator fun invoke() {
        // Calls the ticker with no argument, so its default parameter applies, unlike the explicit
        // null used in the neighbouring singletons.
        GpsTicker()
    }
}
