/*
 * Builds a list-selection dialog and three remember helpers that wrap it in a state the caller
 * holds. Each helper hands rememberCondition or rememberConditionWithParameter a composition
 * lambda that receives that state. The lambda wires the dismiss and select callbacks so that they
 * reset the state: false for the plain variant and null for the parameterised ones. SelectDialog
 * draws one clickable row per option and a Cancel button. Both the rows and Cancel report back
 * through those callbacks.
 */
package com.fenletix.android.ui.compose.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.android.ui.compose.rememberConditionWithParameter

@Composable
fun <T> rememberSelectDialog(
	icon: (@Composable () -> Unit)? = null,
	title: (@Composable () -> Unit)? = null,
	options: List<T>,
	textGetter: (T) -> String = remember { { it.toString() } },
	onSelect: (Int, T) -> Unit
): MutableState<Boolean> = rememberCondition(
	composition = { dialogState ->
		var onDismiss = remember(dialogState) { { dialogState.value = false } }
		val onOptionSelect = remember(onSelect, dialogState) {
			{ index: Int, option: T ->
				onSelect(index, option)
				// The reset runs after onSelect, so the caller's callback still sees the dialog
				// state as it was when the row was tapped.
				dialogState.value = false
			}
		}

		SelectDialog(icon, title, options, textGetter, onDismiss, onOptionSelect)
	}
)

/**
 * The state holds a parameter P instead of a Boolean. The icon, title and onSelect all read it
 * with !!, so they must only run while the value is non-null.
 */
@Composable
fun <P, T> rememberSelectDialogWithParameter(
	icon: (@Composable (P) -> Unit)? = null,
	title: (@Composable (P) -> Unit)? = null,
	options: List<T>,
	textGetter: (T) -> String = remember { { it.toString() } },
	onSelect: (P, Int, T) -> Unit
): MutableState<P?> = rememberConditionWithParameter<P>(
	composition = { dialogState ->
		val iconContent = icon?.let { content -> @Composable { content(dialogState.value!!) } }
		val titleContent = title?.let { content -> @Composable { content(dialogState.value!!) } }
		val onDismiss = remember(dialogState) { { dialogState.value = null } }
		val onOptionSelect = remember(onSelect, dialogState) {
			{ index: Int, option: T ->
				onSelect(dialogState.value!!, index, option)
				// The order matters here. onSelect reads dialogState.value!! first, so nulling the
				// state before that call would make the !! throw.
				dialogState.value = null
			}
		}

		SelectDialog(iconContent, titleContent, options, textGetter, onDismiss, onOptionSelect)
	}
)

/**
 * Unlike the overload above, the option list is derived from the current parameter.
 * options(dialogState.value!!) is evaluated on every recomposition of this lambda.
 */
@Composable
fun <P, T> rememberSelectDialogWithParameter(
	icon: (@Composable (P) -> Unit)? = null,
	title: (@Composable (P) -> Unit)? = null,
	options: (P) -> List<T>,
	textGetter: (T) -> String = remember { { it.toString() } },
	onSelect: (P, Int, T) -> Unit
): MutableState<P?> = rememberConditionWithParameter<P>(
	composition = { dialogState ->
		val iconContent = icon?.let { content -> @Composable { content(dialogState.value!!) } }
		val titleContent = title?.let { content -> @Composable { content(dialogState.value!!) } }
		val optionsList = options(dialogState.value!!)
		val onDismiss = remember(dialogState) { { dialogState.value = null } }
		val onOptionSelect = remember(onSelect, dialogState) {
			{ index: Int, option: T ->
				onSelect(dialogState.value!!, index, option)
				dialogState.value = null
			}
		}

		SelectDialog(iconContent, titleContent, optionsList, textGetter, onDismiss, onOptionSelect)
	}
)

/**
 * Select dialog.
 *
 * @param T data type
 * @param icon icon composable
 * @param title title composable
 * @param options list of options
 * @param onDismiss clicked on dismiss button
 * @param onSelect user selected an option
 */
@Deprecated(message = "Replace with rememberSelectDialog")
@Composable
fun <T> SelectDialog(
	icon: (@Composable () -> Unit)? = null,
	title: (@Composable () -> Unit)? = null,
	options: List<T>,
	textGetter: (T) -> String = remember { { it.toString() } },
	onDismiss: () -> Unit = remember { {} },
	onSelect: (Int, T) -> Unit
) {
	// Both the outside dismiss request and the Cancel button call onDismiss. The test tags let UI
	// tests find the dialog and each option row.
	BackgroundAlertDialog(
		onDismissRequest = onDismiss,
		confirmButton = {
			TextButton(
				onClick = { onDismiss() },
				content = { Text("Cancel") }
			)
		},
		modifier = Modifier.testTag("RADIO_SELECT_DIALOG"),
		icon = icon,
		title = title,
		text = {
			Column(modifier = Modifier.fillMaxWidth()) {
				// Each row passes its zero-based position along with the item. Tapping "option2"
				// in the preview list gives index 1.
				options.forEachIndexed { index, option ->
					Column(
						modifier = Modifier
							.testTag("OPTION_TEXT_$index")
							.fillMaxWidth()
							.clickable { onSelect(index, option) }) {
						// Row text comes from textGetter, which defaults to toString(), so a
						// String option shows as itself.
						Text(
							text = textGetter(option),
							modifier = Modifier
								.padding(16.dp)
								.fillMaxWidth()
						)
					}
				}
			}
		}
	)
}

@Preview
@Composable
fun SelectDialogPreview() {
	MaterialTheme {
		// Three string options and no-op callbacks render the dialog with only a title and no
		// icon.
		SelectDialog(
			title = { Text(text = "Select one option and then press OK") },
			options = listOf("option1", "option2", "option3"),
			onDismiss = {},
			onSelect = { _, _ -> }
		)
	}
}
