/*
 * Looks up the size of a queued download with a HEAD request. A positive size goes, with its UUID,
 * into the state that asks the user to confirm. A null or zero size shows an indefinite,
 * dismissable error snackbar on the main thread.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.MutableState
import com.fenletix.android.network.headRequest
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.tiles.R
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun checkFileSize(
	shouldCheckFileSizeOf: MutableState<Pair<UUID, URL>?>,
	askToDownloadSize: MutableState<Pair<UUID, Long>?>,
	screen: ScreenContext,
	context: Context
) {
	// The pending pair must be set before this is called, or this line throws.
	shouldCheckFileSizeOf.value!!.let { (uuid, url) ->
		val (size, _) = headRequest(url)
		if (size != null && size > 0L) {
			askToDownloadSize.value = uuid to size
		} else
			withContext(Dispatchers.Main) {
				screen.showSnackbar(
					context.getString(R.string.error_unexpected),
					duration = SnackbarDuration.Indefinite,
					withDismissAction = true
				)
			}
	}
	shouldCheckFileSizeOf.value = null
}
