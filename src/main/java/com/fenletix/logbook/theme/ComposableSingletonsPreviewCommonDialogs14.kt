package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.dialogs.InformationDialogPreview

// Holds the composable preview lambda so it is created only once.
internal object ComposableSingletonsPreviewCommonDialogs14 {

    // Lambda 7: InformationDialogPreview
    val lambda7: @Composable () -> Unit = { InformationDialogPreview() }
}
