/*
 * Holds a single composable lambda that renders NmeaCalcTrue2MagneticPreview; the object builds it
 * once and every reader gets it.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.nmea.ui.NmeaCalcTrue2MagneticPreview

internal object ComposableSingletonsPreviewAppKt3 {
    val lambda1: @Composable () -> Unit =
        @Composable {
            NmeaCalcTrue2MagneticPreview()
        }
}
