/*
 * Holds a single composable lambda that renders NmeaCalcMagnetic2TruePreview; the object builds it
 * once and every reader gets it.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.nmea.ui.NmeaCalcMagnetic2TruePreview

internal object ComposableSingletonsPreviewAppKt4 {
    val lambda1: @Composable () -> Unit =
        @Composable {
            NmeaCalcMagnetic2TruePreview()
        }
}
