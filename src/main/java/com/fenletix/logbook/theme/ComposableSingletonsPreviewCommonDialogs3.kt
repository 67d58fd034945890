package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.dialogs.RadioSelectDialogPreview

// Holds the composable preview lambda so it is created only once.
internal object ComposableSingletonsPreviewCommonDialogs3 {

    // Lambda 11: RadioSelectDialogPreview
    val lambda11: @Composable () -> Unit = { RadioSelectDialogPreview() }
}
