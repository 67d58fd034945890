/*
 * Wraps the shared confirmation-dialog helper as a hint dialog and returns the helper's
 * MutableState<Boolean> to the caller; a preview renders it with no-op callbacks.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.logbook.feature.trips.R

/**
 * Confirm and dismiss both call onClose, so onDoNotShowAgain runs only from the reject button.
 */
@Composable
fun rememberBestExperienceDialog(
        onDoNotShowAgain: () -> Unit,
        onClose: () -> Unit
): MutableState<Boolean> = rememberConfirmationDialog(
        question = stringResource(R.string.experience_hint),
        title = stringResource(R.string.hint),
        confirmId = R.string.close,
        rejectId = R.string.do_not_show_again,
        onConfirm = onClose,
        onReject = onDoNotShowAgain,
        onDismiss = onClose,
)

@Preview
@Composable
@Suppress("FunctionName")
private fun BestExperienceDialogPreview() {
    MaterialTheme { rememberBestExperienceDialog({}, {}) }
}
