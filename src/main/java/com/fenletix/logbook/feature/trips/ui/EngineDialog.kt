/*
 * Shows a dialog for logging an engine RPM reading at the current position. A remembered condition
 * shows and hides it. A stateful overload collects course, speed, location and last RPM from two
 * view models and passes them to a stateless overload that draws the form and enables its buttons.
 * Saving starts a coroutine that awaits saveEngine and only then dismisses.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cyclone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.forms.NumberField
import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.logbook.feature.nmea.ui.NmeaViewModel
import com.fenletix.logbook.feature.trips.R
import kotlinx.coroutines.launch

/**
 * Dismissing writes false into the condition that rememberCondition hands to this lambda.
 */
@Composable
internal fun rememberEngineDialog() = rememberCondition { condition ->
    EngineDialog(onDismiss = { condition.value = false })
}

@Composable
private fun EngineDialog(onDismiss: () -> Unit,
                         model: NmeaViewModel = hiltViewModel(),
                         viewModel: LogEntryFormViewModel = hiltViewModel()) {
    val scope = rememberCoroutineScope()
    // Each flow starts as null, so until the first location arrives both engine buttons stay
    // disabled.
    val lastCog by model.cogUpdates().collectAsState(initial = null)
    val lastSog by model.sogUpdates().collectAsState(initial = null)

    val lastRpm by viewModel.lastRpm.collectAsState(initial = null)
    val location by model.locationUpdates().collectAsState(initial = null)
    // No indicators are shown here; the slot is only filled by callers of the stateless overload.
    EngineDialog(location = location, lastRpm = lastRpm, indicators = {}, onSave = { rpm ->
        if (location != null) {
            scope.launch {
                viewModel.saveEngine(location!!, lastCog, lastSog, rpm)
                // Dismissing inside the coroutine closes the dialog only after saveEngine has
                // returned.
                onDismiss()
            }
        }
    }, onDismiss = onDismiss)
}

@Composable
private fun EngineDialog(location: LatLng?,
                         lastRpm: Int?,
                         indicators: @Composable () -> Unit,
                         onSave: (Int) -> Unit,
                         onDismiss: () -> Unit) {
    // Keyed on lastRpm, so a newly arriving last value resets the field to it. A null lastRpm
    // starts the field at 0.
    var value by remember(lastRpm) { mutableIntStateOf(lastRpm ?: 0) }
    // Starts false, so Set stays disabled until NumberField has run onValidate on a value.
    var isValid by remember { mutableStateOf(false) }
    // Set needs both a valid entry and a known location; either missing keeps it disabled.
    val canSet by remember(isValid, location) { derivedStateOf { isValid && location != null } }
    // Turning off only makes sense when the engine is currently running
    val canTurnOff by remember(location) { derivedStateOf { location != null && (lastRpm ?: 0) > 0 } }
    // The confirm slot saves the typed RPM. The dismiss slot holds Turn off, which saves 0, and
    // Cancel, which saves nothing.
    BackgroundAlertDialog(onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(modifier = Modifier.testTag("BUTTON_SET"),
                        enabled = canSet,
                        onClick = { location?.let { onSave(value) } }) {
                    Text(text = "${stringResource(id = R.string.engine)}${stringResource(id = R.string.on)}")
                }
            },
            dismissButton = {
                TextButton(modifier = Modifier.testTag("BUTTON_TURN_OFF"),
                        enabled = canTurnOff,
                        onClick = { location?.let { onSave(0) } }) {
                    Text(text = "${stringResource(id = R.string.engine)}${stringResource(id = R.string.off)}")
                }
                TextButton(modifier = Modifier.testTag("BUTTON_CANCEL"),
                        onClick = onDismiss) {
                    Text(text = "${stringResource(id = R.string.cancel_changes)}")
                }
            },
            text = {
                Column(modifier = Modifier) {
                    // The title gets weight 1f, which pushes the indicator box to the end of the
                    // row.
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier) {
                        Icon(imageVector = Icons.Default.Cyclone,
                                contentDescription = "")
                        Text(text = stringResource(R.string.engine),
                                style = MaterialTheme.typography.headlineSmall,
                                modifier = Modifier.weight(1f))
                        Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                            indicators.invoke()
                        }
                    }

                    // onValidate returns a string resource id as the error, or null when valid,
                    // and records validity as a side effect. For example, with lastRpm 1200,
                    // entering 1200 yields error_same_as_last_entry and disables Set, while 1500
                    // passes. With no lastRpm, 0 counts as the same value.
                    NumberField(modifier = Modifier.testTag("FIELD_engine"),
                            value = value,
                            onValueChange = { value = it },
                            onValidate = {
                                (if (it == (lastRpm
                                          ?: 0)) {
                                    R.string.error_same_as_last_entry
                                } else {
                                    null
                                }).also { error -> isValid = error == null }
                            },
                            label = {
                                Text(text = "${stringResource(id = R.string.engine)} (${
                                    stringResource(id = R.string.rpm)
                                })")
                            })

                }
            },
            modifier = Modifier.testTag("ENGINE_DIALOG"))
}

/**
 * With a null location both engine buttons render disabled, and a null lastRpm starts the field at
 * 0.
 */
@Preview(showBackground = true)
@Composable
fun EngineDialogPreview() {
    MaterialTheme {
        EngineDialog(location = null,
                lastRpm = null,
                indicators = {},
                onSave = {},
                onDismiss = {})
    }
}
