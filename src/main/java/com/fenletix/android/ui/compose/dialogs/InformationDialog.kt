/*
 * Builds an information dialog whose visibility is held in the returned state. The button and the
 * dismiss request each run their own callback first, then hide the dialog by writing false. The
 * icon and title slots get null when their arguments are null, so AlertDialog leaves them out, and
 * the title doubles as the icon's content description.
 */
package com.fenletix.android.ui.compose.dialogs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.ui.compose.rememberCondition

/**
 * Dialog informing the user with a [message] and one button. Setting the returned state to true
 * shows it; dismissing or pressing the button runs its callback and sets it back to false.
 */
@Composable
fun rememberInformationDialog(
	icon: ImageVector? = null,
	title: String? = null,
	message: String,
	buttonPositive: String,
	onDismiss: () -> Unit = {},
	onPositive: () -> Unit = {}
): MutableState<Boolean> = rememberCondition { state ->
	BackgroundAlertDialog(
		onDismissRequest = { onDismiss(); state.value = false },
		confirmButton = { TextButton(onClick = { onPositive(); state.value = false }) { Text(text = buttonPositive) } },
		icon = icon?.let { { Icon(imageVector = it, contentDescription = title) } },
		title = title?.let { { Text(text = it) } },
		text = { Text(text = message) }
	)
}

@Preview
@Composable
fun InformationDialogPreview() {
	MaterialTheme {
		// Sets the state to true during composition so the preview shows the dialog open.
		rememberInformationDialog(icon = Icons.Default.Info, title = "Title", message = "Message", buttonPositive = "OK").value = true
	}
}
