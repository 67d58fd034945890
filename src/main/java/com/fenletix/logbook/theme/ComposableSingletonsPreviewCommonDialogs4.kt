package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.RationaleDialogPreview

// Holds the composable preview lambda so it is created only once.
internal object ComposableSingletonsPreviewCommonDialogs4 {

    // Lambda 12: RationaleDialogPreview
    val lambda12: @Composable () -> Unit = { RationaleDialogPreview() }
}
