/*
 * Shows option labels as full-width buttons in a dialog and reports the index of the one tapped.
 * rememberButtonSelectDialog passes the dialog to rememberCondition and returns the Boolean state
 * it gets, setting that state to false on dismissal or after a selection. ButtonSelectDialog holds
 * no state and only calls its callbacks.
 */
package com.fenletix.android.ui.compose.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.ui.compose.rememberCondition

/**
 * onSelect runs before the state is set to false, so the caller's handler sees the choice while
 * the state is still true.
 */
@Composable
fun rememberButtonSelectDialog(icon: ImageVector? = null, title: String? = null, options: List<String>,
                               disabledIndexes: Set<Int> = emptySet(), onSelect: (Int) -> Unit): MutableState<Boolean> =
    rememberCondition { state ->
        ButtonSelectDialog(
            icon = icon,
            title = title,
            options = options,
            disabledIndexes = disabledIndexes,
            onDismiss = { state.value = false },
            onSelect = {
                onSelect(it)
                state.value = false
            }
        )
    }

@Composable
internal fun ButtonSelectDialog(
    icon: ImageVector? = null, title: String? = null, options: List<String>,
    disabledIndexes: Set<Int> = emptySet(), onDismiss: () -> Unit = remember { {} },
    onSelect: (Int) -> Unit
) {
    // confirmButton is empty, so a choice is made only through the option buttons below.
    BackgroundAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { },
        icon = { icon?.let { Icon(imageVector = it, contentDescription = null) } },
        title = { title?.let { Text(it) } },
        text = {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Indexes follow list position: with options A, B, C and disabledIndexes {1}, B is
                // disabled and tapping C reports 2.
                options.forEachIndexed { index, label ->
                    val disabled = index in disabledIndexes
                    // Keyed on disabledIndexes, index and onSelect so a cached lambda never checks
                    // an old set or calls an old callback.
                    val onClick = remember(disabledIndexes, index, onSelect) {
                        {
                            if (index !in disabledIndexes) {
                                onSelect(index)
                            }
                        }
                    }
                    Button(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = onClick,
                        enabled = !disabled,
                        content = { Text(label) },
                    )
                }
            }
        }
    )
}

@Composable
@Preview
fun ButtonSelectDialogPreview() {
    MaterialTheme {
    }
}
