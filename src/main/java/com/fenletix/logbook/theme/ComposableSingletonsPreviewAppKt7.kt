/*
 * Holds a single composable lambda that renders NmeaCalcApparent2TruePreview; the object builds it
 * once and every reader gets it.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.nmea.ui.NmeaCalcApparent2TruePreview

internal object ComposableSingletonsPreviewAppKt7 {
    val lambda1: @Composable () -> Unit =
        @Composable {
            NmeaCalcApparent2TruePreview()
        }
}
