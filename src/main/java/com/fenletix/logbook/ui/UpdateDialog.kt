/*
 * Decides when to prompt the user to update the app and draws that prompt from a view model's
 * state flows. rememberUpdateDialogCondition turns the view model's show flag and two version
 * flags into one visibility state. The public UpdateDialog reads the version text and required
 * flag, and makes both buttons record the reminded version and hide the dialog. The private
 * overload picks the message and builds the alert.
 */
package com.fenletix.logbook.ui

import android.app.Activity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.interaction.gotoAppStore
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.logbook.R

@Composable
fun rememberUpdateDialogCondition(model: UpdateDialogViewModel = hiltViewModel()): State<Boolean> {
    val requiredState = model.updateRequiredVersion.collectAsState()
    val lastState = model.updateLastVersion.collectAsState()
    val showState = model.showDialog.collectAsState()
    // Keyed on all three values, so a new derived state is built whenever any of them changes; for
    // example, show true, required false and last true gives true.
    return remember(showState.value, requiredState.value, lastState.value) {
        derivedStateOf { showState.value && (requiredState.value || lastState.value) }
    }
}

@Composable
fun UpdateDialog(model: UpdateDialogViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val appVersionState = model.appVersion.collectAsState()
    val requiredState = model.updateRequiredVersion.collectAsState()
    // Both callbacks record the reminded version before hiding the dialog; the update path opens
    // the store only when the context casts to Activity.
    UpdateDialog(
            appVersionState.value,
            requiredState.value,
            onDismiss = {
                model.setRemindedVersion()
                model.hideDialog()
            },
            onUpdate = {
                model.setRemindedVersion()
                (context as? Activity)?.gotoAppStore()
                model.hideDialog()
            })
}

@Composable
private fun UpdateDialog(
        lastVersion: String?,
        required: Boolean,
        onDismiss: () -> Unit,
        onUpdate: () -> Unit) {
    // A required update gets the stricter message; either message gets the version as its format
    // argument, or an empty string when it is null.
    val messageId = remember(required) {
        derivedStateOf {
            if (required) R.string.new_version_required_content else R.string.new_version_content
        }
    }
    // Tapping outside the dialog and tapping the later button run the same callback.
    BackgroundAlertDialog(onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onUpdate) {
                    updateButtonLabel()
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    dismissButtonLabel()
                }
            },
            icon = { dialogIcon() },
            title = { dialogTitle() },
            text = {
                Text(stringResource(messageId.value, lastVersion ?: ""))
            })
}

@Preview
@Composable
fun UpdateDialogPreview() {
    MaterialTheme {
        previewContent()
    }
}

@Composable
private fun updateButtonLabel() = Text(stringResource(R.string.new_version_goto))

@Composable
private fun dismissButtonLabel() = Text(stringResource(R.string.review_app_later))

@Composable
private fun dialogIcon() = Icon(Icons.Default.SystemUpdate, contentDescription = null)

@Composable
private fun dialogTitle() = Text(stringResource(R.string.new_version_title))

/**
 * Fixed sample values and no-op callbacks let the preview render without a view model.
 */
@Composable
private fun previewContent() = UpdateDialog(lastVersion = "1.2.3", required = false, onDismiss = {}, onUpdate = {})
