/*
 * Holds lambda_19, a stored composable lambda that only renders ResetDialogPreview.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable

import com.fenletix.logbook.feature.startline.ui.ResetDialogPreview

internal object ComposableSingletonsPreviewAppDialogsKt11 {
  val lambda_19: @Composable () -> Unit = {
        ResetDialogPreview()
  }
}
