/*
 * Holds a single composable lambda that renders NmeaCalcAngle2DirectionPreview; the object builds
 * it once and every reader gets it.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.nmea.ui.NmeaCalcAngle2DirectionPreview

internal object ComposableSingletonsPreviewAppKt5 {
    val lambda1: @Composable () -> Unit =
        @Composable {
            NmeaCalcAngle2DirectionPreview()
        }
}
