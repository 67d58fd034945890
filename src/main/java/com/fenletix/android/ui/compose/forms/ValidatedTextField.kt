/*
 * Wraps a Material 3 outlined text field so that it validates its text through a caller-supplied
 * function, which returns an error resource id or null. While a result is non-null, the field is
 * marked as in error and can show an error icon, and validity is reported through a boolean
 * callback. Validation runs in a remembered derived value keyed on the current value and key, and
 * again in the change handler for each edit. Which result is displayed depends on whether the
 * caller kept the typed text. A preview composes three instances: two always invalid and one
 * always valid.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Error
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.R

/**
 * Validated text field
 *
 * @param onValidate should provide a error string id, or null if valid
 */
@Composable
fun ValidatedTextField(value: String,
                       onValueChange: (String) -> Unit,
                       onValidate: (String) -> Int?,
                       modifier: Modifier = Modifier,
                       key: Any? = Unit,
                       onValid: (Boolean) -> Unit = {},
                       onFocusChanged: ((FocusState) -> Unit)? = null,
                       showErrorIcon: Boolean = true,
                       enabled: Boolean = true,
                       readOnly: Boolean = false,
                       style: TextStyle = LocalTextStyle.current,
                       label: @Composable (() -> Unit)? = null,
                       placeholder: @Composable (() -> Unit)? = null,
                       leadingIcon: @Composable (() -> Unit)? = null,
                       trailingIcon: @Composable (() -> Unit)? = null,
                       prefix: @Composable (() -> Unit)? = null,
                       suffix: @Composable (() -> Unit)? = null,
                       transformation: VisualTransformation = VisualTransformation.None,
                       options: KeyboardOptions = KeyboardOptions.Default,
                       actions: KeyboardActions = KeyboardActions.Default,
                       singleLine: Boolean = true,
                       maxLines: Int = Int.MAX_VALUE,
                       minLines: Int = 1,
                       source: MutableInteractionSource = remember { MutableInteractionSource() },
                       shape: Shape = MaterialTheme.shapes.small,
                       colors: TextFieldColors = OutlinedTextFieldDefaults.colors()) {
    // Recomputed when value or key changes, so a caller can pass a new key to revalidate an
    // unchanged value. derivedStateOf also reruns the check if onValidate reads snapshot state.
    // Only whether the id is null affects this composable; the id is never resolved to text here.
    val errorId by remember(value, key) { derivedStateOf { onValidate(value) } }
    // The shown error is re-seeded from errorId whenever the validation result for value/key
    // changes, so an external change of value or key resets it; between such changes it follows
    // the result computed in onValueChange while the caller shows the text it was computed for.
    var shownError: Int? by remember(errorId) { mutableStateOf(errorId) }
    var shownText: String by remember(errorId) { mutableStateOf(value) }
    // Example: the caller keeps only digits, and the user types 12a onto 12. shownText is then 12a
    // while value stays 12, so the field shows the result for 12 and not for the rejected text.
    // Once the caller accepts an edit, the two match and the stored result is shown.
    val displayedError = if (shownText == value) shownError else errorId
    // Reports validity on first composition and whenever value, key or the result change, so
    // callers learn the state of a value they set themselves and not only of typed input. It also
    // reruns after typed input, so the value the caller kept is reported last.
    LaunchedEffect(errorId, value, key, shownText) {
        // Runs in a coroutine after composition, so for typed input it follows the synchronous
        // onValid call in the change handler. In the example above, the handler reports the result
        // for 12a first, and this then reports the result for the kept 12.
        onValid(errorId == null)
    }

    // The caller's modifier sizes this box, and the field fills its width, so a width or weight
    // given by the caller applies to the field itself.
    Box(modifier = modifier) {
        // Each edit is validated before it is passed on, and the result is stored together with
        // the text it belongs to. onValid therefore fires with the typed text's validity even if
        // the caller then rejects or alters that text.
        OutlinedTextField(value = value,
            onValueChange = {
                val error = onValidate(it)
                shownError = error
                shownText = it
                onValid(error == null)
                onValueChange(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .let { if (onFocusChanged != null) it.onFocusChanged(onFocusChanged) else it }
                .testTag("TEXT_FIELD"),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = style,
            label = label,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = if (showErrorIcon && displayedError != null) {
                { Icon(Icons.Outlined.Error, "Error") }
            } else {
                // With showErrorIcon set, the error icon replaces the caller's trailing icon while
                // an error is displayed, and the caller's icon returns once the result is null.
                // With it cleared, the caller's icon always stays and only isError marks the
                // field.
                trailingIcon
            },
            prefix = prefix,
            suffix = suffix,
            isError = displayedError != null,
            visualTransformation = transformation,
            keyboardOptions = options,
            keyboardActions = actions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            interactionSource = source,
            shape = shape,
            colors = colors)
    }
}


/**
 * Shows error colors and icons next to a valid field, at a fixed width and beside a button.
 */
@Composable
@Preview(showBackground = true, widthDp = 513)
fun ValidatedTextFieldPreview() {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The initial texts are longer than the fields are wide, so the preview shows how the
        // single-line fields handle overflowing text.
        val value1 = remember { mutableStateOf("Invalid Text Invalid Text Invalid Text Invalid Text") }
        val value2 = remember { mutableStateOf("Invalid Text Invalid Text Invalid Text ") }
        val value3 = remember { mutableStateOf("Text") }
        Row(modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            // weight(1f) gives this field the row width left over after the button is measured.
            ValidatedTextField(value = value1.value,
                onValueChange = { value1.value = it },
                onValidate = { R.string.error_invalid },
                modifier = Modifier.weight(1f),
                options = KeyboardOptions.Default,
                label = { Text("Multiline") })
            Button(onClick = {},
                modifier = Modifier
                ) {
                Text("Button")
            }
        }
        ValidatedTextField(value = value2.value,
            onValueChange = { value2.value = it },
            onValidate = { R.string.error_invalid_field },
            modifier = Modifier
                .padding(top = 8.dp)
                .width(200.dp),
            options = KeyboardOptions.Default,
            label = { Text("Multiline") })
        // Returning null makes this field always valid, so it keeps the normal colors and its own
        // trailing icon slot for comparison.
        ValidatedTextField(value = value3.value,
            onValueChange = { value3.value = it },
            onValidate = { null },
            modifier = Modifier
                .padding(top = 8.dp)
                .width(200.dp),
            options = KeyboardOptions.Default,
            label = { Text("Multiline") })
    }
}
