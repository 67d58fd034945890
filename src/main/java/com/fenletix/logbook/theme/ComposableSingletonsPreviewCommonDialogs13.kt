package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.dialogs.EditTextDialogPreview

// Holds the composable preview lambda so it is created only once.
internal object ComposableSingletonsPreviewCommonDialogs13 {

    // Lambda 6: EditTextDialogPreview
    val lambda6: @Composable () -> Unit = { EditTextDialogPreview() }
}
