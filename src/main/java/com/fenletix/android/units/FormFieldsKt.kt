/*
 * Three overloads of a composable form field that edits a number in the user's chosen unit while
 * keeping it in stored units. Each overload converts the stored value with Units.toApp and formats
 * it for display. On each edit it parses the text, converts it back with toDb and writes it to a
 * saveable state and to a property or callback. It then tells the FormContent whether the value
 * differs from its first value (changedValue) and whether it is valid (validValue). The nullable
 * overloads also accept an externally fetched value until the field is first focused, and every
 * overload returns its state.
 */
package com.fenletix.android.units

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.toNumberOrNull
import com.fenletix.android.ui.compose.R
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.ValidatedTextField
import kotlin.reflect.KMutableProperty0

/**
 * Binds a non-nullable Double property, so empty or unparseable input becomes 0.0 rather than
 * clearing the field.
 */
@Composable
fun FormContent.UnitFormField(
    @StringRes label: Int?,
    property: KMutableProperty0<Double>,
    units: Units<*>,
    range: ClosedRange<Double>? = null,
    onValidate: (Double) -> Int? = { null },
    onValueChange: (Double) -> Unit = {}
): MutableState<Double> {
    val context = LocalContext.current
    // The app unit's string resource becomes the field's trailing suffix.
    val unitId = units.appUnit(context).unitId
    // Keyed on units and context so the conversion lambdas are rebuilt only when either changes.
    val toApp = remember(units, context) { { d: Double -> units.toApp(context, d) } }
    val toDb = remember(units, context) { { d: Double -> units.toDb(context, d) } }
    // first: stored value -> displayed unit, second: displayed unit -> stored value
    val converters = (toApp to toDb)
    val format = remember(units, context) { { n: Double -> units.appUnit(context).format(context, n, Decoration.PLAIN) } }

    // The property name is the form key for changedValue and validValue and part of the test tag,
    // so it must be unique within one form.
    val name = property.name
    val value = property.get()
    val setProperty = { newValue: Double ->
        property.set(newValue)
        onValueChange(newValue)
    }

    // Both states read the property only on first composition and survive recreation; initialValue
    // stays fixed as the baseline for the changed flag, while valueState follows edits.
    val initialValue = rememberSaveable { mutableStateOf(value) }
    val valueState = rememberSaveable { mutableStateOf(value) }
    // Title mode places the label: Above draws a separate Text here, while Label and Prefix put it
    // into the field's slots below.
    if (title == FormContent.Title.Above && label != null) {
        Text(
            text = stringResource(label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        )
    }
    // The range is checked against the number as typed, in the display unit, before toDb; for
    // example, with range 0.0..100.0, typing "150" yields error_invalid without calling
    // onValidate, and blank text is checked as 0.0.
    ValidatedTextField(
        value = format(converters.first(valueState.value)),
        onValueChange = { it.toNumberOrNull<Double>().let { it ?: .0 }.let { converters.second(it) }.also { valueState.value = it }.let { n -> setProperty(n); name?.let { changedValue(it, valueState.value != initialValue.value) } } },
        onValidate = { it.toNumberOrNull<Double>().let { it ?: .0 }.let { n -> if (range == null || n in range) onValidate(n) else R.string.error_invalid } },
        modifier = Modifier
            .testTag("FIELD_$name")
            .fillMaxWidth()
            .padding(top = 8.dp),
        onFocusChanged = null,
        onValid = remember(name, this) { { valid: Boolean -> name?.let { validValue(it, valid) } } },
        label = if (title == FormContent.Title.Label && label != null) {
            {
                Text(stringResource(label))
            }
        } else null,
        prefix = if (title == FormContent.Title.Prefix && label != null) {
            {
                Text(stringResource(label))
            }
        } else null,
        suffix = {
            Text(stringResource(unitId))
        },
        style = LocalTextStyle.current.copy(textAlign = TextAlign.End),
        options = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal)
    )
    return valueState
}

/**
 * Binds a nullable property; blank or unparseable text stores null instead of zero.
 */
@Composable
fun FormContent.UnitFormField(
    @StringRes label: Int?,
    property: KMutableProperty0<Double?>,
    units: Units<*>,
    fetchedValue: Double? = null,
    range: ClosedRange<Double>? = null,
    onValidate: (Double?) -> Int? = { null },
    onValueChange: (Double?) -> Unit = {}
): MutableState<Double?> {
    val context = LocalContext.current
    val unitId = units.appUnit(context).unitId
    val toApp = remember(units, context) { { d: Double -> units.toApp(context, d) } }
    val toDb = remember(units, context) { { d: Double -> units.toDb(context, d) } }
    // first: stored value -> displayed unit, second: displayed unit -> stored value
    val converters = (toApp to toDb)
    // Nullable input lets an empty field reach the formatter.
    val format = remember(units, context) { { n: Double? -> units.appUnit(context).format(context, n, Decoration.PLAIN) } }

    val name = property.name
    val value = property.get()
    val setProperty = { newValue: Double? ->
        property.set(newValue)
        onValueChange(newValue)
    }

    // valueState starts from initialValue, so both share the first-composition property value.
    val initialValue = rememberSaveable { mutableStateOf(value) }
    val valueState = rememberSaveable { mutableStateOf(initialValue.value) }
    // Plain remember, not saveable, so after recreation the flag is false again and the effect
    // below can reapply fetchedValue.
    val wasFocused = remember { mutableStateOf(false) }
    // Takes over an externally fetched value only until the user has focused the field
    LaunchedEffect(fetchedValue) {
        if (!wasFocused.value) {
            // A null fetchedValue leaves the field as it is; a non-null one is written as is,
            // without toDb, so it must already be in stored units.
            fetchedValue?.let {
                valueState.value = it
                setProperty(valueState.value)
                name?.let { n -> changedValue(n, valueState.value != initialValue.value) }
            }
        }
    }
    if (title == FormContent.Title.Above && label != null) {
        Text(
            text = stringResource(label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        )
    }
    // Display falls back from the formatted text to toString and then to "" when there is no
    // value. Edits that do not parse set the state to null and still call setProperty and
    // changedValue. In validation, a null parse skips the range check and goes straight to
    // onValidate.
    ValidatedTextField(
        value = valueState.value?.let { converters.first(it) }.let { n -> format(n) ?: n?.toString() ?: "" },
        onValueChange = { it.toNumberOrNull<Double>().apply { valueState.value = this?.let(converters.second) }.let { setProperty(valueState.value); name?.let { changedValue(it, valueState.value != initialValue.value) } } },
        onValidate = { it.toNumberOrNull<Double>().let { n -> if (range == null || n == null || n in range) onValidate(n) else R.string.error_invalid } },
        modifier = Modifier
            .testTag("FIELD_$name")
            .fillMaxWidth()
            .padding(top = 8.dp),
        onValid = remember(name, this) { { valid: Boolean -> name?.let { validValue(it, valid) } } },
        onFocusChanged = remember(wasFocused) { { fs: FocusState -> if (fs.isFocused) wasFocused.value = true } },
        label = if (title == FormContent.Title.Label && label != null) {
            {
                Text(stringResource(label))
            }
        } else null,
        prefix = if (title == FormContent.Title.Prefix && label != null) {
            {
                Text(stringResource(label))
            }
        } else null,
        suffix = {
            Text(stringResource(unitId))
        },
        style = LocalTextStyle.current.copy(textAlign = TextAlign.End),
        options = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal)
    )
    // The returned state holds stored units; writing it redraws the field but does not call
    // setProperty or changedValue.
    return valueState
}

/**
 * Callback-driven variant for values without a property; the caller supplies the form key as name
 * and must handle each change in onValueChange.
 */
@Composable
fun FormContent.UnitFormField(
    @StringRes label: Int?,
    name: String,
    value: Double?,
    units: Units<*>,
    fetchedValue: Double? = null,
    range: ClosedRange<Double>? = null,
    onValidate: (Double?) -> Int? = { null },
    onValueChange: (Double?) -> Unit
): MutableState<Double?> {
    val context = LocalContext.current
    val unitId = units.appUnit(context).unitId
    val toApp = remember(units, context) { { d: Double -> units.toApp(context, d) } }
    val toDb = remember(units, context) { { d: Double -> units.toDb(context, d) } }
    // first: stored value -> displayed unit, second: displayed unit -> stored value
    val converters = (toApp to toDb)
    val format = remember(units, context) { { n: Double? -> units.appUnit(context).format(context, n, Decoration.PLAIN) } }

    // No property to set, so the only side effect is the caller's callback.
    val setProperty = { newValue: Double? -> onValueChange(newValue) }

    // Remembered without keys, so later changes to value from the caller do not reset the field;
    // only fetchedValue, before first focus, or user edits change it.
    val initialValue = rememberSaveable { mutableStateOf(value) }
    val valueState = rememberSaveable { mutableStateOf(initialValue.value) }
    val wasFocused = remember { mutableStateOf(false) }
    // Takes over an externally fetched value only until the user has focused the field
    LaunchedEffect(fetchedValue) {
        // After the user has focused the field once, fetched values are ignored so they never
        // overwrite typing.
        if (!wasFocused.value) {
            fetchedValue?.let {
                valueState.value = it
                setProperty(valueState.value)
                name.let { n -> changedValue(n, valueState.value != initialValue.value) }
            }
        }
    }
    if (title == FormContent.Title.Above && label != null) {
        Text(
            text = stringResource(label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        )
    }
    // Same parse, convert and report path as the nullable property overload, with name used
    // directly as the form key.
    ValidatedTextField(
        value = valueState.value?.let { converters.first(it) }.let { n -> format(n) ?: n?.toString() ?: "" },
        onValueChange = { it.toNumberOrNull<Double>().apply { valueState.value = this?.let(converters.second) }.let { setProperty(valueState.value); name.let { changedValue(it, valueState.value != initialValue.value) } } },
        onValidate = { it.toNumberOrNull<Double>().let { n -> if (range == null || n == null || n in range) onValidate(n) else R.string.error_invalid } },
        modifier = Modifier
            .testTag("FIELD_$name")
            .fillMaxWidth()
            .padding(top = 8.dp),
        onValid = remember(name, this) { { valid: Boolean -> validValue(name, valid) } },
        onFocusChanged = remember(wasFocused) { { fs: FocusState -> if (fs.isFocused) wasFocused.value = true } },
        label = if (title == FormContent.Title.Label && label != null) {
            {
                Text(stringResource(label))
            }
        } else null,
        prefix = if (title == FormContent.Title.Prefix && label != null) {
            {
                Text(stringResource(label))
            }
        } else null,
        suffix = {
            Text(stringResource(unitId))
        },
        style = LocalTextStyle.current.copy(textAlign = TextAlign.End),
        options = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal)
    )
    // Callers observe stored-unit values through this state, independently of onValueChange.
    return valueState
}
