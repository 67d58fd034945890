/*
 * Renders a labelled checkbox row bound to a Boolean property and writes each toggle back to that
 * property. Each toggle also goes to the caller's callback and updates the form's changed flag for
 * the property's name. The box and the whole row both toggle through one local setter, so a tap
 * anywhere on the row acts like a tap on the box.
 */
package com.fenletix.android.ui.compose.forms

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.main.previewScreenContext
import kotlin.reflect.KMutableProperty0

@Composable
fun FormContent.CheckboxFormField(@StringRes label: Int, property: KMutableProperty0<Boolean>, onValueChange: (Boolean) -> Unit = {}) {
	// Captured once and kept across recomposition and saved-state restore, so "changed" is
	// measured against the value first shown.
	val initialValue = rememberSaveable { mutableStateOf(property.get()) }
	val checkedState = rememberSaveable { mutableStateOf(property.get()) }

	// For example, with an initial value of false, toggling to true reports changed as true, and
	// toggling back reports false, so reverting clears the flag.
	fun setChecked(newValue: Boolean) {
		checkedState.value = newValue
		// Writes back the state just set, keeping the property and the UI in step before listeners
		// run.
		property.set(checkedState.value)
		onValueChange(newValue)
		changedValue(property.name, checkedState.value != initialValue.value)
	}

	Surface(color = Color.Transparent, contentColor = contentColorFor(MaterialTheme.colorScheme.surface)) {
		Row(modifier = Modifier
				.testTag("FIELD_${property.name}")
				.fillMaxWidth()
				.padding(top = 8.dp)
				.clickable { setChecked(!checkedState.value) },
				verticalAlignment = Alignment.CenterVertically,
				horizontalArrangement = Arrangement.Start) {
			Checkbox(checked = checkedState.value, onCheckedChange = { setChecked(it) }, modifier = Modifier.testTag("CHECKBOX"))
			Text(stringResource(label))
		}
	}
}

@PreviewScreens
@Composable
fun CheckboxFormFieldPreview() {
	// The content lambda is empty, so the preview shows only the form frame with no checkbox in
	// it.
	previewScreenContext().PlainColumnForm(FormContent.Title.Label, false, null, null) {
	}
}
