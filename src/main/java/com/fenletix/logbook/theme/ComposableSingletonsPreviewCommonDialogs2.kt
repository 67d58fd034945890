package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.dialogs.ProgressDialogPreview

// Holds the composable preview lambda so it is created only once.
internal object ComposableSingletonsPreviewCommonDialogs2 {

    // Lambda 10: ProgressDialogPreview
    val lambda10: @Composable () -> Unit = { ProgressDialogPreview() }
}
