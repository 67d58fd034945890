package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.PermissionRejectedDialogPreview

// Holds the composable preview lambda so it is created only once.
internal object ComposableSingletonsPreviewCommonDialogs5 {

    // Lambda 13: PermissionRejectedDialogPreview
    val lambda13: @Composable () -> Unit = { PermissionRejectedDialogPreview() }
}
