/*
 * Builds a reset dialog for the starting line and gives callers a boolean MutableState obtained
 * from rememberCondition. rememberResetDialog wraps the caller's reset and confirm actions so that
 * each one also sets that state's value back to false, while dismissing only clears it. The
 * private ResetDialog draws the dialog with icon-only buttons, and the preview renders it with
 * empty callbacks.
 */
package com.fenletix.logbook.feature.startline.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Undo
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.logbook.feature.startline.R

@Composable
fun rememberResetDialog(onReset: () -> Unit, onConfirm: () -> Unit): MutableState<Boolean> = rememberCondition {
    // The caller's callback runs first, then the flag is cleared, so both reset and confirm end
    // with the state set to false.
    ResetDialog(
            onDismiss = { it.value = false },
            onReset = {
                onReset.invoke()
                it.value = false
            },
            onConfirm = {
                onConfirm.invoke()
                it.value = false
            }
    )
}

@Composable
private fun ResetDialog(onDismiss: () -> Unit, onReset: () -> Unit, onConfirm: () -> Unit) {
    // The dismiss slot holds two buttons: the Delete icon calls onDismiss and the Undo icon calls
    // onReset, while only the Check button calls onConfirm.
    BackgroundAlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = { onConfirm() }) { Icon(imageVector = Icons.Default.Check, contentDescription = null) } },
            dismissButton = {
                TextButton(onClick = { onDismiss() }) { Icon(imageVector = Icons.Default.Delete, contentDescription = null) }
                TextButton(onClick = { onReset() }) { Icon(imageVector = Icons.Default.Undo, contentDescription = null) }
            },
            title = { Icon(imageVector = Icons.Default.ExitToApp, contentDescription = null) },
            text = { Text(text = stringResource(id = R.string.starting_line_reset_name)) },
            icon = { Icon(imageVector = Icons.Default.ExitToApp, contentDescription = null) })
}

@Preview
@Composable
fun ResetDialogPreview() = MaterialTheme {
    // MaterialTheme supplies the theme, because the dialog is shown here without the app's own
    // theme wrapper.
    ResetDialog(onDismiss = {}, onReset = {}, onConfirm = {})
}
