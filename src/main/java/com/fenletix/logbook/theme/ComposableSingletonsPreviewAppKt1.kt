/*
 * Wraps CompassCellPreview in one composable lambda, built on first access to the object and then
 * shared.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.instruments.ui.CompassCellPreview

internal object ComposableSingletonsPreviewAppKt1 {
    val lambda1: @Composable () -> Unit =
        @Composable {
            CompassCellPreview()
        }
}
