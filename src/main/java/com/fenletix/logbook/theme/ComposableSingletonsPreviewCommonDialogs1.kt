package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.dialogs.ButtonSelectDialogPreview

// Holds the composable preview lambda so it is created only once.
internal object ComposableSingletonsPreviewCommonDialogs1 {

    // Lambda 1: ButtonSelectDialogPreview
    val lambda1: @Composable () -> Unit = { ButtonSelectDialogPreview() }
}
