/*
 * Numeric input fields for a FormContent form. Each one renders a ValidatedTextField, parses the
 * typed text into the reified number type and keeps the result in saveable state. It reports
 * changed and valid status back to the form by name and returns that state to the caller. The
 * property overloads read their start value from a property reference, write each parsed number
 * back to it before calling the caller's callback, and then delegate to the name/value overloads.
 * converters.first maps the stored value to the displayed one and converters.second maps parsed
 * input back. The optional variant keeps null for empty or unparseable text and can take a value
 * supplied from outside while the field is unfocused.
 */
package com.fenletix.android.ui.compose.forms

import androidx.annotation.StringRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.support.toNumberOrNull
import com.fenletix.android.ui.compose.R
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.reflect.KMutableProperty0

/**
 * The property's name becomes the form field name, so changedValue and validValue are keyed by it,
 * and the property is set before the caller's onValueChange runs.
 */
@Composable
inline fun <reified T> FormContent.NumberFormField(
    @StringRes label: Int? = null,
    property: KMutableProperty0<T>,
    @StringRes hint: Int? = null,
    range: ClosedRange<T>? = null,
    converters: Pair<(T) -> T, (T) -> T> = remember { { it: T -> it } } to remember { { it: T -> it } },
    noinline formatter: ((T) -> String)? = null,
    noinline validator: (T) -> Int? = { null },
    noinline onValueChange: (T) -> Unit = {}
): MutableState<T> where T : Number, T : Comparable<T> = NumberFormField(
    label = label,
    name = property.name,
    value = property.get(),
    hint = hint,
    range = range,
    converters = converters,
    formatter = formatter,
    validator = validator,
    onValueChange = {
        property.set(it)
        onValueChange(it)
    }
)

/**
 * The default converters are remembered identity lambdas, so the same instances survive
 * recomposition; a custom pair should be mutual inverses or the displayed number drifts from what
 * was typed.
 */
@Composable
inline fun <reified T> FormContent.NumberFormField(
    @StringRes label: Int? = null,
    name: String? = null,
    value: T,
    @StringRes hint: Int? = null,
    range: ClosedRange<T>? = null,
    converters: Pair<(T) -> T, (T) -> T> = remember { { it: T -> it } } to remember { { it: T -> it } },
    noinline formatter: ((T) -> String)? = null,
    noinline validator: (T) -> Int? = { null },
    noinline onValueChange: (T) -> Unit = {}
): MutableState<T> where T : Number, T : Comparable<T> {
    // initialValue is a one-time snapshot used only to decide whether the field now differs from
    // where it started; later changes to the value parameter reach neither this nor valueState,
    // because both are seeded once and restored from saved state.
    val initialValue by rememberSaveable { mutableStateOf(value) }
    val valueState = rememberSaveable { mutableStateOf(value) }

    // Title.Above draws the label as its own line above the field, while Title.Label and
    // Title.Prefix place it inside the text field further down.
    if (title == FormContent.Title.Above && label != null) {
        Text(
            text = stringResource(id = label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        )
    }

    // Fallback used whenever the entered text cannot be parsed
    @Suppress("UNCHECKED_CAST")
    val defaultValue = when (T::class) {
        // Each branch casts a zero of exactly the matching type; any other Number subtype throws
        // NotImplementedError on first composition.
        Byte::class       -> 0.toByte() as T
        Short::class      -> 0.toShort() as T
        Int::class        -> 0 as T
        Long::class       -> 0L as T
        Float::class      -> 0f as T
        Double::class     -> 0.0 as T
        BigInteger::class -> BigInteger.ZERO as T
        BigDecimal::class -> BigDecimal.ZERO as T
        else              -> throw NotImplementedError("${T::class} not implemented!")
    }

    // Display path: the stored value goes through converters.first and then the formatter or
    // toString. In the preview, a stored 10 becomes 8 and then "8 $", and text that parses to 9 is
    // stored as converters.second(9) = 11.
    ValidatedTextField(
        value = converters.first(valueState.value)
            .let { formatter?.invoke(it) ?: it.toString() },
        onValueChange = { text ->
            val number = converters.second(text.toNumberOrNull(T::class) ?: defaultValue)
            valueState.value = number
            onValueChange(number)
            if (name != null) changedValue(name, valueState.value != initialValue)
        },
        onValidate = { text ->
            val number = text.toNumberOrNull(T::class) ?: defaultValue
            when {
                // The range check wins over the validator, so the validator only sees in-range
                // numbers. Both are applied to the parsed text before converters.second, and
                // unparseable text is checked as zero.
                range != null && number !in range -> R.string.error_invalid
                else                              -> validator(number)
            }
        },
        modifier = Modifier
            .testTag("FIELD_$name")
            .fillMaxWidth()
            .padding(top = 8.dp),
        key = Unit,
        onValid = { if (name != null) validValue(name, it) },
        onFocusChanged = null,
        showErrorIcon = true,
        enabled = true,
        readOnly = false,
        style = LocalTextStyle.current.copy(textAlign = TextAlign.End),
        label = if (title == FormContent.Title.Label && label != null) {
            { Text(stringResource(label)) }
        } else null,
        placeholder = null,
        prefix = if (title == FormContent.Title.Prefix && label != null) {
            { Text(stringResource(label)) }
        } else null,
        suffix = hint?.let { { Text(stringResource(id = it)) } },
        transformation = VisualTransformation.None,
        options = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal),
        actions = KeyboardActions.Default,
        singleLine = true,
        maxLines = 1,
        source = remember { MutableInteractionSource() },
        shape = MaterialTheme.shapes.small,
        colors = OutlinedTextFieldDefaults.colors()
    )

    // The caller can read the stored number, which is already converted back, and writing to it
    // changes the shown text on the next recomposition.
    return valueState
}

/**
 * Unlike the non-optional property overload, label has no default here, and onFocusChanged is not
 * passed through, so it stays null.
 */
@Composable
inline fun <reified T> FormContent.OptionalNumberFormField(
    @StringRes label: Int?,
    property: KMutableProperty0<T?>,
    externalValue: T? = null,
    @StringRes hint: Int? = null,
    range: ClosedRange<T>? = null,
    converters: Pair<(T) -> T, (T) -> T> = remember { { it: T -> it } } to remember { { it: T -> it } },
    noinline formatter: ((T?) -> String)? = null,
    noinline validator: (T?) -> Int? = { null },
    noinline onValueChange: (T?) -> Unit = {}
): MutableState<T?> where T : Number, T : Comparable<T> = OptionalNumberFormField(
    label = label,
    name = property.name,
    value = property.get(),
    externalValue = externalValue,
    hint = hint,
    range = range,
    converters = converters,
    formatter = formatter,
    validator = validator,
    onValueChange = {
        property.set(it)
        onValueChange(it)
    }
)

/**
 * onFocusChanged is forwarded after the internal focus flag is updated, so external listeners see
 * the same state that governs externalValue takeover.
 */
@Composable
inline fun <reified T> FormContent.OptionalNumberFormField(
    @StringRes label: Int? = null,
    name: String? = null,
    value: T?,
    externalValue: T? = null,
    @StringRes hint: Int? = null,
    range: ClosedRange<T>? = null,
    converters: Pair<(T) -> T, (T) -> T> = remember { { it: T -> it } } to remember { { it: T -> it } },
    noinline formatter: ((T?) -> String)? = null,
    noinline validator: (T?) -> Int? = { null },
    noinline onValueChange: (T?) -> Unit = {},
    noinline onFocusChanged: ((FocusState) -> Unit)? = null
): MutableState<T?> where T : Number, T : Comparable<T> {
    // initialValue seeds valueState, so both start equal and changedValue reports false until the
    // value actually moves.
    val initialValue by rememberSaveable { mutableStateOf(value) }
    val valueState = rememberSaveable { mutableStateOf(initialValue) }
    // isFocused uses plain remember, not rememberSaveable, so after recreation the field counts as
    // unfocused until a focus event arrives.
    var isFocused by remember { mutableStateOf(false) }

    // Takes over a value provided from outside unless the user is editing the field
    LaunchedEffect(externalValue) {
        // A null externalValue never clears the field. The effect runs only when externalValue
        // changes, so an update that arrives while the user is typing is dropped, not applied
        // later on focus loss.
        if (!isFocused && externalValue != null) {
            valueState.value = externalValue
            onValueChange(externalValue)
            // The change flag compares against the first value, so an external value equal to the
            // start reports the field as unchanged.
            if (name != null) changedValue(name, valueState.value != initialValue)
        }
    }

    if (title == FormContent.Title.Above && label != null) {
        Text(
            text = stringResource(id = label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        )
    }

    // displayedValue is null when nothing is stored. A custom formatter then receives null and
    // must handle it; without one the field shows an empty string.
    val displayedValue = valueState.value?.let { converters.first(it) }
    val validate: (T?) -> Int? = { number ->
        when {
            // A null number skips the range check, so empty input passes unless the custom
            // validator rejects null.
            range != null && number != null && number !in range -> R.string.error_invalid
            else                                                 -> validator(number)
        }
    }

    // Empty or unparseable text stores null rather than zero, and converters.second is applied
    // only to a parsed number.
    ValidatedTextField(
        value = formatter?.invoke(displayedValue) ?: displayedValue?.toString() ?: "",
        onValueChange = { text ->
            val number = text.toNumberOrNull(T::class)
            valueState.value = number?.let { converters.second(it) }
            onValueChange(valueState.value)
            if (name != null) changedValue(name, valueState.value != initialValue)
        },
        onValidate = {
            validate(it.toNumberOrNull(T::class))
        },
        modifier = Modifier
            .testTag("FIELD_$name")
            .fillMaxWidth()
            .padding(top = 8.dp),
        key = Unit,
        onValid = { if (name != null) validValue(name, it) },
        onFocusChanged = { focusState: FocusState ->
            isFocused = focusState.isFocused
            onFocusChanged?.invoke(focusState)
        },
        showErrorIcon = true,
        enabled = true,
        readOnly = false,
        style = LocalTextStyle.current.copy(textAlign = TextAlign.End),
        label = if (title == FormContent.Title.Label && label != null) {
            { Text(stringResource(label)) }
        } else null,
        placeholder = null,
        prefix = if (title == FormContent.Title.Prefix && label != null) {
            { Text(stringResource(label)) }
        } else null,
        suffix = hint?.let { { Text(stringResource(id = it)) } },
        transformation = VisualTransformation.None,
        options = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal),
        actions = KeyboardActions.Default,
        singleLine = true,
        maxLines = 1,
        source = remember { MutableInteractionSource() },
        shape = MaterialTheme.shapes.small,
        colors = OutlinedTextFieldDefaults.colors()
    )

    // The returned state may hold null; writing a number to it updates the shown text, but the
    // change flag only updates through typing or externalValue.
    return valueState
}

/**
 * Preview of an Int field whose stored value is offset by two from what is shown, with a lower
 * bound enforced by the validator.
 */
@Composable
@Preview
fun NumberFormFieldPreview() {
    MaterialTheme {
        FormSurface {
                // intProperty::value is a mutable property reference to the state's value, so
                // edits flow into this remembered state.
                val intProperty = remember { mutableStateOf(10) }
                NumberFormField(
                        property = intProperty::value,
                        hint = R.string.crew,
                        label = R.string.crew,
                        validator = {
                            when {
                                // Checked on the displayed scale: typing 4 shows
                                // error_required_field even though 6 would be stored, while typing
                                // 5 passes and stores 7.
                                it < 5 -> R.string.error_required_field
                                else   -> null
                            }
                        },
                        range = 0..Int.MAX_VALUE,
                        formatter = { "$it $" },
                        converters = { it: Int -> it - 2 } to { it: Int -> it + 2 }
                    )
        }
    }
}
