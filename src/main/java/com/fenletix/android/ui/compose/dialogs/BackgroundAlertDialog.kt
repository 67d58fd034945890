package com.fenletix.android.ui.compose.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * An [AlertDialog] drawn on the theme's background colour.
 */
@Composable
fun BackgroundAlertDialog(
	onDismissRequest: () -> Unit,
	confirmButton: @Composable () -> Unit,
	modifier: Modifier = Modifier,
	dismissButton: @Composable (() -> Unit)? = null,
	icon: @Composable (() -> Unit)? = null,
	title: @Composable (() -> Unit)? = null,
	text: @Composable (() -> Unit)? = null,
) = AlertDialog(
	onDismissRequest = onDismissRequest,
	confirmButton = confirmButton,
	modifier = modifier,
	dismissButton = dismissButton,
	icon = icon,
	title = title,
	text = text,
	containerColor = MaterialTheme.colorScheme.background,
)
