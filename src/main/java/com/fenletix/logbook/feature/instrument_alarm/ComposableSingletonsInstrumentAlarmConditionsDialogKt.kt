/*
 * Holds a composable that shows the alarm conditions dialog with a dismiss handler that ignores
 * its result, and drives the dialog only through the flag that
 * rememberInstrumentAlarmConditionsDialog returns.
 */
package com.fenletix.logbook.feature.instrument_alarm

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

internal object ComposableSingletonsInstrumentAlarmConditionsDialogKt {
    internal val lambda_1: @Composable () -> Unit = {
        val onDismiss: (Boolean) -> Unit = {
        }
        val state: MutableState<Boolean> = rememberInstrumentAlarmConditionsDialog(onDismiss)
        // Opens the dialog once on first composition
        LaunchedEffect(Unit) {
            state.value = true
        }
    }
}
