package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.dialogs.ConfirmationDialogWithRememberPreview

// Holds the composable preview lambda so it is created only once.
internal object ComposableSingletonsPreviewCommonDialogs11 {

    // Lambda 4: ConfirmationDialogWithRememberPreview
    val lambda4: @Composable () -> Unit = { ConfirmationDialogWithRememberPreview() }
}
