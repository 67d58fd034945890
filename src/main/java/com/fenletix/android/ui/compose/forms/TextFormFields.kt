/*
 * Binds text inputs to Kotlin mutable properties and reports each edit to the enclosing
 * FormContent. Each field keeps a saved local copy of the property's first value and a separate
 * copy of the current text. Every edit writes the text back to the property, calls the caller's
 * callback, and reports through changedValue whether the text differs from the first value.
 * ValidatedTextField reports valid values through validValue. The Name, Email, Url, Ascii,
 * single-line and multi-line helpers each fix a keyboard type, capitalization and line limits,
 * then delegate to TextFormField or OptionalTextFormField. The FormContent title mode chooses
 * where the label appears.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.annotation.StringRes
import kotlin.reflect.KMutableProperty0

/**
 * Used as both the minimum and maximum line count for one-line fields, and TextFormField treats a
 * maxLines equal to this value as single-line mode.
 */
private const val SINGLE_LINE_TEXT_LINES: Int = 1

@Composable
fun TitleFormField(@StringRes labelRes: Int, align: TextAlign? = null) {
    // Resolves the resource to text in the current configuration, then delegates to the String
    // overload.
    TitleFormField(stringResource(labelRes), align)
}

@Suppress("ComposableNaming")
@Composable
fun TitleFormField(label: String, align: TextAlign? = null) {
    // The transparent colour paints no background, while the content colour is taken from the
    // theme's surface so the title text matches text drawn on a surface.
    Surface(
        color = Color.Transparent,
        contentColor = contentColorFor(MaterialTheme.colorScheme.surface)
    ) {
        Text(text = label,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            style = MaterialTheme.typography.titleLarge,
            textAlign = align)
    }
}

@Suppress("ComposableNaming")
@Composable
fun FormContent.NameFormField(@StringRes label: Int?,
                  property: KMutableProperty0<String>,
                  externalValue: String? = null,
                  enabled: Boolean = true,
                  validation: (String) -> Int? = Validations.NAME,
                  onValueChange: (String) -> Unit = { }) =
    TextFormField(label,
        property,
        externalValue,
        SINGLE_LINE_TEXT_LINES,
        SINGLE_LINE_TEXT_LINES,
        enabled,
        KeyboardCapitalization.Words,
        KeyboardType.Text,
        validation,
        onValueChange)

/**
 * The validation is fixed to Validations.EMAIL, and the field is always enabled, so callers cannot
 * override either.
 */
@Suppress("ComposableNaming")
@Composable
fun FormContent.EmailFormField(@StringRes label: Int?,
                   property: KMutableProperty0<String>,
                   externalValue: String? = null,
                   onValueChange: (String) -> Unit = { }) =
    TextFormField(label,
        property,
        externalValue,
        SINGLE_LINE_TEXT_LINES,
        SINGLE_LINE_TEXT_LINES,
        true,
        KeyboardCapitalization.None,
        KeyboardType.Email,
        Validations.EMAIL,
        onValueChange)

@Suppress("ComposableNaming")
@Composable
fun FormContent.OptionalEmailFormField(@StringRes label: Int?,
                           property: KMutableProperty0<String?>,
                           onValueChange: (String?) -> Unit = { }) =
    OptionalTextFormField(label,
        property,
        SINGLE_LINE_TEXT_LINES,
        KeyboardCapitalization.None,
        KeyboardType.Email,
        Validations.OPTIONAL_EMAIL,
        onValueChange)

@Suppress("ComposableNaming")
@Composable
fun FormContent.UrlFormField(@StringRes label: Int?,
                 property: KMutableProperty0<String>,
                 externalValue: String? = null,
                 validation: (String) -> Int? = Validations.URI,
                 onValueChange: (String) -> Unit = { }) =
    TextFormField(label,
        property,
        externalValue,
        SINGLE_LINE_TEXT_LINES,
        SINGLE_LINE_TEXT_LINES,
        true,
        KeyboardCapitalization.None,
        KeyboardType.Uri,
        validation,
        onValueChange)

@Suppress("ComposableNaming")
@Composable
fun FormContent.AsciiFormField(@StringRes label: Int?,
                   property: KMutableProperty0<String>,
                   externalValue: String? = null,
                   validation: (String) -> Int? = Validations.ASCII,
                   onValueChange: (String) -> Unit = { }) =
    TextFormField(label,
        property,
        externalValue,
        SINGLE_LINE_TEXT_LINES,
        SINGLE_LINE_TEXT_LINES,
        true,
        KeyboardCapitalization.None,
        KeyboardType.Ascii,
        validation,
        onValueChange)

@Suppress("ComposableNaming")
@Composable
fun FormContent.SingleLineTextFormField(@StringRes label: Int?,
                            property: KMutableProperty0<String>,
                            externalValue: String? = null,
                            validation: (String) -> Int? = { null },
                            onValueChange: (String) -> Unit = { }) =
    TextFormField(label,
        property,
        externalValue,
        SINGLE_LINE_TEXT_LINES,
        SINGLE_LINE_TEXT_LINES,
        true,
        KeyboardCapitalization.Sentences,
        KeyboardType.Text,
        validation,
        onValueChange)

@Suppress("ComposableNaming")
@Composable
fun FormContent.MultiLineTextFormField(@StringRes label: Int?,
                           property: KMutableProperty0<String>,
                           externalValue: String? = null,
                           minLines: Int = 5,
                           maxLines: Int = Int.MAX_VALUE,
                           validation: (String) -> Int? = { null },
                           onValueChange: (String) -> Unit = { }) =
    TextFormField(label,
        property,
        externalValue,
        maxLines,
        minLines,
        true,
        KeyboardCapitalization.Sentences,
        KeyboardType.Text,
        validation,
        onValueChange)

@Suppress("ComposableNaming")
@Composable
fun FormContent.TextFormField(@StringRes label: Int?,
                  property: KMutableProperty0<String>,
                  externalValue: String? = null,
                  maxLines: Int = SINGLE_LINE_TEXT_LINES,
                  minLines: Int = SINGLE_LINE_TEXT_LINES,
                  enabled: Boolean = true,
                  capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
                  keyboardType: KeyboardType = KeyboardType.Text,
                  validation: (String) -> Int? = { null },
                  onValueChange: (String) -> Unit = { }) {
    // Captured once at first composition and restored after recreation. It is the baseline for
    // changedValue: with an initial "Ann", typing "Anna" reports true, and deleting back to "Ann"
    // reports false again.
    val initialValueState: MutableState<String> = rememberSaveable { mutableStateOf(property.get()) }
    // Reads the property only at first composition. Later writes to the property from elsewhere
    // are not shown, except when they arrive through externalValue.
    val valueState: MutableState<String> = rememberSaveable { mutableStateOf(property.get()) }
    val wasFocused = rememberSaveable { mutableStateOf(false) }

    // In Above mode the label is a separate Text over the field. The Label and Prefix modes pass
    // it into ValidatedTextField instead.
    if (title == FormContent.Title.Above && label != null)
        Text(text = stringResource(label),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp))
    // Take over the external value only until the user has focused the field
    LaunchedEffect(externalValue) {
        // The external value is copied in only while the field has never been focused in this
        // saved state; once the user focuses it, later external values are ignored so typed text
        // is not overwritten. wasFocused uses rememberSaveable, so the flag survives recreation
        // and an external value does not replace the restored text.
        if (!wasFocused.value &&
            externalValue != null) {
            valueState.value = externalValue
            property.set(valueState.value)
            onValueChange(valueState.value)
            // The comparison is made against the first value, so an external value equal to it
            // marks the field as unchanged.
            changedValue(property.name, valueState.value != initialValueState.value)
        }
    }
    // On each edit the local state updates first, then the property, then the caller's callback,
    // then the change flag. As a result, onValueChange already sees the property holding the new
    // text.
    ValidatedTextField(value = valueState.value,
        onValueChange = {
            valueState.value = it
            property.set(it)
            onValueChange(valueState.value)
            changedValue(property.name, it != initialValueState.value)
        },
        onValidate = validation,
        modifier = Modifier.testTag("FIELD_${property.name}").fillMaxWidth().padding(top = 8.dp),
        onValid = { validValue(property.name, it) },
        onFocusChanged = { if (it.isFocused) wasFocused.value = true },
        enabled = enabled,
        label = if (title == FormContent.Title.Label && label != null) ({ Text(text = stringResource(label)) }) else null,
        prefix = if (title == FormContent.Title.Prefix && label != null) ({ Text(text = stringResource(label)) }) else null,
        options = KeyboardOptions(capitalization = capitalization, keyboardType = keyboardType),
        singleLine = maxLines == SINGLE_LINE_TEXT_LINES,
        maxLines = maxLines,
        minLines = minLines
    )
}

@Suppress("ComposableNaming")
@Composable
fun FormContent.OptionalTextFormField(@StringRes label: Int?,
                          property: KMutableProperty0<String?>,
                          maxLines: Int = 1,
                          capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
                          keyboardType: KeyboardType = KeyboardType.Text,
                          validation: (String) -> Int? = { null },
                          onValueChange: (String?) -> Unit = { }) {
    // The first value may be null, and changedValue compares against it. For example, if it starts
    // null and the user types then clears the field, the field reports unchanged.
    val initialValueState: MutableState<String?> = rememberSaveable { mutableStateOf(property.get()) }
    val valueState: MutableState<String?> = rememberSaveable { mutableStateOf(property.get()) }

    if (title == FormContent.Title.Above && label != null)
        Text(text = stringResource(label),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp))
    // Null is shown as an empty field. Whitespace-only input is stored as null, so typing "  "
    // sets the property to null and the field redraws as "". The field therefore cannot hold only
    // whitespace.
    ValidatedTextField(value = valueState.value ?: "",
        onValueChange = {
            valueState.value = if (it.isBlank()) null else it
            property.set(valueState.value)
            onValueChange(valueState.value)
            changedValue(property.name, valueState.value != initialValueState.value)
        },
        onValidate = validation,
        modifier = Modifier.testTag("FIELD_${property.name}").fillMaxWidth().padding(top = 8.dp),
        onValid = { validValue(property.name, it) },
        label = if (title == FormContent.Title.Label && label != null) ({ Text(text = stringResource(label)) }) else null,
        prefix = if (title == FormContent.Title.Prefix && label != null) ({ Text(text = stringResource(label)) }) else null,
        singleLine = maxLines == 1,
        maxLines = maxLines,
        options = KeyboardOptions(capitalization = capitalization, keyboardType = keyboardType))
}

@Preview
@Composable
fun TextFormFieldPreview() {
    MaterialTheme {
    }
}
