package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.dialogs.ListDialogPreview

// Holds the composable preview lambda so it is created only once.
internal object ComposableSingletonsPreviewCommonDialogs15 {

    // Lambda 8: ListDialogPreview
    val lambda8: @Composable () -> Unit = { ListDialogPreview() }
}
