/*
 * Adds the start line's map markings within a map context, leaving all drawing to
 * StartlineMapMarkings.
 */
package com.fenletix.logbook.feature.startline

import androidx.compose.runtime.Composable
import com.fenletix.android.map.ui.MapContext
import com.fenletix.logbook.feature.startline.ui.StartlineMapMarkings

/**
 * Map content of the start line: its points, line and burned area.
 */
@Composable
fun MapContext.StartlineOverlay() {
    StartlineMapMarkings()
}
