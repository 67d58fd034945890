/*
 * Renders an editable list field inside a form: a title row with an add button, then the items
 * sorted by the comparator, where a tap on a row asks to delete that item. Items live in a
 * snapshot state list seeded from initial. New items come in through the add callback handed to
 * onShowOptions, and removals go through a confirmation dialog. After each change the current
 * items are compared with the initial ones by their toComparable keys, ignoring order, and the
 * result is reported through changedValue under name.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.R
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog

@Composable
inline fun <reified E : Any> FormContent.ListField(
	name: String, initial: List<E>, title: String,
	comparator: Comparator<E>, noinline onShowOptions: ((optionName: E) -> Unit) -> Unit,
	noinline toComparable: (E) -> Any = { it },
	noinline onAddItem: ((E) -> Unit)? = null,
	noinline onRemove: ((E) -> Unit)? = null,
	itemView: @Composable (item: E, askToDelete: () -> Unit) -> Unit
) {
	// Keys of the initial items, captured once for the composition's lifetime, so a later initial
	// argument does not reset this baseline.
	val originalList = remember { mutableStateOf(initial.map(toComparable)) }
	val listState = remember { mutableStateListOf(*initial.toTypedArray()) }
	val addCount = remember { mutableIntStateOf(0) }

	// Both add and remove bump addCount, so the comparison reruns after each of them even when the
	// size ends up unchanged.
	LaunchedEffect(key1 = listState, key2 = listState.size, key3 = addCount.intValue) {
		val objects = listState.map(toComparable)
		// Order is ignored but counts matter, e.g. initial [a, b] against current [b, a] is
		// unchanged, while [a, a] against [a, b] is changed because [a, a] does not contain b.
		val changed = originalList.value.size != objects.size
			|| !objects.containsAll(originalList.value)
			|| !originalList.value.containsAll(objects)
		changedValue(name, changed)
	}

	// Adds the item only if no item with an equal comparable key is already present
	val add = { type: E ->
		if (listState.none { e -> toComparable(e) == toComparable(type) }) {
			listState.add(type)
			onAddItem?.invoke(type)
			addCount.intValue += 1
		}
	}

	Row(
		modifier = Modifier
			.fillMaxWidth()
			.padding(top = 16.dp),
		verticalAlignment = Alignment.CenterVertically,
	) {
		Text(
			modifier = Modifier.padding(end = 8.dp),
			text = title,
			style = MaterialTheme.typography.titleLarge
		)
		FilledIconButton(
			modifier = Modifier.testTag("FIELD_ADD_$name"),
			onClick = { onShowOptions(add) },
			content = { Icon(Icons.Filled.Add, null) })
	}

	val deleteQuestionShort = stringResource(id = R.string.delete_question_short)
	val deleteQuestionLong = pluralStringResource(id = R.plurals.delete_question_long, 1)
	// Keyed on onRemove so a new callback replaces the stored lambda.
	val remove = remember(onRemove) {
		{ type: E ->
			listState.remove(type)
			onRemove?.invoke(type)
			addCount.intValue += 1
		}
	}

	// Both the row tap and the itemView callback request deletion by setting askToDelete.value to
	// the item, with remove passed as the confirm action.
	val askToDelete = rememberConfirmationDialog(deleteQuestionLong, deleteQuestionShort, onConfirm = remove)

	Column(
		modifier = Modifier
			.fillMaxWidth()
			.testTag("FIELD_LIST_$name"),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		// Sorting builds a fresh list on each recomposition, and listState itself keeps insertion
		// order.
		listState
			.sortedWith(comparator)
			.forEach { type ->
				Column(
					modifier = Modifier
						.fillMaxWidth()
						.clickable {
							askToDelete.value = type
						},
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start,
				) {
					itemView.invoke(type) { askToDelete.value = type }
				}
			}
	}
}
