/*
 * Composable form fields that edit a property holding a Date, or a value of type T mapped to and
 * from a Date, inside FormContent. The Date overloads pass an identity mapper pair to the generic
 * versions. The date-time variant forwards true as enabled, which DatePickerFormField passes on as
 * withTime. The generic field keeps the first mapped value and the current value in saveable
 * state. Each pick writes the property, calls onChange and reports to changedValue whether the
 * current value differs from the first.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.util.Date
import kotlin.reflect.KMutableProperty0

/**
 * The identity pair makes T equal Date, so no conversion happens in either direction.
 */
@Composable
fun FormContent.DatePickerFormField(label: Int?,
                                    property: KMutableProperty0<Date>,
                                    enabled: Boolean = false,
                                    labelResource: ((Date) -> Int?) = { null },
                                    onChange: ((newValue: Date) -> Unit) = {}) {
    DatePickerFormField(label, property, { it: Date -> it } to { it: Date -> it }, enabled, labelResource, onChange)
}

@Composable
fun <T> FormContent.DatePickerFormField(label: Int?,
                                        property: KMutableProperty0<T>,
                                        mapper: Pair<((T) -> Date), ((Date) -> T)>,
                                        enabled: Boolean = false,
                                        labelResource: ((Date) -> Int?) = { null },
                                        onChange: ((newValue: T) -> Unit) = {}) {
    // Read once when the field first enters composition. It survives recreation and later property
    // writes, so it is the baseline for the changed flag.
    val originalValue = rememberSaveable { mutableStateOf(mapper.first(property.get())) }
    // Starts equal to the baseline and is then updated on every pick. For example, a user picks E
    // over an initial D and then picks D again: changedValue receives true and then false.
    val value = rememberSaveable { mutableStateOf(mapper.first(property.get())) }
    // With the Above title the label sits on its own line. Otherwise it goes into the picker's
    // prefix slot.
    if (title == FormContent.Title.Above && label != null) {
        Text(stringResource(label), modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp))
    }
    // Mapper.second runs twice per change, once for the property and once for onChange. Validity
    // and change are both keyed by property.name.
    DatePickerField(value = value.value,
                    modifier = Modifier
                            .testTag("FIELD_${property.name}")
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                    withTime = enabled,
                    validate = labelResource,
                    onValid = { validValue(property.name, it) },
                    prefix = if (title != FormContent.Title.Above && label != null) {
                        { Text(stringResource(label)) }
                    } else {
                        // No prefix when the label is null or is already drawn above.
                        null
                    },
                    onValueChange = {
                        value.value = it
                        property.set(mapper.second(it))
                        onChange(mapper.second(it))
                        changedValue(property.name, value.value != originalValue.value)
                    })
}

@Composable
fun FormContent.DateTimePickerFormField(label: Int?,
                                        property: KMutableProperty0<Date>,
                                        labelResource: ((Date) -> Int?) = { null },
                                        onChange: ((newValue: Date) -> Unit) = {}) {
    DateTimePickerFormField(label, property, { it: Date -> it } to { it: Date -> it }, labelResource, onChange)
}

@Composable
fun <T> FormContent.DateTimePickerFormField(label: Int?,
                                            property: KMutableProperty0<T>,
                                            mapper: Pair<((T) -> Date), ((Date) -> T)>,
                                            labelResource: ((Date) -> Int?) = { null },
                                            onChange: ((newValue: T) -> Unit) = {}) {
    // Passing true turns on withTime in the picker.
    DatePickerFormField(label, property, mapper, true, labelResource, onChange)
}

@Preview(showBackground = true, name = "Date Picker Form Field")
@Composable
fun DatePickerFormFieldPreview() {
    MaterialTheme {

    }
}
