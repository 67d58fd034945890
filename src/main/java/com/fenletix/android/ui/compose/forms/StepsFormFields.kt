package com.fenletix.android.ui.compose.forms

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.reflect.KMutableProperty0

/**
 * Creates a form field that cycles through a discrete list of options using increase/decrease
 * buttons flanking a read-only centered text field.
 *
 * @param T Value type of each option in the list.
 * @param label Optional label string resource.
 * @param options Ordered list of all selectable values.
 * @param property Mutable property to read from and write to on every change.
 * @param stringGetter Converts a value into the string shown in the centered display field.
 * @param onValueChange Optional callback invoked after the property is updated.
 */
@Composable
fun <T> FormContent.StepsFormField(
    @StringRes label: Int?,
    options: List<T>,
    property: KMutableProperty0<T>,
    stringGetter: (T) -> String,
    onValueChange: ((Int, T) -> Unit)? = null
) {
    // Held in remembered state and never reassigned, so this is the starting value only; the
    // property is kept in step through the callback below.
    val value by remember { mutableStateOf(property.get()) }
    OptionalStepsFormField(
        label = label,
        name = property.name,
        options = options,
        value = value,
        stringGetter = stringGetter
    ) { index, newValue ->
        property.set(newValue)
        onValueChange?.invoke(index, newValue)
    }
}

/**
 * Creates a form field that cycles through a discrete list of options using increase/decrease
 * buttons flanking a read-only centered text field.
 *
 * If the property holds no value, it is set to the first option.
 *
 * @param T Value type of each option in the list.
 * @param label Optional label string resource.
 * @param options Ordered list of all selectable values.
 * @param property Mutable property to read from and write to on every change.
 * @param stringGetter Converts a value into the string shown in the centered display field.
 * @param onValueChange Optional callback invoked after the property is updated.
 */
@Composable
fun <T> FormContent.OptionalStepsFormField(
    @StringRes label: Int?,
    options: List<T>,
    property: KMutableProperty0<T?>,
    stringGetter: (T) -> String,
    onValueChange: ((Int, T) -> Unit)? = null
) {
    // Read only on first composition, so later writes to the property never change the value
    // handed down; the shown selection after that lives in the inner field's currentIndex. An
    // empty options list throws here.
    val currentValue = remember { property.get() ?: options.first() }
    // Runs once per entry into composition. The null check happens again here because the property
    // could have been set between composition and the effect running.
    LaunchedEffect(Unit) {
        if (property.get() == null) {
            property.set(options.first())
            onValueChange?.invoke(0, options.first())
        }
    }
    OptionalStepsFormField(
        label = label,
        name = property.name,
        options = options,
        value = currentValue,
        stringGetter = stringGetter
    ) { index, newValue ->
        property.set(newValue)
        onValueChange?.invoke(index, newValue)
    }
}

/**
 * Shared body of both public variants. It works on indices into options and hands back both the
 * index and the chosen value.
 */
@Composable
private fun <T> FormContent.OptionalStepsFormField(
    @StringRes label: Int?,
    name: String,
    options: List<T>,
    value: T,
    stringGetter: (T) -> String,
    onValueChange: (Int, T) -> Unit
) {
    if (title == FormContent.Title.Above && label != null) {
        Text(
            text = stringResource(id = label),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        )
    }
    // Falls back to index 0 when value is not among options. rememberSaveable keeps the position
    // across configuration changes and ignores later changes to value or options.
    var currentIndex by rememberSaveable { mutableIntStateOf(options.indexOf(value).takeIf { it != -1 } ?: 0) }
    val current by remember(options, currentIndex) {
        // The size check returns an empty string rather than throwing when options shrank below
        // the saved index.
        derivedStateOf { if (options.size > currentIndex) stringGetter(options[currentIndex]) else "" }
    }

    // Moves the selection by the given step, clamped to the option bounds, and reports real changes only
    fun onChange(step: Int) {
        val previous = currentIndex
        // coerceIn keeps the index in 0..lastIndex. With three options at index 2, a step of +1
        // stays at 2 and no callback fires. Empty options give an empty range, and coerceIn throws
        // on that.
        currentIndex = (currentIndex + step).coerceIn(options.indices)
        // Reports only real moves, so pressing at an edge, which the enabled flags below also
        // block, never reaches the caller.
        if (currentIndex != previous) {
            onValueChange(currentIndex, options[currentIndex])
        }
    }

    Surface(
        color = Color.Transparent,
        contentColor = contentColorFor(backgroundColor = MaterialTheme.colorScheme.surface)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            OutlinedIconButton(
                onClick = { onChange(-1) },
                modifier = Modifier.align(alignment = Alignment.CenterVertically).testTag("FIELD_${name}_DECREASE"),
                enabled = currentIndex > 0
            ) {
                Icon(
                    imageVector = Icons.Rounded.Remove,
                    contentDescription = null
                )
            }

            ValidatedTextField(
                value = current,
                onValueChange = { },
                onValidate = { null },
                modifier = Modifier.testTag("FIELD_$name").weight(1f).testTag("OPTION_${options[currentIndex]}"),
                readOnly = true,
                style = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
                label = when {
                    // With the title above, the label is already drawn as separate text, so the
                    // field gets no label and it is not shown twice.
                    label != null && title != FormContent.Title.Above -> {
                        { Text(text = stringResource(id = label)) }
                    }

                    else -> null
                }
            )
            OutlinedIconButton(
                onClick = { onChange(1) },
                modifier = Modifier.align(alignment = Alignment.CenterVertically).testTag("FIELD_${name}_INCREASE"),
                enabled = currentIndex < options.size - 1
            ) {
                Icon(
                    imageVector = Icons.Rounded.Add,
                    contentDescription = null
                )
            }
        }
    }
}

@PreviewCompat
@PreviewCompatFontScale
@Composable
fun StepsFormFieldPreview() {
    MaterialTheme {
        val demoString = remember { mutableStateOf("Option 2") }
        // Starts non-null, so the default-to-first-option path does not run in this preview.
        val demoNullableString = remember { mutableStateOf<String?>("Option 2") }
        Column {
            val options = listOf("Option 1", "Option 2", "Option 3", "Option 4")
            FormSurface {
                StepsFormField(
                    label = null,
                    options = options,
                    property = demoString::value,
                    stringGetter = { it }
                )
                OptionalStepsFormField(
                    label = null,
                    options = options,
                    property = demoNullableString::value,
                    stringGetter = { it }
                )
            }
        }
    }
}
