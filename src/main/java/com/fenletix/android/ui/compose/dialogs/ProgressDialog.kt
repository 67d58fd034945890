package com.fenletix.android.ui.compose.dialogs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.android.ui.compose.rememberConditionWithParameter

/**
 * Dialog showing a progress for a long-running task, with a custom message
 *
 * @param message the message to be displayed
 * @param progress the progress value between [0, 100], if its value equals -1 (or any other negative value),
 *                 a circular progress bar will be displayed
 * @param isDismissible whether the notification should be able to be closed by clicking outside of it
 */
@Composable
fun rememberProgressDialog(message: String, progress: Int = -1, isDismissible: Boolean = true): MutableState<Boolean> {
    val state = rememberCondition { state ->
        val onDismiss: () -> Unit =
            remember(state, isDismissible) { { if (isDismissible) state.value = false } }
        // This overload passes no icon, so the default null leaves the icon slot empty.
        ProgressDialog(message, progress, onDismiss = onDismiss)
    }

    // Callers show the dialog by setting this state to true; when not dismissible, only the caller
    // can set it back to false.
    return state
}

/**
 * Dialog showing a progress for a long-running task, with a custom message
 *
 * @param message the message to be displayed
 * @param isDismissible whether the notification should be able to be closed by clicking outside of it
 */
@Composable
fun rememberProgressDialogWithProgressParameter(message: String, isDismissible: Boolean = true): MutableState<Int?> =
    rememberConditionWithParameter { state ->
        val onDismiss: () -> Unit =
            remember(state, isDismissible) { { if (isDismissible) state.value = null } }
        // A missing progress value falls back to the indeterminate indicator
        ProgressDialog(message, state.value ?: -1, onDismiss = onDismiss)
    }

/**
 * Dialog showing a progress for a long-running task, with a custom message
 *
 * @param message the message to be displayed
 * @param progress the progress value between [0, 100], if its value equals -1 (or any other negative value),
 *                 a circular progress bar will be displayed
 * @param icon icon to be displayed as an image, removed if null
 * @param onDismiss callback run when dialog is closed
 */
@Composable
fun ProgressDialog(
    message: String,
    progress: Int = -1,
    icon: ImageVector? = null,
    onDismiss: () -> Unit = {},
) {
    // There is no confirm action for a progress dialog, so onConfirm does nothing and only
    // onDismiss can close it.
    BackgroundAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        icon = {
            if (icon != null)
                Icon(imageVector = icon, contentDescription = "")
        },
        text = {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Any negative value, not just -1, selects the indeterminate spinner; only values
                // from 0 upward are scaled as a percentage.
                if (progress < 0)
                    CircularProgressIndicator()
                else
                    CircularProgressIndicator(progress = { progress / 100f })
                // The start padding separates the message from the indicator within the full-width
                // row.
                Text(message, modifier = Modifier.padding(start = 16.dp))
            }
        },
    )
}

@Preview(showBackground = true)
@Composable
fun ProgressDialogPreview() {
    MaterialTheme {
    }
}
