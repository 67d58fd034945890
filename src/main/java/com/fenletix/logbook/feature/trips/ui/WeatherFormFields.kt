/*
 * Provides two form fields that take their value from the caller and report a changed flag through
 * changedValue, using the label's resource id as text for the key. DecimalFormField wraps
 * NumberFormField and pushes outside changes into the state it returns. DropDownFormField puts the
 * label above the field or inside it as a leading icon, following the form's title setting.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.forms.DropDownField
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.NumberFormField

/**
 * Number field that shows the caller's value, also when the caller changes it, and reports the
 * caller's changed flag keyed by the label.
 */
@Composable
internal fun FormContent.DecimalFormField(@StringRes label: Int, value: Double, changed: Boolean, onValueChange: (Double) -> Unit) {
	val state = NumberFormField(label = label, value = value, onValueChange = onValueChange)
	// NumberFormField keeps its own state, so without this a value changed by the caller would not
	// show; it runs only when the value differs from the last composition.
	LaunchedEffect(value) { state.value = value }
	// The key is the resource id written as a decimal string, so two fields with the same label
	// share one key.
	LaunchedEffect(changed) { changedValue(label.toString(), changed) }
}

/**
 * Drop-down that shows the caller's value, also when the caller changes it, and reports the
 * caller's changed flag keyed by the label.
 */
@Composable
internal fun <T> FormContent.DropDownFormField(
	@StringRes label: Int,
	options: List<T>,
	value: T?,
	stringGetter: (T) -> String,
	changed: Boolean,
	onValueChange: (T) -> Unit
) {
	// With the title above, the label is a separate line; otherwise it goes in the leading icon
	// slot below.
	if (title == FormContent.Title.Above) Text(stringResource(label), Modifier.fillMaxWidth().padding(top = 16.dp))
	DropDownField(
		options = options,
		modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
		value = value,
		itemToString = stringGetter,
		leadingIcon = if (title != FormContent.Title.Above) { { Text(stringResource(label)) } } else null
	) { _, item -> onValueChange(item) }
	// Reported again only when the flag flips.
	LaunchedEffect(changed) { changedValue(label.toString(), changed) }
}
