package com.fenletix.logbook.feature.trips.ui

import android.content.Context
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.logbook.feature.trips.R
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend callback that reports a position lock failure as a dismissable snackbar.
 */
internal class LogEntryFormSnackbarLambda(
	    private val content: FormContent,
	    private val context: Context,
	) : suspend (CoroutineScope) -> Unit {
	/**
	 * FormContent extends ScreenContext, so the snackbar is shown on the content directly.
	 */
	override suspend operator fun invoke(scope: CoroutineScope) {
		content.showSnackbar(context.getString(R.string.error_cant_lock_position_title), withDismissAction = true)
	}
}
