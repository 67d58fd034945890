/*
 * Downloads one file from a URL into a local file as a cancellable task, reporting progress under
 * a UUID. The run method first waits until a network the large-data preference allows is up, reads
 * the total size with a HEAD request, then streams the body to disk with periodic progress updates
 * and logs an analytics event. On interruption or error the partial file is deleted and a failed
 * event is logged, and onFinish runs at the end in every case.
 */
package com.fenletix.logbook.feature.tiles.services

import android.content.Context
import android.net.ConnectivityManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.net.headRequest
import com.fenletix.android.commons.support.copyTo
import com.fenletix.android.commons.support.isInternetAvailable
import com.fenletix.android.network.isUnmeteredNetworkConnected
import com.fenletix.android.commons.support.log
import com.fenletix.android.commons.support.toIsoLocalDateTimeString
import com.fenletix.android.commons.tasks.CancellableRunnable
import com.fenletix.logbook.preferences.ApplicationPreferences
import java.io.File
import java.net.URL
import java.util.Date
import java.util.UUID

/**
 * Callable for downloading the files for the map server
 */
class DownloadFileCallable(private val context: Context,
                           private val connectivityManager: ConnectivityManager,
                           private val uuid: UUID,
                           private val url: URL,
                           private val file: File,
                           private val onProgress: (UUID, Long, Long) -> Unit,
                           private val onFinish: (Boolean) -> Unit) : CancellableRunnable {
	companion object {
		private val LOG_TAG = DownloadMapServerAreaService::class.simpleName
	}

	/**
	 * Read by the wait loop and handed to onFinish, so it should be set before the thread is
	 * interrupted if the wait loop is to stop.
	 */
	override var isCancelled = false

	/**
	 * When the preference allows large data without Wi-Fi, any internet connection is enough;
	 * otherwise only an unmetered network passes.
	 */
	private val condition: (Context) -> Boolean = {
		if (ApplicationPreferences.LargeDataWithoutWifi[it]) {
			connectivityManager.isInternetAvailable()
		} else {
			connectivityManager.isUnmeteredNetworkConnected()
		}
	}

	override fun run() {
		// A total of zero reports that the download has started but its size is not yet known.
		onProgress(uuid, 0, 0)
		val start = Date()
		try {
			waitForInternetConnection()
			// The total comes from the first value of the HEAD result and is used for every
			// progress report below.
			val size = headRequest(url).first.toLong()

			onProgress(uuid, 0, size)
			checkCancelled()

			var count = 0
			// The nested use blocks close both streams even when the copy throws.
			url.openStream().buffered().use { input ->
				file.outputStream().buffered().use { output ->
					input.copyTo(output) { copied ->
						checkCancelled()
						// Because of the pre-increment, progress is sent on the 64th, 128th and
						// later callbacks, not on the first.
						if (++count % 64 == 0) {
							onProgress(uuid, copied, size)
						}
					}
				}
			}
			// Reports completion even when the last chunk did not land on a 64th callback.
			onProgress(uuid, size, size)
			context.log("map_server_mbtiles_download", mapOf(FirebaseAnalytics.Param.ITEM_ID to uuid,
			                                                 FirebaseAnalytics.Param.ITEM_NAME to url.path,
			                                                 FirebaseAnalytics.Param.START_DATE to start.toIsoLocalDateTimeString(),
			                                                 FirebaseAnalytics.Param.END_DATE to Date().toIsoLocalDateTimeString(),
			                                                 FirebaseAnalytics.Param.SUCCESS to 1L))
		} catch (e: InterruptedException) {
			// An interruption is treated as cancellation: the partial file is removed and a failed
			// event is logged, but nothing is sent to Crashlytics.
			file.delete()
			context.log("map_server_mbtiles_download", mapOf(FirebaseAnalytics.Param.ITEM_ID to uuid,
			                                                 FirebaseAnalytics.Param.ITEM_NAME to url.path,
			                                                 FirebaseAnalytics.Param.START_DATE to start.toIsoLocalDateTimeString(),
			                                                 FirebaseAnalytics.Param.END_DATE to Date().toIsoLocalDateTimeString(),
			                                                 FirebaseAnalytics.Param.SUCCESS to 0L))
		} catch (e: Exception) {
			file.delete()
			FirebaseCrashlytics.getInstance().recordException(e)
			context.log("map_server_mbtiles_download", mapOf(FirebaseAnalytics.Param.ITEM_ID to uuid,
			                                                 FirebaseAnalytics.Param.ITEM_NAME to url.path,
			                                                 FirebaseAnalytics.Param.START_DATE to start.toIsoLocalDateTimeString(),
			                                                 FirebaseAnalytics.Param.END_DATE to Date().toIsoLocalDateTimeString(),
			                                                 FirebaseAnalytics.Param.SUCCESS to 0L))
		} finally {
			// Receives the cancellation flag, not a success flag, so a failed download that was
			// not cancelled also passes false.
			onFinish(isCancelled)
		}
	}

	private fun waitForInternetConnection() {
		if (!condition(context)) {
			// The connection is polled once per second until the condition holds. An
			// InterruptedException raised after cancellation is rethrown; any other is recorded and
			// the loop keeps polling.
			while (!condition(context)) {
				try {
					// Repeats the unknown-size report on each pass.
					onProgress(uuid, 0, 0)
					checkCancelled()
					Thread.sleep(1000)
				} catch (e: InterruptedException) {
					if (isCancelled) throw e
					// An interruption without cancellation is recorded, and polling goes on.
					FirebaseCrashlytics.getInstance().recordException(e)
				}
			}
		}
	}
}
