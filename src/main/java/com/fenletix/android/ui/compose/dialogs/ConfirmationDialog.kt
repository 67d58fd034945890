/*
 * Builds confirmation dialogs in Compose and ties each one to remembered state. Each
 * rememberConfirmation* function hands a composable lambda to rememberCondition or
 * rememberConditionWithParameter and returns the MutableState those give back. When a button or
 * dismissal handler in that lambda runs, it first calls the caller's callback and then clears the
 * state (false, or null for the generic forms). The generic forms keep the item being asked about
 * in that state, and their handlers read it with !!, so they expect it to be non-null whenever the
 * lambda runs. The "WithRemember" forms turn on a checkbox in ConfirmationDialog and pass its
 * value to the callbacks as a Boolean.
 */
package com.fenletix.android.ui.compose.dialogs

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.R
import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.android.ui.compose.rememberConditionWithParameter

/**
 * allowRemember is false, so the Boolean that ConfirmationDialog passes is always false and is
 * dropped here. onReject is wrapped in a lambda that is never null. Because of that, the dialog's
 * reject button never falls back to onDismiss, and it still sets the state to false when the
 * caller gave no onReject.
 */
@Composable
fun rememberConfirmationDialog(
	question: String,
	title: String? = null,
	icon: ImageVector = Icons.AutoMirrored.Filled.Help,
	@StringRes confirmId: Int = R.string.yes,
	@StringRes rejectId: Int = R.string.no,
	allowConfirm: Boolean = true,
	onDismiss: () -> Unit = {},
	onReject: (() -> Unit)? = null,
	onConfirm: () -> Unit
): MutableState<Boolean> = rememberCondition { state ->
	ConfirmationDialog(
		title = title,
		content = question,
		icon = icon,
		confirmId = confirmId,
		rejectId = rejectId,
		allowConfirm = allowConfirm,
		allowRemember = false,
		onDismiss = { onDismiss(); state.value = false },
		onReject = { onReject?.invoke(); state.value = false },
		onConfirm = { onConfirm(); state.value = false }
	)
}

/**
 * Same wiring as the plain Boolean form, but the checkbox value arrives as it and is passed on to
 * onReject and onConfirm. Confirming with the box ticked calls onConfirm(true) and then sets the
 * state to false.
 */
@Composable
fun rememberConfirmationWithRememberDialog(
	question: String,
	title: String? = null,
	icon: ImageVector = Icons.AutoMirrored.Filled.Help,
	@StringRes confirmId: Int = R.string.yes,
	@StringRes rejectId: Int = R.string.no,
	allowConfirm: Boolean = true,
	onDismiss: () -> Unit = {},
	onReject: ((Boolean) -> Unit)? = null,
	onConfirm: ((Boolean) -> Unit)
): MutableState<Boolean> = rememberCondition { state ->
	ConfirmationDialog(
		title = title,
		content = question,
		icon = icon,
		confirmId = confirmId,
		rejectId = rejectId,
		allowConfirm = allowConfirm,
		allowRemember = true,
		onDismiss = { onDismiss(); state.value = false },
		onReject = { onReject?.invoke(it); state.value = false },
		onConfirm = { onConfirm(it); state.value = false }
	)
}

/**
 * The state holds the item the question is about. onConfirm reads state.value!! before the state
 * is set to null. Reversing those two steps would throw a NullPointerException.
 */
@Composable
fun <E> rememberConfirmationDialog(
	question: String,
	title: String? = null,
	icon: ImageVector = Icons.AutoMirrored.Filled.Help,
	@StringRes confirmId: Int = R.string.yes,
	@StringRes rejectId: Int = R.string.no,
	allowConfirm: Boolean = true,
	onDismiss: () -> Unit = {},
	onReject: (() -> Unit)? = null,
	onConfirm: ((E) -> Unit)
): MutableState<E?> = rememberConditionWithParameter { state ->
	ConfirmationDialog(
		title = title,
		content = question,
		icon = icon,
		confirmId = confirmId,
		rejectId = rejectId,
		allowConfirm = allowConfirm,
		allowRemember = false,
		onDismiss = { onDismiss(); state.value = null },
		onReject = { onReject?.invoke(); state.value = null },
		onConfirm = { onConfirm(state.value!!); state.value = null }
	)
}

/**
 * Both callbacks get the stored item and the checkbox value. For example, rejecting item x with
 * the box ticked calls onReject(x, true) and then sets the state to null.
 */
@Composable
fun <E> rememberConfirmationWithRememberDialog(
	question: String,
	title: String? = null,
	icon: ImageVector = Icons.AutoMirrored.Filled.Help,
	@StringRes confirmId: Int = R.string.yes,
	@StringRes rejectId: Int = R.string.no,
	allowConfirm: Boolean = true,
	onDismiss: () -> Unit = {},
	onReject: ((E, Boolean) -> Unit)? = null,
	onConfirm: ((E, Boolean) -> Unit)
): MutableState<E?> = rememberConditionWithParameter { state ->
	ConfirmationDialog(
		title = title,
		content = question,
		icon = icon,
		confirmId = confirmId,
		rejectId = rejectId,
		allowConfirm = allowConfirm,
		allowRemember = true,
		onDismiss = { onDismiss(); state.value = null },
		onReject = { onReject?.invoke(state.value!!, it); state.value = null },
		onConfirm = { onConfirm(state.value!!, it); state.value = null }
	)
}

/**
 * question is called with state.value!! during composition, so composing this lambda while the
 * state is null throws. The question text is rebuilt from the current item on each recomposition.
 */
@Composable
fun <E> rememberConfirmationDialog(
	question: @Composable (E) -> String,
	title: String? = null,
	icon: ImageVector = Icons.AutoMirrored.Filled.Help,
	@StringRes confirmId: Int = R.string.yes,
	@StringRes rejectId: Int = R.string.no,
	allowConfirm: Boolean = true,
	onDismiss: () -> Unit = {},
	onReject: (() -> Unit)? = null,
	onConfirm: ((E) -> Unit)
): MutableState<E?> = rememberConditionWithParameter { state ->
	ConfirmationDialog(
		title = title,
		content = question(state.value!!),
		icon = icon,
		confirmId = confirmId,
		rejectId = rejectId,
		allowConfirm = allowConfirm,
		allowRemember = false,
		onDismiss = { onDismiss(); state.value = null },
		onReject = { onReject?.invoke(); state.value = null },
		onConfirm = { onConfirm(state.value!!); state.value = null }
	)
}

/**
 * Combines the item-based question text with the checkbox. Both callbacks read state.value!!
 * before it is cleared, just as in the fixed-text generic form.
 */
@Composable
fun <E> rememberConfirmationWithRememberDialog(
	question: @Composable (E) -> String,
	title: String? = null,
	icon: ImageVector = Icons.AutoMirrored.Filled.Help,
	@StringRes confirmId: Int = R.string.yes,
	@StringRes rejectId: Int = R.string.no,
	allowConfirm: Boolean = true,
	onDismiss: () -> Unit = {},
	onReject: ((E, Boolean) -> Unit)? = null,
	onConfirm: ((E, Boolean) -> Unit)
): MutableState<E?> = rememberConditionWithParameter { state ->
	ConfirmationDialog(
		title = title,
		content = question(state.value!!),
		icon = icon,
		confirmId = confirmId,
		rejectId = rejectId,
		allowConfirm = allowConfirm,
		allowRemember = true,
		onDismiss = { onDismiss(); state.value = null },
		onReject = { onReject?.invoke(state.value!!, it); state.value = null },
		onConfirm = { onConfirm(state.value!!, it); state.value = null }
	)
}

/**
 * Draws the dialog itself and keeps only the checkbox state. Visibility is left to the caller,
 * which reacts to onDismiss, onReject and onConfirm.
 */
@Composable
@Deprecated(message = "Use rememberConfirmationDialog instead")
fun ConfirmationDialog(
	title: String? = null,
	content: String,
	icon: ImageVector? = Icons.AutoMirrored.Filled.Help,
	@StringRes confirmId: Int = R.string.yes,
	@StringRes rejectId: Int = R.string.no,
	allowConfirm: Boolean = true,
	allowRemember: Boolean = false,
	onDismiss: () -> Unit = {},
	onReject: ((Boolean) -> Unit)? = null,
	onConfirm: ((Boolean) -> Unit)
) {
	// Starts as false and lasts only while this call stays in composition. None of the handlers
	// resets it, so the callbacks receive whatever the box shows at the moment of the click.
	val rememberDecision = remember { mutableStateOf(false) }
	// The confirm button is disabled when allowConfirm is false. The reject button calls onReject
	// with the checkbox value, or onDismiss when onReject is null. If icon is null the icon slot
	// draws nothing. If title is null the title slot is null, and the title also serves as the
	// icon's content description.
	BackgroundAlertDialog(
		onDismissRequest = onDismiss,
		confirmButton = { TextButton(enabled = allowConfirm, onClick = { onConfirm(rememberDecision.value) }) { Text(text = stringResource(id = confirmId)) } },
		dismissButton = { TextButton(onClick = { onReject?.invoke(rememberDecision.value) ?: onDismiss() }) { Text(text = stringResource(id = rejectId)) } },
		icon = { if (icon != null) Icon(imageVector = icon, contentDescription = title) },
		title = title?.let { { Text(text = it, modifier = Modifier.padding(start = 8.dp)) } },
		text = {
			Column(
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				Text(text = content)
				// Without allowRemember the checkbox row is not shown, so rememberDecision stays
				// false and every callback gets false.
				if (allowRemember) {
					Row(modifier = Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
						Checkbox(
							checked = rememberDecision.value,
							onCheckedChange = { rememberDecision.value = it },
						)
						// The label toggles the same state as the checkbox, so tapping the text
						// has the same effect as tapping the box.
						Text(
							modifier = Modifier.clickable(onClick = { rememberDecision.value = !rememberDecision.value }),
							text = stringResource(id = R.string.remember_decision)
						)
					}
				}
			}
		}
	)
}

@Preview
@Composable
fun ConfirmationDialogPreview() {
	MaterialTheme {
	}
}

@Preview
@Composable
fun ConfirmationDialogWithRememberPreview() {
	MaterialTheme {
	}
}
