/*
 * Shows a date picker and then, optionally, a time picker, and reports the chosen moment as a
 * Date. The public entry returns a Boolean flag from rememberCondition that opens the dialogs and
 * is cleared on dismiss or on a chosen value. Two saveable flags pick which step is visible, and
 * applyDateTime turns the picker states back into a Date, undoing the time-zone shift added when
 * the date picker was seeded.
 */
package com.fenletix.android.ui.compose.dialogs

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

import com.fenletix.android.support.currentTimeZoneOffset
import com.fenletix.android.ui.compose.rememberCondition

import java.util.Calendar
import java.util.Date

/**
 * Setting the returned flag to true shows the dialogs. Both callbacks set it back to false, and
 * they are remembered against the flag and the caller's callback so they stay the same across
 * recompositions.
 */
@Composable
fun rememberDateTimePickerDialog(
  value: Date,
  withTime: Boolean = true,
  onValueChanged: (Date) -> Unit
): MutableState<Boolean> =
  rememberCondition { state ->
    DateTimePickerDialog(
      date = value,
      withTime = withTime,
      onDismiss = remember(state) { { state.value = false } },
      onValueChanged = remember(onValueChanged, state) { { onValueChanged(it); state.value = false } }
    )
  }


@Composable
private fun DateTimePickerDialog(
  date: Date,
  withTime: Boolean = true,
  onDismiss: () -> Unit = {},
  onValueChanged: (Date) -> Unit
) {
  // Used only to read the starting hour and minute in the device's time zone. Because remember has
  // no key, a later change of date does not reset any of the picker states.
  val calendarState = remember { mutableStateOf(Calendar.getInstance().apply { time = date }) }
  // The offset is scaled by 60,000, so it is treated as minutes and turned into milliseconds.
  val datePickerState = rememberDatePickerState(
    initialSelectedDateMillis = date.time + currentTimeZoneOffset() * 60L * 1000L
  )
  val timePickerState = rememberTimePickerState(
    initialHour = calendarState.value.get(Calendar.HOUR_OF_DAY),
    initialMinute = calendarState.value.get(Calendar.MINUTE)
  )
  // Saveable, so the current step survives configuration changes. The dialog always opens on the
  // date step.
  val showDatePicker = rememberSaveable { mutableStateOf(true) }
  val showTimePicker = rememberSaveable { mutableStateOf(false) }
  if (showDatePicker.value) {
    DatePickerDialog(
      onDismissRequest = remember(showDatePicker, onDismiss) { { showDatePicker.value = false; onDismiss() } },
      confirmButton = {
        TextButton(
          onClick = remember(
            showDatePicker, withTime, showTimePicker, datePickerState, timePickerState, onValueChanged
          ) {
            {
              showDatePicker.value = false
              // Without time, the value is applied at once and the time step is skipped.
              if (withTime) showTimePicker.value = true
              else applyDateTime(datePickerState, withTime, timePickerState, onValueChanged)
            }
          }
        ) { Text(text = "Next") }
      },
    ) { DatePicker(datePickerState) }
  }
  if (showTimePicker.value) {
    BackgroundAlertDialog(
      onDismissRequest = remember(showTimePicker, showDatePicker) {
        {
          // Backing out of the time step returns to the date step. The chosen date is kept because
          // datePickerState is not reset.
          showTimePicker.value = false
          showDatePicker.value = true
        }
      },
      confirmButton = {
        TextButton(
          onClick = remember(
            showTimePicker, datePickerState, withTime, timePickerState, onValueChanged
          ) {
            {
              showTimePicker.value = false
              applyDateTime(datePickerState, withTime, timePickerState, onValueChanged)
            }
          }
        ) { Text(text = "Apply") }
      },
      dismissButton = {
        TextButton(
          onClick = remember(showTimePicker, showDatePicker) {
            {
              showTimePicker.value = false
              showDatePicker.value = true
            }
          }
        ) { Text(text = "Cancel") }
      },
      title = { Text("What time?") },
      text = { TimePicker(state = timePickerState) }
    )
  }
}

@Composable
fun DateTimePickerDialogPreview() {
  MaterialTheme {
  }
}

private fun applyDateTime(
  state: DatePickerState,
  withTime: Boolean,
  timeState: TimePickerState,
  onValueChanged: (Date) -> Unit
) {
  // If no date is selected, onValueChanged is never called. Example: with an offset of 120, a
  // selected day's millis, and 9:30, 34,200,000 is added and 7,200,000 is subtracted, giving 7:30
  // UTC, which is 9:30 local.
  state.selectedDateMillis?.let { millis ->
    val dateMillis = millis +
      if (withTime) timeState.hour * 60L * 60L * 1000L + timeState.minute * 60L * 1000L else 0L
    val timeZoneOffset = currentTimeZoneOffset() * 60L * 1000L
    onValueChanged(Date(dateMillis - timeZoneOffset))
  }
}
