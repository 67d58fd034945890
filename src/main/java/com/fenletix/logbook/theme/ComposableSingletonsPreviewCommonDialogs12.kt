package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.dialogs.DateTimePickerDialogPreview

// Holds the composable preview lambda so it is created only once.
internal object ComposableSingletonsPreviewCommonDialogs12 {

    // Lambda 5: DateTimePickerDialogPreview
    val lambda5: @Composable () -> Unit = { DateTimePickerDialogPreview() }
}
