/*
 * Shows a masked password entry dialog, and rememberPasswordDialog ties it to a remembered
 * condition state. Confirming passes the typed text to onSet and then sets that state to false,
 * while cancelling or dismissing only sets it to false.
 */
package com.fenletix.android.ui.compose.dialogs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Security
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.tooling.preview.Preview

import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.android.ui.compose.forms.ValidatedTextField

/** Remembers a condition state which shows the password dialog while it is true. */
@Composable
fun rememberPasswordDialog(
    icon: ImageVector = Icons.Default.Security,
    title: String? = null,
    onSet: (String) -> Unit
) =
    rememberCondition { state ->
        PasswordDialog(icon = icon, title = title, onDismiss = { state.value = false }) {
            // The callback runs with the entered text before the state is cleared.
            onSet(it)
            state.value = false
        }
    }

/**
 * If the icon or title is null, its slot is left empty.
 */
@Composable
internal fun PasswordDialog(icon: ImageVector? = Icons.Default.Security, title: String? = null, onDismiss: () -> Unit = {}, onSet: (String) -> Unit) {
    // The typed text lives only in this composition, so each time the dialog is shown again it
    // starts empty.
    var value by remember { mutableStateOf("") }
    // OK passes the current text, even when it is empty. Cancel and an outside dismiss both call
    // onDismiss and never reach onSet.
    BackgroundAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onSet(value) }) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        icon = { if (icon != null) Icon(icon, null) },
        title = { if (title != null) Text(title) },
        text = {
            ValidatedTextField(value = value, onValueChange = { value = it }, onValidate = { null }, transformation = PasswordVisualTransformation())
        }
    )
}

@Preview
@Composable
fun PasswordDialogPreview() {
    // Both callbacks do nothing here, so the buttons leave the preview unchanged.
    MaterialTheme { PasswordDialog { } }
}
