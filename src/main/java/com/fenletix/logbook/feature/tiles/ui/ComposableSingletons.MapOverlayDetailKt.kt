/*
 * Holds a preview composable that draws MapOverlayDetail inside a preview screen context.
 */
package com.fenletix.logbook.feature.tiles.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import java.io.File

object `ComposableSingletons$MapOverlayDetailKt` {
    /**
     * Uses a default MapOverlay, a fixed file path, and three callbacks that ignore their
     * arguments, so interaction has no effect.
     */
    internal val lambda_1: @Composable () -> Unit = {
        previewScreenContext().MapOverlayDetail(
            MapOverlay(),
            File("/tmp/test"),
            {},
            {},
            { _, _ -> }
        )
    }
}
