/*
 * Wraps InstrumentCellsPreview in one composable lambda, built on first access to the object and
 * then shared.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.instruments.ui.InstrumentCellsPreview

internal object ComposableSingletonsPreviewAppKt2 {
    val lambda1: @Composable () -> Unit =
        @Composable {
            InstrumentCellsPreview()
        }
}
