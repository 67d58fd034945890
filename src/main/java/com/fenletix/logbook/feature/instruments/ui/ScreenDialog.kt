package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.saveable.rememberSaveable
import com.fenletix.android.ui.compose.rememberConditionWithParameter
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.forms.DropDownField
import com.fenletix.logbook.feature.instruments.ScreenPreferences
import com.fenletix.logbook.feature.instruments.data.Part
import com.fenletix.logbook.feature.instruments.data.ScreenRegistry
import com.fenletix.logbook.feature.instruments.hasSameConfigurationAs
import com.fenletix.logbook.feature.instruments.R

/**
 * Provides a dialog to select the two parts of a screen.
 *
 * @param screenIndex the index of the screen
 * @param onSelect callback called with the screen index and the selected parts
 * @see rememberConditionWithParameter
 * @see ScreenDialog
 */
@Composable
fun rememberScreenDialog(screenIndex: Int? = null, onSelect: (Int, Part, Part) -> Unit) =
	rememberConditionWithParameter<Int> { state ->
		ScreenDialog(
			screenIndex,
			onDismiss = { state.value = null },
			onSelect = { partA, partB ->
				onSelect(state.value!!, partA, partB)
				state.value = null
			}
		)
	}

/**
 * Dialog for screen editing.
 *
 * @param screenIndex the index of the screen whose current parts are preselected
 * @param onDismiss callback called when the dialog is dismissed
 * @param onSelect callback called with the selected parts
 * @see rememberScreenDialog
 */
@Composable
internal fun ScreenDialog(screenIndex: Int? = null, onDismiss: () -> Unit, onSelect: (Part, Part) -> Unit) {
	// Only the first two resolved indices are used by the destructuring; any further parts of the
	// screen are ignored.
	val context = LocalContext.current
	// Falls back to the default part type when the screen has fewer than two parts
	val (initialPartAIndex, initialPartBIndex) = screenIndex
		?.let { index -> ScreenPreferences.getScreenParts(context, index) }
		?.map { part -> determinePartIndex(part) }
		?.takeIf { parts -> parts.size >= 2 }
		?: listOf(4, 4)
	// Saved across recreation, so the selection survives rotation; the initial value is read only
	// on first composition, so later preference changes do not reset it.
	var partAIndex by rememberSaveable { mutableIntStateOf(initialPartAIndex) }
	var partBIndex by rememberSaveable { mutableIntStateOf(initialPartBIndex) }
	// Confirming passes the registry entries at the chosen indices, so both indices must stay
	// within ScreenRegistry.partTypes, including the fallback 4.
	BackgroundAlertDialog(
		onDismissRequest = onDismiss,
		confirmButton = {
			TextButton(onClick = {
				onSelect(ScreenRegistry.partTypes[partAIndex].second, ScreenRegistry.partTypes[partBIndex].second)
			}) { Text(stringResource(android.R.string.ok)) }
		},
		dismissButton = {
			TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
		},
		icon = {},
		title = {},
		text = {
			Column(
				modifier = Modifier.fillMaxWidth(),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				Text(stringResource(R.string.part_a))
				// Both drop-downs share the same option list, so part A and part B may end up as
				// the same type.
				DropDownField(
					options = ScreenRegistry.partTypes,
					index = partAIndex,
					itemToString = { context.getString(it.first) },
					onValueChange = { index, _ -> partAIndex = index }
				)
				// The top padding separates the second field from the first drop-down.
				Text(stringResource(R.string.part_b), modifier = Modifier.padding(top = 16.dp))
				DropDownField(
					options = ScreenRegistry.partTypes,
					index = partBIndex,
					itemToString = { context.getString(it.first) },
					onValueChange = { index, _ -> partBIndex = index }
				)
			}
		}
	)
}

/**
 * Maps a stored part to its position in ScreenRegistry.partTypes by configuration rather than
 * identity; an unregistered part yields -1, which is replaced by the same fallback index 4 used
 * for missing screens.
 */
private fun determinePartIndex(part: Part): Int =
	ScreenRegistry.partTypes.indexOfFirst { (_, registeredPart) -> part.hasSameConfigurationAs(registeredPart) }
		.takeIf { registeredIndex -> registeredIndex >= 0 }
		?: 4

@Preview
@Composable
fun ScreenDialogPreview() {
	MaterialTheme {}
}
