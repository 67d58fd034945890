/*
 * Creates a meteo entry from a URI through the list view model and shows an error snackbar when
 * that reports failure.
 */
package com.fenletix.logbook.feature.meteo.ui

import android.content.Context
import android.net.Uri
import com.fenletix.android.ui.compose.main.ScreenContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun createMeteoFromUri(model: MeteoListViewModel, uri: Uri, screenContext: ScreenContext, context: Context) {
	if (!model.createFrom(uri)) {
		// Switches to the main thread whatever dispatcher called this.
		withContext(Dispatchers.Main) { screenContext.showErrorSnackbar( context) }
	}
}
