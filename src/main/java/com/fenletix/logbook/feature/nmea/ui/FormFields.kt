/*
 * Shows a read-only text field with a bound LatLng property's formatted coordinates, and opens a
 * coordinates dialog on press or click unless isImmutable is set. Each value picked in the dialog
 * goes to saveable local state, then the bound property and the listener, and is finally passed to
 * changedValue against the value first read. A preview renders the field for a sample position.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.format
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.FormContent.Title
import com.fenletix.android.ui.compose.forms.FormSurface
import com.fenletix.android.ui.compose.forms.ValidatedTextField
import kotlin.reflect.KMutableProperty0

/**
 * Extension function to display a form field dedicated to entering latitude and longitude.
 *
 * @param label the label for the field
 * @param property the bound property
 * @param isImmutable whether pressing the field opens the coordinates dialog is suppressed
 * @param onValueChange a change listener
 */
@Composable
fun FormContent.LocationFormField(
    @StringRes label: Int,
    property: KMutableProperty0<LatLng>,
    isImmutable: Boolean = false,
    onValueChange: (LatLng) -> Unit = {},
) {
    val context = LocalContext.current
    // Read from the property once and kept across recreation, so it stays the baseline for change
    // reporting even after the property is set.
    val initialValue = rememberSaveable(saver = LatLngSaver.Required) { mutableStateOf(property.get()) }
    // Holds the shown value. It starts as a copy of the baseline, so recomposition does not
    // re-read the property.
    val value = rememberSaveable(saver = LatLngSaver.Required) { mutableStateOf(initialValue.value) }
    // Only Title.Above draws the label here. Label and Prefix titles go into the text field's own
    // slots below.
    if (title == Title.Above) Text(stringResource(label), modifier = Modifier.fillMaxWidth().padding(top = 16.dp))
    // Seeds the dialog with the shown value, or the property's value when that is null.
    val dialogState = rememberCoordinatesDialog(value.value ?: property.get()) { newValue ->
        value.value = newValue
        property.set(newValue)
        onValueChange(newValue)
        // Sends the changed flag for this field, so choosing the original coordinates again
        // reports false.
        changedValue(property.name, value.value != initialValue.value)
    }
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()
    // Runs again on each press-state change, but opens the dialog only while pressed and not
    // already open.
    LaunchedEffect(isPressed.value) {
        if (!isImmutable && isPressed.value && !dialogState.value) dialogState.value = true
    }
    // Typing never changes the value, since onValueChange ignores input and onValidate returns
    // null. Only the dialog updates it.
    ValidatedTextField(
        value = value.value.format(context),
        onValueChange = { },
        onValidate = { null },
        modifier = Modifier
            .fillMaxWidth()
            .testTag("FIELD_${property.name}")
            .clickable { if (!isImmutable) dialogState.value = true },
        label = if (title == Title.Label) {
            {
                Text(
                    stringResource(label),
                )
            }
        } else null,
        leadingIcon = if (title == Title.Prefix) { { Text(stringResource(label)) } } else null,
        readOnly = true,
        source = interactionSource,
    )
}

@Preview(widthDp = 256, showBackground = true)
@Composable
private fun LocationFormFieldPreview() = MaterialTheme {
    FormSurface {
        // Binds to a fresh holder at 0.0, 0.0, so each preview starts from the same coordinates.
        LocationFormField(android.R.string.untitled, LoggedPosition()::coordinates)
    }
}

/** Preview-only holder of a logged position. */
private class LoggedPosition(var coordinates: LatLng = LatLng(0.0, 0.0))
