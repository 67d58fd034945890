/*
 * Shows a start-line countdown dialog. rememberStartDialog hosts StartDialog inside a visibility
 * state, and each wrapped callback closes the dialog after it runs. StartDialog keeps the target
 * start time and the remaining time (eta), both in whole seconds. A coroutine refreshes them every
 * half second. Buttons shift the start, toggle a pause, open a date-time picker or open a reset
 * confirmation. "Set" returns the start in milliseconds.
 */
package com.fenletix.logbook.feature.startline.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.dialogs.rememberDateTimePickerDialog
import com.fenletix.android.ui.compose.theme.fontDigital
import com.fenletix.android.units.formatDuration
import com.fenletix.logbook.feature.startline.R

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay

/**
 * Dialog for start line countdown
 */
@Composable
fun rememberStartDialog(onStop: () -> Unit, onReset: () -> Unit, onValueChange: (Long) -> Unit): MutableState<Boolean> {
    // The lambda receives the visibility state that this function returns, so the caller opens the
    // dialog by setting it to true.
    return rememberCondition { state ->
        val onDismiss = remember(state) { { state.value = false } }
        // Each wrapped callback runs the caller's handler first and then sets the state to false,
        // so stop, reset and set all close the dialog. Keying on the handler and the state
        // rebuilds the lambda when either one changes.
        val onStopLocal = remember(onStop, state) { { onStop(); state.value = false } }
        val onResetLocal = remember(onReset, state) { { onReset(); state.value = false } }
        val onValueChangeLocal = remember(onValueChange, state) { { v: Long -> onValueChange(v); state.value = false } }
        // Passing the current time makes the countdown open at zero. The user then moves it
        // forward with the adjustment buttons or the picker.
        StartDialog(
            startTimeMillis = System.currentTimeMillis(),
            onDismiss = onDismiss,
            onStop = onStopLocal,
            onReset = onResetLocal,
            onValueChange = onValueChangeLocal
        )
    }
}

@Preview
@Composable
fun StartDialogPreview() = MaterialTheme {
    StartDialog(System.currentTimeMillis(),
        onDismiss = {},
        onStop = {},
        onReset = {},
        onValueChange = {})
}

/**
 * Shows dialog for countdown for start line. Dismissing the dialog only hides it. To stop or reset the timer, user must push
 * the respective button.
 */
@Composable
private fun StartDialog(startTimeMillis: Long, onDismiss: () -> Unit, onStop: () -> Unit, onReset: () -> Unit, onValueChange: (Long) -> Unit) {
    val context = LocalContext.current
    // Milliseconds are truncated to epoch seconds, so 12_345_678 ms becomes 12_345 s. A keyless
    // remember ignores new startTimeMillis values on later recompositions.
    var start by remember { mutableLongStateOf(startTimeMillis / 1000) }
    // Seconds left until the start. The value turns negative once the start time has passed.
    var eta by remember { mutableLongStateOf(start - (System.currentTimeMillis() / 1000)) }
    // Pause flag. While it is true, eta is held constant and start moves with the clock instead.
    var fixed by remember { mutableStateOf(false) }

    // Keyed on Unit, so the loop starts once and is cancelled when the dialog leaves composition.
    LaunchedEffect(Unit) {
        delay(500)
        // Ticking every 500 ms keeps the displayed seconds from lagging the clock by up to a full
        // second. When paused, start is pushed forward to now plus eta. With eta 30 at now 1000,
        // start becomes 1030, and a second later it becomes 1031.
        while (true) {
            if (fixed)
                start = (System.currentTimeMillis() / 1000) + eta
            else
                eta = start - (System.currentTimeMillis() / 1000)
            delay(500)
        }
    }

    // The reset button opens this confirmation, and its outcomes go to the caller's onReset and
    // onStop.
    val askToResetState = rememberResetDialog(onReset = onReset, onConfirm = onStop)
    // The picked Date is converted from milliseconds to seconds. Eta is recomputed right away so
    // the display doesn't wait for the next tick.
    val showDatePickerState = rememberDateTimePickerDialog(Date(start * 1000), withTime = true) { start = it.time / 1000; eta = start - (System.currentTimeMillis() / 1000) }

    // The main dialog is hidden while either sub-dialog is visible, so only one dialog shows at a
    // time. It reappears when that sub-dialog closes.
    if (!showDatePickerState.value && !askToResetState.value) {
        // Dismissing only hides the dialog and reports nothing. "Set" sends start in milliseconds,
        // so a start of 12_345 is sent as 12_345_000.
        BackgroundAlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = remember(onValueChange) { { onValueChange(start * 1000L) } }) {
                    Text(text = stringResource(R.string.set))
                }
            },
            dismissButton = {
                TextButton(onClick = remember(askToResetState) { { askToResetState.value = true } }) { Text(text = stringResource(R.string.reset)) }
                TextButton(onClick = remember(showDatePickerState) { { showDatePickerState.value = true } }) { Text(text = stringResource(R.string.edit_time)) }
            },
            icon = {
                Icon(imageVector = Icons.Default.Timer, contentDescription = null)
            },
            text = {
                Column {

                    // Countdown
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // Eta is interpreted as seconds, so negative values after the start are
                        // also passed to the formatter.
                        val localizedString = eta.formatDuration(context, unit = TimeUnit.SECONDS)
                        Text(
                            modifier = Modifier.weight(1f),
                            text = localizedString,
                            fontFamily = fontDigital,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.headlineLarge
                        )
                        // Toggles the pause. The icon shows play while paused and pause while
                        // running.
                        TextButton(onClick = remember { { fixed = !fixed } }) {
                            Icon(imageVector = if (fixed) Icons.Default.PlayArrow else Icons.Default.Pause, contentDescription = stringResource(R.string.set))
                        }
                    }

                    // Adjustment controls
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                        // Each button shifts start and recomputes eta immediately. With start 1000
                        // and now 970, eta is 30; after "+10 s" start is 1010 and eta is 40. When
                        // paused, the next tick keeps this new eta.
                        TextButton(onClick = remember { { start -= 10; eta = start - (System.currentTimeMillis() / 1000) } }) { Text(text = "-10 s") }
                        TextButton(onClick = remember { { start -= 1; eta = start - (System.currentTimeMillis() / 1000) } }) { Text(text = "-1 s") }
                        TextButton(onClick = remember { { start += 1; eta = start - (System.currentTimeMillis() / 1000) } }) { Text(text = "+1 s") }
                        TextButton(onClick = remember { { start += 10; eta = start - (System.currentTimeMillis() / 1000) } }) { Text(text = "+10 s") }
                    }
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                        // Same scheme in minutes: 600 and 60 seconds per step.
                        TextButton(onClick = remember { { start -= 600; eta = start - (System.currentTimeMillis() / 1000) } }) { Text(text = "-10 m") }
                        TextButton(onClick = remember { { start -= 60; eta = start - (System.currentTimeMillis() / 1000) } }) { Text(text = "-1 m") }
                        TextButton(onClick = remember { { start += 60; eta = start - (System.currentTimeMillis() / 1000) } }) { Text(text = "+1 m") }
                        TextButton(onClick = remember { { start += 600; eta = start - (System.currentTimeMillis() / 1000) } }) { Text(text = "+10 m") }
                    }
                }
            }
        )
    }
}
