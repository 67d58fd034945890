/*
 * Gives any content a man-overboard toggle. ManOverBoard reads the active flag from its view model
 * and passes body a click handler that starts MOB, or, when MOB is active, raises a confirmation
 * whose confirm stops it.
 */
package com.fenletix.logbook.feature.cockpit.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.logbook.feature.cockpit.R

@Composable
fun rememberAskToStopMOB(onStop: () -> Unit) = rememberConfirmationDialog(
    title = stringResource(R.string.mob),
    question = stringResource(R.string.mob_stop_question),
    onConfirm = onStop
)

@Composable
fun ManOverBoard(
    model: ManOverBoardViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    body: @Composable (() -> Unit) -> Unit
) {
    val isMobActive by model.isMobActive.collectAsState()
    val askToStopMOB = rememberAskToStopMOB(model::stop)
    // Keyed on the flag and the dialog, so the handler is rebuilt and never acts on an old
    // isMobActive.
    val onMobClick: () -> Unit = remember(isMobActive, askToStopMOB, model) {
        {
            if (isMobActive) {
                // Does not stop MOB here; stopping is left to the dialog's onConfirm.
                askToStopMOB.value = true
            } else {
                model.start()
            }
        }
    }
    body(onMobClick)
}
