/*
 * Renders a read-only, validated date field whose press opens a date/time picker dialog, and whose
 * trailing icon either clears the date or just marks the field as a date. DatePickerField keeps
 * the shown date and the current validation message id in remembered state. A date picked from the
 * dialog updates that state, is validated, and is then reported to the caller. A Date at time 0
 * counts as unset: it is passed to format as null, and the picker starts at the current time
 * instead.
 */
package com.fenletix.android.ui.compose.forms

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.EventAvailable
import androidx.compose.material.icons.filled.EventBusy
import androidx.compose.material.icons.filled.EventNote
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenletix.android.support.Decoration
import com.fenletix.android.support.currentTimeZoneOffset
import com.fenletix.android.support.format
import com.fenletix.android.ui.compose.dialogs.rememberDateTimePickerDialog
import com.fenletix.android.ui.compose.R

import java.util.Date

/**
 * Read-only text field showing a date (optionally with time) that opens a date/time picker dialog when pressed.
 */
@SuppressLint("ComposableModifierFactory")
@Composable
fun DatePickerField(
    value: Date,
    modifier: Modifier = Modifier,
    withTime: Boolean = false,
    validate: (Date) -> Int? = { null },
    onValid: (Boolean) -> Unit = {},
    key: Any? = Unit,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    isOptional: Boolean = false,
    isImmutable: Boolean = false,
    onClear: ((Date) -> Unit)? = null,
    onValueChange: (Date) -> Unit,
) {
    // Holds the resource id from validate, or null when valid, and is recomputed whenever value or
    // key changes.
    val errorMessageId = remember(value, key) { mutableStateOf(validate(value)) }
    // Runs on first composition and on each key change only; validity after a pick is reported by
    // onDatePicked instead.
    LaunchedEffect(key) { onValid(errorMessageId.value == null) }

    // Resets to value whenever the caller passes a different Date, overwriting any local pick or
    // clear.
    val date = remember(value) { mutableStateOf(value) }
    val dateFormat = Decoration.DATE_TIME_SHORT.dateFormat
    // With isOptional, a time of 86,400,000 ms (one day) shows blank, while 86,400,001 ms is
    // formatted. The cutoff ignores the time zone offset, and withTime chooses between
    // DATE_TIME_SHORT and DATE.
    val text = remember(date.value) {
        derivedStateOf {
            // Optional fields treat dates within the first day after the epoch as unset
            if (isOptional && date.value.time <= 24 * 60 * 60 * 1000) ""
            else date.value.takeIf { it.time != 0L }.format(
                currentTimeZoneOffset(),
                if (withTime) Decoration.DATE_TIME_SHORT else Decoration.DATE
            ) ?: ""
        }
    }

    // Shared with the text field so that presses on a read-only field, which has no click handler
    // of its own, can be observed here.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val rawDate = date.value.takeIf { it.time != 0L } ?: Date()

    // Stores the date before validating it and reports validity before onValueChange, so the
    // caller's change handler runs after the error state is already set.
    val onDatePicked = remember(onValueChange, validate, onValid, date, errorMessageId) {
        { picked: Date ->
            date.value = picked
            errorMessageId.value = validate(date.value)
            onValid(errorMessageId.value == null)
            onValueChange(date.value)
        }
    }
    val showDatePicker = rememberDateTimePickerDialog(rawDate, withTime, onDatePicked)


    // Reacts to press changes and opens the dialog only on a press while it is closed, never for
    // immutable fields.
    LaunchedEffect(isPressed) {
        if (!isImmutable && isPressed && showDatePicker.value.not())
            showDatePicker.value = true
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        // Typing is ignored because the field is read-only, and onValidate returns the stored
        // error rather than checking the text.
        ValidatedTextField(
            value = text.value,
            onValueChange = { },
            onValidate = { errorMessageId.value },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("TEXT_FIELD"),
            readOnly = true,
            singleLine = true,
            prefix = prefix,
            suffix = suffix,
            placeholder = placeholder,
            source = interactionSource,
            trailingIcon = {
                if (isOptional) {
                    // Optional fields show a clear icon in place of the calendar icon.
                    Icon(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = null,
                        modifier = Modifier
                            .conditionalClearable(isOptional, onClear, isImmutable, onValueChange, date)
                    )
                } else {
                    Icon(
                        imageVector = Icons.Filled.DateRange,
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.dp, 20.dp)
                    )
                }
            },
        )
    }
}

/**
 * If onClear is given, it receives the current date and the local state is left untouched.
 * Otherwise a mutable field resets to Date(0), which displays blank. Neither path re-runs validate
 * or onValid.
 */
private fun Modifier.conditionalClearable(
    isOptional: Boolean,
    onClear: ((Date) -> Unit)?,
    isImmutable: Boolean,
    onValueChange: (Date) -> Unit,
    currentDate: MutableState<Date>,
): Modifier =
    if (isOptional)
        this.clickable {
            if (onClear != null)
                onClear.invoke(currentDate.value)
            else {
                if (isImmutable.not()) {
                    // For an immutable field the displayed date stays unchanged, and onValueChange
                    // is not told anything.
                    currentDate.value = Date(0)
                    onValueChange(Date(0))
                }
            }
        } else this


@Preview(showBackground = true)
@Composable
fun DatePickerPreview() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Date(0) on a non-optional field still displays blank, because time 0 is treated as
        // unset.
        DatePickerField(
            value = Date(0L),
            prefix = { Icon(Icons.Filled.Event, contentDescription = null) },
            onValueChange = { }
        )
        DatePickerField(
            value = Date(),
            prefix = { Icon(Icons.Filled.EventAvailable, contentDescription = null) },
            onValueChange = { }
        )
        DatePickerField(
            value = Date(),
            prefix = { Icon(Icons.Filled.EventBusy, contentDescription = null) },
            isOptional = true,
            onValueChange = { }
        )
        // validate always returns an id here, so this field always shows its error.
        DatePickerField(
            value = Date(),
            validate = { R.string.error_invalid },
            prefix = { Icon(Icons.Filled.EventNote, contentDescription = null) },
            onValueChange = { }
        )
    }
}
