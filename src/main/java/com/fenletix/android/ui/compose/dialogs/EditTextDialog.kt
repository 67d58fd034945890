/*
 * Builds a text-editing alert dialog whose visibility is tracked by a Boolean state.
 * rememberEditTextDialog hands its block to rememberCondition and returns the
 * MutableState<Boolean> that rememberCondition produces. Inside the block, both cancelling and
 * confirming set the state the block receives to false. The private EditTextDialog keeps the text
 * being edited and reports it through onSet.
 */
package com.fenletix.android.ui.compose.dialogs

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.ui.compose.forms.ValidatedTextField
import com.fenletix.android.ui.compose.rememberCondition

@Composable
fun rememberEditTextDialog(
    icon: ImageVector? = null,
    title: String? = null,
    initial: String,
    placeholder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onSet: (String) -> Unit
): MutableState<Boolean> = rememberCondition { state ->
    val onDismiss = remember(state) { { state.value = false } }
    // Keyed on onSet as well as state, so a new callback replaces the cached lambda. onSet
    // receives the text before the state is set to false.
    val onSetAndClose = remember(onSet, state) { { x: String -> onSet(x); state.value = false } }
    EditTextDialog(icon, title, initial, placeholder, keyboardOptions, onDismiss, onSetAndClose)
}

@Composable
private fun EditTextDialog(
    icon: ImageVector? = null,
    title: String? = null,
    initial: String,
    placeholder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onDismiss: () -> Unit = {},
    onSet: (String) -> Unit
) {
    // Unkeyed remember reads initial only when first composed, so a later change to initial is
    // ignored while the dialog stays composed. Typed text survives recomposition.
    val value = remember { mutableStateOf(initial) }
    // The Cancel button and a dismiss request both call onDismiss. A null icon or title leaves its
    // slot empty.
    BackgroundAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onSet(value.value) }) { Text("Set") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        icon = { icon?.let { Icon(it, null) } },
        title = { title?.let { Text(it) } },
        text = {
            ValidatedTextField(
                value.value,
                { value.value = it },
                { null },
                placeholder = placeholder,
                options = keyboardOptions
            )
        }
    )

}

/**
 * The preview calls the private dialog directly with an empty onSet and the default onDismiss, so
 * neither button has any effect.
 */
@Preview
@Composable
fun EditTextDialogPreview() {
    MaterialTheme {
        EditTextDialog(
            Icons.Default.Edit,
            "Edit text",
            "Initial",
            placeholder = { Text("ABC") }
        ) {}
    }
}
