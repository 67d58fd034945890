/*
 * Builds the instrument alarm conditions dialog by passing localized title, question and
 * accept/decline labels to the shared confirmation-with-remember dialog. The user's acceptance
 * comes back through a callback.
 */
package com.fenletix.logbook.feature.instrument_alarm

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationWithRememberDialog

/**
 * Returns whatever the shared helper returns. onAccept is handed over as onConfirm, so it gets
 * that helper's Boolean, and nothing here reacts to a decline.
 */
@Composable
fun rememberInstrumentAlarmConditionsDialog(onAccept: (rememberChoice: Boolean) -> Unit) =
	rememberConfirmationWithRememberDialog(
		title = stringResource(R.string.instrument_alarm_conditions),
		question = stringResource(R.string.conditions),
		confirmId = R.string.accept,
		rejectId = R.string.decline,
		onConfirm = onAccept)

@Preview
@Composable
private fun InstrumentAlarmConditionsDialogPreview() {
	MaterialTheme {
	}
}
