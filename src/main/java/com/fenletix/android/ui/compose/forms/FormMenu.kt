/*
 * Adds a form's back-press guard and its Delete and Discard menu entries. Each path either raises
 * a confirmation dialog's flag or pops the navigation stack directly. Both paths depend on the
 * shared changed state.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.BackPressHandler
import com.fenletix.android.ui.compose.R
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.compose.main.MenuItem
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

@Composable
fun FormContent.FormMenu(
	isNew: Boolean, canDelete: Boolean,
	onSave: () -> Unit, onDelete: () -> Unit
) {
	// Holding the state object lets the back handler and the Discard condition read its current
	// value each time they run.
	val changed = isChanged
	// Rejecting the save question pops the back stack without saving, and confirming hands off to
	// onSave.
	val fSave = rememberConfirmationDialog(
		question = stringResource(id = R.string.save_question_short),
		title = stringResource(id = R.string.save_question_long),
		icon = Icons.AutoMirrored.Filled.Help,
		onReject = { navController.popBackStack() },
		onConfirm = onSave
	)
	val fDelete = rememberConfirmationDialog(
		question = stringResource(id = R.string.delete_question_short),
		title = pluralStringResource(
			id = R.plurals.delete_question_long,
			count = 1
		),
		icon = Icons.AutoMirrored.Filled.Help,
		onConfirm = onDelete
	)

	// Ask before leaving with unsaved changes
	BackPressHandler {
		if (changed.value) {
			fSave.value = true
		} else {
			navController.popBackStack()
		}
	}
	// Delete is offered only for an existing record that the caller allows deleting, and it asks
	// for confirmation first.
	MenuItem(MenuItem(1010, Icons.Default.Delete, R.string.delete, true, { !isNew && canDelete }) { fDelete.value = true })
	// Discard pops without a dialog, for a new form or one with changes.
	MenuItem(MenuItem(1020, Icons.Default.Close, R.string.discard, true, { isNew || changed.value }) { navController.popBackStack() })
}
