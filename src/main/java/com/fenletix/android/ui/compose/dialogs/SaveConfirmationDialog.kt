/*
 * Asks whether to save before leaving, reporting through onBack(true) when leaving proceeds and
 * onBack(false) when it is cancelled.
 */
package com.fenletix.android.ui.compose.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fenletix.android.ui.compose.BackPressHandler
import com.fenletix.android.ui.compose.R

@Composable
@Deprecated(message = "See FormContent.FormMenu(...)")
fun SaveConfirmationDialog(
	show: Boolean,
	onBack: (back: Boolean) -> Unit,
	allowDismiss: Boolean = true,
	questionShort: String = stringResource(R.string.save_question_short),
	questionLong: String = stringResource(R.string.save_question_long),
	onSave: () -> Unit) {
	// Back presses report onBack(false); keying remember on onBack rebuilds this lambda only when
	// that callback changes.
	BackPressHandler(onBack = remember(onBack) { { onBack(false) } })
	if (show) {
		ConfirmationDialog(
				title = questionShort,
				content = questionLong,
				onDismiss = remember(onBack) { { onBack(false) } },
				onReject = remember(onBack) { { _ -> onBack(true) } },
				onConfirm = remember(onBack, onSave) { { _ ->
					onSave()
					// onSave runs first, so saving precedes reporting that leaving proceeds.
					onBack(true)
				} })
	}
}
