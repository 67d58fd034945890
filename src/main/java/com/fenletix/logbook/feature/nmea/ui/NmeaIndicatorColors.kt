package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenletix.android.ui.compose.theme.success

/**
 * The colors that can be used for the [NmeaIndicator] display.
 */
data class NmeaIndicatorColors private constructor(
        val connected: Color,
        val disconnected: Color,
        val unavailable: Color
) {
    /**
     * Instances come only from default(), since the constructor is private; each call reads the
     * current Material color scheme, so it must be called within composition.
     */
    companion object {
        /**
         * Returns the default colors based on the currently used theme.
         */
        @Suppress("NAME_SHADOWING")
        @Composable
        fun default(): NmeaIndicatorColors =
                NmeaIndicatorColors(
                        connected = MaterialTheme.colorScheme.success.color,
                        disconnected = MaterialTheme.colorScheme.error,
                        unavailable = MaterialTheme.colorScheme.onBackground
                )
    }
}
