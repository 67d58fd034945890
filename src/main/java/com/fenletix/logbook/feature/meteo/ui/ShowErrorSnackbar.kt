/*
 * Shows the error_unexpected message as a snackbar on this screen context.
 */
package com.fenletix.logbook.feature.meteo.ui

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.meteo.R

internal suspend fun ScreenContext.showErrorSnackbar(context: Context) {
	val message = context.getString(R.string.error_unexpected)
	// Indefinite with a dismiss action, so it stays until the user closes it.
	this.showSnackbar(
		message = message,
		withDismissAction = true,
		duration = SnackbarDuration.Indefinite
	)
}
