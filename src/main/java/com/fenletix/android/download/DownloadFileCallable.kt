/*
 * Downloads a URL into a file on a coroutine, reporting progress and optionally resuming from the
 * bytes already on disk. doWork waits for connectivity, asks for the total length with a HEAD
 * request only when resume is allowed, then calls tryDownload repeatedly with a growing Range
 * offset. It keeps retrying while the known length has not been reached and the previous attempt
 * copied bytes.
 */
package com.fenletix.android.download

import android.content.Context
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.fenletix.android.fs.outputStream
import com.fenletix.android.network.headRequest
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.copyTo
import com.fenletix.android.ui.compose.navigation.NavigationAction
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

class DownloadFileCallable(context: Context,
						   uuid: UUID,
						   private val url: URL,
						   private val file: File,
						   private val allowResume: Boolean = false,
						   private val headers: Map<String, String> = emptyMap(),
						   onProgress: suspend (UUID, Long, Long, Boolean, String?, String?, NavigationAction) -> Unit,
						   onFailed: suspend (Int, String, String?) -> Unit
) : DownloadCallable(context, uuid, true, onProgress, onFailed) {

	override val firebaseAnalyticsParams get() = mapOf(
			"source" to url.toString(),
			"destination" to file.absolutePath
	)

	companion object {
		private val LOG_TAG = DownloadFileCallable::class.simpleName
	}

	override suspend fun doWork() {
		onProgress(0, 0)
		try {
			waitForInternetConnection()

			val length = tryToGetLength()
			// With resume allowed, an existing partial file's size becomes the starting offset;
			// otherwise the download starts from zero.
			var lastSize = if (allowResume && file.exists()) file.length() else 0L
			onProgress(lastSize, length ?: -1)

			var result = tryDownload(length, lastSize)
			// Retry while the download is incomplete and the last attempt made progress
			while (result.second && result.third) {
				// Each attempt returns how far it moved the offset, so the offset is the running sum
				// of all attempts.
				lastSize += result.first
				result = tryDownload(length, lastSize)
			}
			// Final progress reports -1 for both values when the length is unknown.
			onProgress(length ?: -1, length ?: -1)
		} catch (e: IOException) {
			onFailed()
			throw e
		} catch (e: InterruptedException) {
			// An interrupted download deletes the partial file, so a later resume cannot pick up
			// truncated data.
			file.delete()
			throw e
		}
	}

	private suspend fun tryToGetLength(): Long? {
		// Without resume the length stays null, so tryDownload never reports incomplete and only
		// one attempt runs.
		val (length, _, _) = if (allowResume)
			headRequest(url)
		else
			Triple(null, null, null)
		coroutineContext.ensureActive()
		return length
	}

	private suspend fun tryDownload(length: Long?, lastDownloaded: Long): Triple<Long, Boolean, Boolean> {
		val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
		headers.forEach { (key, value) ->
			connection.setRequestProperty(key, value)
		}
		if (lastDownloaded > 0) {
			if (AppRegistry.DEBUG) Log.d(LOG_TAG, "Retrying from ${lastDownloaded}B")
			connection.setRequestProperty("Range", "bytes=$lastDownloaded-")
		}
		// If the server ignores Range and does not answer 206, the offset falls back to 0 and the
		// file is written from the start.
		val offset = if (lastDownloaded > 0 && (connection as? HttpURLConnection)?.responseCode == HttpURLConnection.HTTP_PARTIAL) lastDownloaded else 0L
		return connection.getInputStream().run {
			if (this is BufferedInputStream) this else BufferedInputStream(this, 8 * 1024)
		}.use { inputStream ->
			file.outputStream(offset > 0).run {
				if (this is BufferedOutputStream) this else BufferedOutputStream(this, 8 * 1024)
			}.use { outputStream ->
				var ii = 0
				val downloaded = inputStream.copyTo(outputStream) { downloaded ->
					coroutineContext.ensureActive()
					ii += 1
					// Progress is reported only on every 64th copy callback, which limits callback
					// traffic.
					if (ii % 64 == 0)
						onProgress(offset + downloaded, length ?: -1)
				}
				// A null length counts as complete.
				val incomplete = length?.let { (offset + downloaded) != it } ?: false
				val retry = downloaded > 0
				if (AppRegistry.DEBUG) Log.d(LOG_TAG, "Downloaded ${downloaded}B (last: ${lastDownloaded}B) from ${length}B " +
						"(incomplete: $incomplete, retry: $retry)")
				// The first value is the net change in offset. With lastDownloaded 500, offset 0
				// and 1000 bytes copied, it returns 500, so the next offset is 1000.
				Triple(offset + downloaded - lastDownloaded, incomplete, retry)
			}
		}
	}
}
