/*
 * Holds lambda_18, a stored composable lambda whose only work is calling
 * PassagePlannerWaypointDialogPreview.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable

import com.fenletix.logbook.feature.passage_planner.PassagePlannerWaypointDialogPreview

internal object ComposableSingletonsPreviewAppDialogsKt10 {
  val lambda_18: @Composable () -> Unit = {
        PassagePlannerWaypointDialogPreview()
  }
}
