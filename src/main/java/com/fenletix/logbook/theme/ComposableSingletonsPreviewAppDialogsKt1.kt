/*
 * Holds one stored composable lambda whose only work is rendering AnchorAlarmQrCodeDialogPreview.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable

import com.fenletix.logbook.feature.anchor_alarm.ui.AnchorAlarmQrCodeDialogPreview

internal object ComposableSingletonsPreviewAppDialogsKt1 {
  val lambda_1: @Composable () -> Unit = {
        AnchorAlarmQrCodeDialogPreview()
  }
}
