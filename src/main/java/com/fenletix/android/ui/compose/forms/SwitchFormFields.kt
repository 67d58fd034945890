/*
 * Renders labelled on/off switches bound to a Boolean property through a Kotlin property
 * reference, called on a FormContent receiver. Each toggle, from a row click or from the switch
 * itself, writes the new value to the property, calls onValueChange, then tells changedValue
 * whether the value now differs from the one remembered when the field first appeared. The
 * optional variant reads a nullable property, shows null as off and resyncs its state once after
 * first composition.
 */
package com.fenletix.android.ui.compose.forms

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenletix.android.ui.compose.main.previewScreenContext

import kotlin.reflect.KMutableProperty0

@Composable
fun FormContent.SwitchFormField(
	@StringRes label: Int,
	property: KMutableProperty0<Boolean>,
	onValueChange: (Boolean) -> Unit = {}
) {
	Surface(color = Color.Transparent, contentColor = contentColorFor(MaterialTheme.colorScheme.surface)) {
		val checkedState = rememberSaveable { mutableStateOf(property.get()) }
		// initialState keeps the value from first composition, so changedValue reports true only
		// while the switch differs from it; toggling twice, true to false to true, reports false
		// again.
		val initialState = rememberSaveable { mutableStateOf(property.get()) }
		val modifier = Modifier
			.testTag("FIELD_${property.name}")
			.fillMaxWidth()
			.padding(top = 8.dp)

		// Clicking anywhere on the row toggles just as the Switch does, and both paths run the
		// same four steps in the same order, so the property is set before either callback fires.
		Row(
			modifier = modifier.clickable {
				checkedState.value = !checkedState.value
				property.set(checkedState.value)
				onValueChange(checkedState.value)
				changedValue(property.name, checkedState.value != initialState.value)
			},
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically,
		) {
			Text(
				text = stringResource(label),
				modifier = Modifier.weight(1f)
			)
			Switch(
				checked = checkedState.value,
				onCheckedChange = {
					checkedState.value = it
					property.set(it)
					onValueChange(it)
					changedValue(property.name, checkedState.value != initialState.value)
				},
				modifier = Modifier.testTag("SWITCH")
			)
		}
	}
}

@Composable
fun FormContent.OptionalSwitchFormField(
	@StringRes label: Int,
	property: KMutableProperty0<Boolean?>,
	onValueChange: (Boolean) -> Unit = {}
) {
	Surface(color = Color.Transparent, contentColor = contentColorFor(MaterialTheme.colorScheme.surface)) {
		// A null property shows the switch as off, and the property stays null until the first
		// toggle writes true or false into it.
		val checkedState = rememberSaveable { mutableStateOf(property.get() ?: false) }
		val initialState = rememberSaveable { mutableStateOf(property.get() ?: false) }
		val modifier = Modifier
			.testTag("FIELD_${property.name}")
			.fillMaxWidth()
			.padding(top = 8.dp)

		// Keyed on Unit, this runs once each time the field enters composition: a non-null
		// property value overwrites both states, and the field is always reported as unchanged.
		LaunchedEffect(Unit) {
			property.get()?.let {
				checkedState.value = it
				initialState.value = it
			}
			changedValue(property.name, false)
		}

		Row(
			modifier = modifier.clickable {
				checkedState.value = !checkedState.value
				property.set(checkedState.value)
				onValueChange(checkedState.value)
				changedValue(property.name, checkedState.value != initialState.value)
			},
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically,
		) {
			Text(
				text = stringResource(label),
				modifier = Modifier.weight(1f)
			)
			Switch(
				checked = checkedState.value,
				onCheckedChange = {
					checkedState.value = it
					property.set(it)
					onValueChange(it)
					changedValue(property.name, checkedState.value != initialState.value)
				},
				modifier = Modifier.testTag("SWITCH")
			)
		}
	}
}

@Preview
@Composable
fun SwitchFormFieldPreview() {
	// The form body is empty, so this preview renders no switch field.
	previewScreenContext().PlainColumnForm(title = FormContent.Title.Label) {
	}
}
