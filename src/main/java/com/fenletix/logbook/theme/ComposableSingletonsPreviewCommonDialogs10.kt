package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.dialogs.ConfirmationDialogPreview

// Holds the composable preview lambda so it is created only once.
internal object ComposableSingletonsPreviewCommonDialogs10 {

    // Lambda 3: ConfirmationDialogPreview
    val lambda3: @Composable () -> Unit = { ConfirmationDialogPreview() }
}
