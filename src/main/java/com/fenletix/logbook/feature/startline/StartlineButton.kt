/*
 * Draws the start line instrument cells within a MapBox map context, leaving all content to
 * StartlineMapInstruments.
 */
package com.fenletix.logbook.feature.startline

import androidx.compose.runtime.Composable
import com.fenletix.android.map.ui.MapBoxContext
import com.fenletix.logbook.feature.startline.ui.StartlineMapInstruments

/**
 * Map UI of the start line: the instrument cells, shown once the start line is complete.
 */
@Composable
fun MapBoxContext.StartlineButton() {
    StartlineMapInstruments()
}
