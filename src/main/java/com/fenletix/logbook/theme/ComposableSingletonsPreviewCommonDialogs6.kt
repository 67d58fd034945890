package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.dialogs.SelectDialogPreview

// Holds the composable preview lambda so it is created only once.
internal object ComposableSingletonsPreviewCommonDialogs6 {

    // Lambda 14: SelectDialogPreview
    val lambda14: @Composable () -> Unit = { SelectDialogPreview() }
}
