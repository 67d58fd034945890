package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.dialogs.PasswordDialogPreview

// Holds the composable preview lambda so it is created only once.
internal object ComposableSingletonsPreviewCommonDialogs16 {

    // Lambda 9: PasswordDialogPreview
    val lambda9: @Composable () -> Unit = { PasswordDialogPreview() }
}
