/*
 * Shows a dialog for entering a course over ground in degrees. rememberCogDialog hands out a
 * boolean state and clears it on save or dismiss. The public CogDialog reads live bearings from
 * OrientationSensorViewModel and passes them to a private stateless overload. That overload holds
 * the edited value, can copy the live bearing into it, and submits it only when it lies within
 * 0..359.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Navigation
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.sensors.ui.OrientationSensorViewModel
import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.forms.NumberField
import kotlin.math.max
import kotlin.math.min

/**
 * The save path calls the caller's onSet before setting the state to false. Dismiss only sets the
 * state to false.
 */
@Composable
fun rememberCogDialog(initialValue: Double, onSet: (Double) -> Unit): MutableState<Boolean> = rememberCondition { state ->
    CogDialog(initialValue = initialValue,
            onSet = { v ->
                onSet(v)
                state.value = false
            },
            onDismiss = { state.value = false })
}

@Composable
fun CogDialog(initialValue: Double, model: OrientationSensorViewModel = hiltViewModel(), onSet: (Double) -> Unit, onDismiss: () -> Unit) {
    // collectAsState recomposes the dialog on each new bearing, so the live value the button
    // copies is always the latest one.
    val brg by model.brgUpdates().collectAsState()
    CogDialog(initialValue, brg, onSet, onDismiss)
}

/**
 * Taking the live value as a parameter lets the preview render this dialog without a view model.
 */
@Composable
private fun CogDialog(initialValue: Double, liveValue: Double?, onSet: (Double) -> Unit, onDismiss: () -> Unit) {
    // Saved across recreation and seeded once from initialValue, so a later change to it does not reset a
    // value the user is editing.
    val value = rememberSaveable { mutableDoubleStateOf(initialValue) }

    // Saving an out-of-range value takes two taps. For example, 400 becomes 359 on the first tap
    // and is submitted on the second, while -5 becomes 0. A live reading of 359.5 is also above
    // 359, so it is clamped rather than saved.
    BackgroundAlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                // Out-of-range values are clamped first instead of being submitted
                TextButton(onClick = {
                    if (value.doubleValue < 0 || value.doubleValue > 359)
                        value.doubleValue = max(0.0, min(359.0, value.doubleValue))
                    else
                        onSet(value.doubleValue)
                }) {
                    Icon(Icons.Default.Save, "Save")
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Icon(Icons.Filled.Close, "Close")
                }
            },
            icon = {
                Icon(Icons.Default.Explore, null)
            },
            text = {
                Column(Modifier
                        .testTag("COG_DIALOG")
                        .fillMaxWidth()) {
                    Row(modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically) {
                        // toInt truncates toward zero, so a live bearing of 90.7 shows as 90. The
                        // state still holds 90.7 until the field is edited, so Save submits 90.7.
                        val v = value.doubleValue.toInt()
                        // Each edit replaces the state with the whole-degree value from the field,
                        // dropping any fraction copied from a live bearing.
                        NumberField(value = v,
                                onValueChange = { degrees -> value.doubleValue = degrees.toDouble() },
                                modifier = Modifier
                                        .testTag("BEARING")
                                        .weight(1f),
                                trailingIcon = { Text("°") })

                        // Tapping copies the current reading over whatever the user typed. The
                        // button is disabled while no reading exists, and the null check also
                        // gives a non-null Double for the assignment.
                        FilledIconButton(onClick = {
                            if (liveValue != null)
                                value.doubleValue = liveValue
                        },
                                modifier = Modifier.testTag("UPDATE_COMPASS_VALUE"),
                                enabled = liveValue != null) {
                            Icon(Icons.Default.Navigation, "Update")
                        }
                    }
                }
            })
}

@Preview
@Composable
fun CogDialogPreview() {
    MaterialTheme {
        // Starts at 0 with a live bearing of 90, so the update button shows as enabled.
        CogDialog(0.0, 90.0, {}, {})
    }
}
