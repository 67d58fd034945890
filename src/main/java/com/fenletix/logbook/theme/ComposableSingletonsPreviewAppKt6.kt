/*
 * Holds a single composable lambda that renders NmeaCalcDirection2AnglePreview; the object builds
 * it once and every reader gets it.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.nmea.ui.NmeaCalcDirection2AnglePreview

internal object ComposableSingletonsPreviewAppKt6 {
    val lambda1: @Composable () -> Unit =
        @Composable {
            NmeaCalcDirection2AnglePreview()
        }
}
