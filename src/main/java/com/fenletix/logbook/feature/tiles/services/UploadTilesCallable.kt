/*
 * Uploads a local tiles file to the synchronization service as a work item under the given UUID.
 * The base WorkItemCallable receives the uploader title, the overlay-list navigation action and a
 * failure notification ID. doWork only sends the file and throws if the server rejects it.
 */
package com.fenletix.logbook.feature.tiles.services

import android.content.Context

import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.network.prepareFilePart
import com.fenletix.android.network.SynchronizationNetworkService
import com.fenletix.android.services.WorkItemCallable
import com.fenletix.android.ui.compose.navigation.NavigationAction
import com.fenletix.logbook.feature.tiles.R
import com.fenletix.logbook.feature.tiles.SHOW_MAP_OVERLAY_LIST_ACTION

import java.io.File
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadTilesCallable(
	context: Context,
	private val synchronizationNetworkService: SynchronizationNetworkService,
	uuid: UUID,
	private val file: File,
	onProgress: suspend (UUID, Long, Long, Boolean, String?, String?, NavigationAction?) -> Unit,
	onFailed: suspend (Int, String, String?) -> Unit
) : WorkItemCallable(
	context,
	uuid,
	R.string.tiles_uploader_title,
	SHOW_MAP_OVERLAY_LIST_ACTION,
	NOTIFICATION_FAILED_ID,
	false,
	onProgress,
	onFailed
) {
	/**
	 * Analytics for this task carry the source file's absolute path.
	 */
	override val firebaseAnalyticsParams: Map<String, Any> = mapOf(
		"source" to file.absolutePath
	)

	override suspend fun doWork() {
		// The work runs on the IO dispatcher because execute blocks until the response arrives.
		withContext(Dispatchers.IO) {
			// Progress is reported once as zero of zero, and no byte counts follow during the
			// upload.
			onProgress(0L, 0L)
			// The file is sent as a multipart part named "tiles"; an unsuccessful response
			// raises an exception.
			val response = synchronizationNetworkService.uploadMapOverlayTiles(
				id = uuid,
				file = prepareFilePart("tiles", "application/octet-stream", file)
			).execute()
			// check throws IllegalStateException with this message, and the exception propagates
			// out of doWork.
			check(response.isSuccessful) { "Tiles upload was not successful" }
		}
	}

	companion object {
		private val NOTIFICATION_FAILED_ID = NotificationId.request(120102)
	}
}
