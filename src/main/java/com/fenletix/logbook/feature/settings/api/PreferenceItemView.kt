/*
 * Renders settings-screen rows, each bound to one stored preference: a boolean, an Int or Float, a
 * string, a choice from a list, or an installed launcher app. Each row that stores a value reads
 * it once into remembered Compose state and shows it through PreferenceItemView. On user input it
 * updates that state, launches a write on Dispatchers.IO and calls onChange. The write is launched
 * and not awaited, so onChange can run before the value is stored. Descriptions are format strings
 * filled with the current value.
 */
package com.fenletix.logbook.feature.settings.api

import android.content.Intent
import android.content.pm.ResolveInfo
import androidx.annotation.ArrayRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.preferences.Preferences
import com.fenletix.android.ui.compose.dialogs.rememberEditTextDialog
import com.fenletix.android.ui.compose.dialogs.rememberListDialog
import com.fenletix.android.ui.compose.dialogs.rememberRadioSelectDialog
import com.fenletix.android.ui.compose.dialogs.rememberSelectDialog
import com.fenletix.android.ui.compose.dialogs.rememberSliderDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Boolean row where both the checkbox and a tap anywhere on the row flip the value; each path sets
 * state, launches the write, then reports the new value. When descriptionFalse is null,
 * descriptionTrue is shown in both states.
 */
@Composable
fun PreferenceCheckboxView(
	vector: ImageVector? = null,
	title: String,
	descriptionTrue: String,
	descriptionFalse: String? = null,
	preference: BooleanPreferences,
	onChange: (Boolean) -> Unit = {}
) {
	val context = LocalContext.current
	val coroutineScope = rememberCoroutineScope()
	// Read only when first composed, so a change to the stored preference made elsewhere does not
	// reach this row while it stays in composition.
	var value by remember { mutableStateOf(preference.get(context)) }
	val description by remember {
		derivedStateOf {
			if (value || descriptionFalse == null) descriptionTrue
			else descriptionFalse
		}
	}
	// The test tag embeds the title, so two rows with the same title get identical tags.
	PreferenceItemView(vector = vector,
		title = title,
		description = description,
		action = {
			Checkbox(checked = value,
				onCheckedChange = {
					value = it
					coroutineScope.launch(Dispatchers.IO) { preference.set(context, value) }
					onChange(value)
				},
				modifier = Modifier
					.testTag("CHECKBOX:$title")
					.padding(horizontal = 8.dp, vertical = 0.dp))
		},
		onClick = {
			value = !value
			coroutineScope.launch(Dispatchers.IO) { preference.set(context, value) }
			onChange(value)
		})
}

/**
 * Same behaviour as PreferenceCheckboxView, with a Switch as the trailing control and a "SWITCH:"
 * test tag.
 */
@Composable
fun PreferenceSwitchView(
	vector: ImageVector? = null,
	title: String,
	descriptionTrue: String,
	descriptionFalse: String? = null,
	preference: BooleanPreferences,
	onChange: (Boolean) -> Unit = {}
) {
	val context = LocalContext.current
	val coroutineScope = rememberCoroutineScope()
	var value by remember { mutableStateOf(preference.get(context)) }
	val description by remember {
		derivedStateOf { if (value || descriptionFalse == null) descriptionTrue else descriptionFalse }
	}
	PreferenceItemView(vector = vector,
		title = title,
		description = description,
		action = {
			Switch(checked = value,
				onCheckedChange = {
					value = it
					coroutineScope.launch(Dispatchers.IO) { preference.set(context, value) }
					onChange(value)
				},
				modifier = Modifier
					.testTag("SWITCH:$title")
					.padding(horizontal = 8.dp, vertical = 0.dp))
		},
		onClick = {
			value = !value
			coroutineScope.launch(Dispatchers.IO) { preference.set(context, value) }
			onChange(value)
		})
}

/**
 * Int preference edited with an inline slider or, when showSlider is false, through a slider
 * dialog. formatter turns the value into the argument for description: for example "%d min" with
 * value 15 gives "15 min".
 */
@Composable
fun PreferenceNumberView(
	vector: ImageVector? = null,
	title: String,
	description: String,
	preference: Preferences<Int>,
	showSlider: Boolean = true,
	range: ClosedRange<Int>,
	formatter: (Int) -> Any = { it },
	onChange: (Int) -> Unit = {}
) {
	val context = LocalContext.current
	val coroutineScope = rememberCoroutineScope()
	var value by remember { mutableIntStateOf(preference.get(context)) }
	// Keyed on description, so a new format string rebuilds the derived text.
	val text by remember(description) { derivedStateOf { description.format(formatter(value)) } }

	if (showSlider) {
		Column(modifier = Modifier) {
			PreferenceItemView(vector = vector, title = title, description = text)
			// Slider steps counts the stops between the two ends, so end - start - 1 makes every
			// integer a stop: range 0..10 gives 9 steps and 11 positions. While dragging, value
			// and onChange update on every move, but the preference is written only once, in
			// onValueChangeFinished.
			Slider(value = value.toFloat(),
				onValueChange = {
					value = it.toInt()
					onChange(value)
				},
				modifier = Modifier
					.testTag("SLIDER:$title")
					.padding(start = 32.dp + 4.dp, end = 8.dp),
				valueRange = range.start.toFloat()..range.endInclusive.toFloat(),
				steps = range.endInclusive - range.start - 1,
				onValueChangeFinished = {
					coroutineScope.launch(Dispatchers.IO) { preference.set(context, value) }
				})
		}
	} else {
		// In the dialog path the value is written on confirm, and the same value goes to onChange.
		val dialog = rememberSliderDialog(icon = vector,
			initial = value,
			range = range,
			transformer = formatter,
			onSet = {
				value = it
				coroutineScope.launch(Dispatchers.IO) { preference.set(context, it) }
				onChange(it)
			})
		PreferenceItemView(vector = vector,
			title = title,
			description = text,
			onClick = { dialog.value = true })
	}
}

/**
 * Float counterpart of the Int row; steps 0 leaves the slider continuous, and the dialog gets the
 * same range and steps.
 */
@Composable
fun PreferenceNumberView(
	vector: ImageVector? = null,
	title: String,
	description: String,
	preference: Preferences<Float>,
	showSlider: Boolean = true,
	range: ClosedFloatingPointRange<Float> = 0f..1f,
	steps: Int = 0, formatter: (Float) -> Any = { it },
	onChange: (Float) -> Unit = {}
) {
	val context = LocalContext.current
	val coroutineScope = rememberCoroutineScope()
	var value by remember { mutableFloatStateOf(preference.get(context)) }
	// Unlike the Int variant this remember has no key, so the derived text keeps the description
	// and formatter from its first composition.
	val text by remember { derivedStateOf { description.format(formatter(value)) } }

	if (showSlider) {
		Column(modifier = Modifier) {
			PreferenceItemView(vector = vector, title = title, description = text)
			// Same split as the Int slider: onChange fires on every move, and the write happens
			// only when the drag ends.
			Slider(value = value,
				onValueChange = {
					value = it
					onChange(value)
				},
				modifier = Modifier
					.testTag("SLIDER:$title")
					.padding(start = 32.dp + 4.dp, end = 8.dp),
				valueRange = range,
				steps = steps,
				onValueChangeFinished = {
					coroutineScope.launch(Dispatchers.IO) { preference.set(context, value) }
				})
		}
	} else {
		val dialog = rememberSliderDialog(icon = vector,
			initial = value,
			range = range,
			steps = steps,
			transformer = formatter,
			onSet = {
				value = it
				coroutineScope.launch(Dispatchers.IO) { preference.set(context, it) }
				onChange(it)
			})
		PreferenceItemView(vector = vector,
			title = title,
			description = text,
			onClick = { dialog.value = true })
	}
}

/**
 * String preference edited in a text dialog; inputDescription, when given, becomes the dialog's
 * placeholder.
 */
@Composable
fun PreferenceTextView(
	vector: ImageVector? = null,
	title: String,
	description: String,
	preference: Preferences<String>,
	inputDescription: String? = null,
	options: KeyboardOptions = KeyboardOptions.Default,
	formatter: (String) -> String = { it }
) {
	val context = LocalContext.current
	val coroutineScope = rememberCoroutineScope()
	// Kept as a MutableState object rather than a delegate; both the dialog's onSet and the
	// summary read value.value.
	val value = remember { mutableStateOf(preference.get(context)) }
	// The entered text passes through formatter before it is kept and written, so the stored
	// string is the formatted one.
	val dialog = rememberEditTextDialog(icon = vector, initial = value.value, placeholder = inputDescription?.let {
		{ Text(text = inputDescription) }
	}, keyboardOptions = options, onSet = {
		value.value = it.let(formatter)
		coroutineScope.launch(Dispatchers.IO) { preference.set(context, value.value) }
	})

	// Recomputed on every recomposition, and formatter is applied again to the already formatted
	// stored value.
	val text = description.format(formatter(value.value))
	PreferenceItemView(vector = vector, title = title, description = text, onClick = { dialog.value = true })
}

/**
 * Choice stored as an index into options. Both dialogs are built on each composition, and only the
 * one picked by maxVisible is opened. selection, the set of disabled indexes, is passed only to
 * the radio dialog.
 */
@Composable
fun PreferenceOptionsView(
	vector: ImageVector? = null,
	title: String,
	description: String = "%s",
	preference: Preferences<Int>,
	options: List<String>,
	selection: Set<Int> = setOf(),
	maxVisible: Int = 5,
	onChange: (String) -> Unit = {}
) {
	val context = LocalContext.current
	val coroutineScope = rememberCoroutineScope()
	var index by remember { mutableIntStateOf(preference.get(context)) }
	val text by
	remember {
		derivedStateOf {
			// An index outside options falls back to the first entry: index 4 with three options
			// shows options[0]. With no options the argument is null, and "%s" prints "null".
			description.format(options.getOrNull(index) ?: options.firstOrNull()
			)
		}
	}
	// The chosen index is stored as is, while onChange receives that option's string.
	val dialogSelected = rememberRadioSelectDialog(icon = vector, title = title, initialValue = index, options = options,
		disabledIndexes = selection, onSelect = {
			index = it
			coroutineScope.launch(Dispatchers.IO) { preference.set(context, it) }
			onChange(options[it])
		})
	val dialogComboBox = rememberSelectDialog(icon = vector?.let { { Icon(it, null) } }, title = { Text(title) },
		options = options, onSelect = { it, _ ->
			index = it
			coroutineScope.launch(Dispatchers.IO) { preference.set(context, it) }
			onChange(options[it])
		})

	// Short option lists use radio buttons, longer ones a combo box
	PreferenceItemView(vector = vector, title = title, description = text, onClick = {
		if (options.size <= maxVisible) dialogSelected.value =
			true
		else dialogComboBox.value = true
	})
}

/**
 * Enum variant that labels each option with textGetter, ignoring the index, and forwards
 * everything to the formatter overload.
 */
@Composable
fun <T> PreferenceOptionsView(
	vector: ImageVector? = null,
	title: String,
	description: String = "%s",
	preference: Preferences<T>,
	options: List<T>,
	selection: Set<Int> = setOf(),
	textGetter: (T) -> String,
	maxVisible: Int = 5,
	onChange: (T) -> Unit = {}
) where T : Enum<T> = PreferenceOptionsView(vector = vector, title = title, description = description,
	preference = preference, options = options, selection = selection, formatter = { _, item -> textGetter(item) },
	maxVisible = maxVisible, onChange = onChange)

/**
 * Enum variant whose labels come from a string array resource, matched by position: the i-th
 * option takes the i-th entry, and a missing entry gives an empty label. The array is loaded again
 * for each label.
 */
@Composable
fun <T> PreferenceOptionsView(
	vector: ImageVector? = null,
	title: String,
	description: String = "%s",
	preference: Preferences<T>,
	options: List<T>,
	selection: Set<Int> = setOf(),
	@ArrayRes stringArrayRes: Int,
	maxVisible: Int = 5,
	onChange: (T) -> Unit = {}
) where T : Enum<T> {
	val context = LocalContext.current
	PreferenceOptionsView(vector = vector, title = title, description = description,
		preference = preference, options = options, selection = selection,
		formatter = { i, _ -> context.resources.getStringArray(stringArrayRes).getOrNull(i) ?: "" },
		maxVisible = maxVisible, onChange = onChange)
}

/**
 * Enum variant that keeps the enum value itself in state and stores it through preference. Labels
 * for both dialogs and the summary come from formatter(index, item).
 */
@Composable
fun <T> PreferenceOptionsView(
	vector: ImageVector? = null,
	title: String,
	description: String = "%s",
	preference: Preferences<T>,
	options: List<T>,
	selection: Set<Int> = setOf(),
	formatter: (Int, T) -> String,
	maxVisible: Int = 5,
	onChange: (T) -> Unit = {}
) where T : Enum<T> {
	val context = LocalContext.current
	val coroutineScope = rememberCoroutineScope()
	// Read once from the preference; an item that is not in options is still kept as state.
	val state = remember { mutableStateOf(preference.get(context)) }
	val text by
	remember(state.value, description) {
		derivedStateOf {
			// indexOf returns -1 for an item missing from options, which maps to 0. The summary
			// then uses formatter(0, item) with the stored item, not options[0].
			val index = options.indexOf(state.value).takeIf { it != -1 } ?: 0
			description.format(formatter(index, state.value))
		}
	}

	// Built on every recomposition, so the labels follow the current options list.
	val optionsText = options.mapIndexed { i, o -> formatter(i, o) }
	// The dialog's start index uses the same -1-to-0 fallback as the summary.
	val dialogSelected = rememberRadioSelectDialog(icon = vector, title = title,
		initialValue = options.indexOf(state.value).takeIf { it != -1 } ?: 0,
		options = optionsText, disabledIndexes = selection, onSelect = {
			state.value = options[it]
			coroutineScope.launch(Dispatchers.IO) { preference.set(context, options[it]) }
			onChange(options[it])
		})
	val dialogComboBox = rememberSelectDialog(icon = vector?.let { { Icon(it, null) } }, title = { Text(title) },
		options = optionsText,
		onSelect = { it, _ ->
			state.value = options[it]
			coroutineScope.launch(Dispatchers.IO) { preference.set(context, options[it]) }
			onChange(options[it])
		})

	PreferenceItemView(vector = vector, title = title, description = text, onClick = {
		if (options.size <= maxVisible) dialogSelected.value = true
		else dialogComboBox.value = true
	})
}

/**
 * Lets the user pick one installed app that has a launcher activity. Nothing is stored here; the
 * choice is only passed to onChange.
 */
@Composable
fun PreferenceApplicationListView(
	vector: ImageVector? = null,
	title: String,
	description: String,
	onChange: (ResolveInfo) -> Unit = {}
) {
	val context = LocalContext.current
	val dialog = rememberListDialog(icon = Icons.Default.Apps,
		title = title,
		fetcher = {
			withContext(Dispatchers.IO) {
				context.packageManager.queryIntentActivities(
					Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
			}
		},
		iconGetter = { item -> withContext(Dispatchers.IO) { item.loadIcon(context.packageManager) } },
		firstLineGetter = { item -> withContext(Dispatchers.IO) { item.loadLabel(context.packageManager).toString() } },
		secondLineGetter = { "launch://${it.activityInfo.packageName}" },
		onSet = { onChange(it) })
	PreferenceItemView(vector = vector, title = title, description = description, onClick = { dialog.value = true })
}

/**
 * Shared row layout: a leading icon or blank space, the title above the description, then the
 * optional trailing action. The row is clickable only when onClick is given, so display-only rows,
 * such as the slider header, ignore taps.
 */
@Composable
fun PreferenceItemView(vector: ImageVector? = null, title: String, description: String, action: @Composable () -> Unit = {}, onClick: (() -> Unit)? = null) {
	var modifier = Modifier.fillMaxWidth()
	if (onClick != null) modifier = modifier.clickable(onClick = onClick)
	Row(modifier = modifier,
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically) {
		if (vector != null) {
			Icon(imageVector = vector,
				contentDescription = null,
				modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp)
			)
		} else {
			// A default 24 dp Icon with 8 dp padding on each side also takes 40 dp, so text lines
			// up whether or not a row has an icon.
			Spacer(modifier = Modifier.size(32.dp + 8.dp))
		}
		// Weight 1 gives the text column all the space left between the leading slot and the
		// action, which pushes the action to the end of the row.
		Column(modifier = Modifier.weight(1f, fill = true),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start) {
			Text(text = title, modifier = Modifier.padding(start = 2.dp, top = 4.dp, end = 2.dp))
			Text(text = description,
				modifier = Modifier
					.testTag("SUMMARY:$title")
					.padding(start = 2.dp, bottom = 4.dp, end = 2.dp),
				style = MaterialTheme.typography.bodyMedium)
		}
		action()
	}
}

/**
 * Design-time preview of a bare row with no icon, action or click handler.
 */
@Preview
@Composable
fun PreferenceItemViewPreview() {
	MaterialTheme {
		PreferenceItemView(
			title = "Title",
			description = "Description"
		)
	}
}
