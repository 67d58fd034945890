/*
 * Preview content, run with a TableContext receiver, that passes the caller's snapshot map
 * straight to WindApparent2TrueCanvas.
 */
package com.fenletix.logbook.feature.nmea.ui.canvas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.fenletix.logbook.feature.nmea.ui.tables.TableContext

@Composable
private fun TableContext.WindCalc4Apparent2TrueCanvasPreviewContent(data: SnapshotStateMap<String, Double>) {
    WindApparent2TrueCanvas(data)
}
