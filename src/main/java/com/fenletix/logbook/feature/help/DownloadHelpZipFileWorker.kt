/*
 * Downloads a help zip file in the background with WorkManager, writing into a ".part" file and
 * moving it into place only when its length matches the size the server reports. schedule enqueues
 * one unique job that carries the URL and needs a network connection. doWork reads the URL, finds
 * the destination, runs download and, on every exit, posts a final progress value and removes the
 * notification. download makes repeated range requests and reports through updateProgress, which
 * changes the same lazy notification builder that getForegroundInfo uses.
 */
package com.fenletix.logbook.feature.help

import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.fenletix.android.fs.moveTo
import com.fenletix.android.fs.outputStream
import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.interaction.createNotificationChannels
import com.fenletix.android.network.headRequest
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.copyTo
import com.fenletix.android.support.toUrlOrNull
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.URL
import java.net.URLConnection
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class DownloadHelpZipFileWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val notificationManager: NotificationManager,
) :
    CoroutineWorker(context, params) {

    companion object {
        private const val PARAM_URL = "start"

        /**
         * Used both as a tag and as the unique work name, so ExistingWorkPolicy.KEEP ignores a new
         * schedule call while a job with this name is still pending or running.
         */
        const val TAG = "DownloadHelpZipFileWorker"

        protected val LOG_TAG = DownloadHelpZipFileWorker::class.simpleName

        /**
         * The same id is shared by the foreground notification, the progress updates and the
         * cancel in doWork's finally block.
         */
        private val NOTIFICATION_DOWNLOAD_HELP_ZIP_FILE_ID = NotificationId.request(108101)

        fun schedule(
            context: Context,
            url: String,
        ) {
            // Starts without delay. It runs expedited when quota allows and as normal work
            // otherwise, and it waits for a connected network.
            val request = OneTimeWorkRequestBuilder<DownloadHelpZipFileWorker>()
                .addTag("ProgressWorker")
                .addTag(TAG)
                .setInputData(
                    Data.Builder()
                        .put(PARAM_URL, url)
                        .build()
                )
                .setInitialDelay(0L, TimeUnit.SECONDS)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.KEEP,
                    request,
                )
        }
    }

    /**
     * Built once and shared. updateProgress changes its progress settings, so later builds show
     * the last values. The cancel action cancels this work request by its id.
     */
    private val notificationBuilder by lazy {
        NotificationCompat.Builder(context, "channel_notification")
            .setSmallIcon(AppRegistry.ic_launcher_simple)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, AppRegistry.ic_launcher))
            .setContentTitle(context.getString(R.string.download_title))
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setProgress(0, 0, true)
            .setShowWhen(false)
            .setAutoCancel(false)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .addAction(
                android.R.drawable.ic_delete,
                context.getString(android.R.string.cancel),
                WorkManager.getInstance(context).createCancelPendingIntent(id)
            )
    }


    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A value of -1 means indeterminate progress, the same value updateProgress sends when the
        // total length is unknown.
        setProgress(
            Data.Builder()
                .put("progressPercent", -1)
                .put("progressMessage", applicationContext.getString(R.string.download_title))
                .build()
        )
        // A missing or unparseable URL ends the work as a success, so WorkManager does not run it
        // again.
        val url = inputData.getString(PARAM_URL)
            ?.toUrlOrNull()
            ?: return@withContext Result.success()

        val dstFile = applicationContext.helpZipFile() ?: return@withContext Result.success()

        // Start to download
        val path = "${dstFile.absolutePath}.part"
        // Bytes go to a sibling ".part" file, so a later run can resume from its length and the
        // finished file is only replaced after a complete download.
        val outFile = File(path)
        try {
            val success = download(outFile, url)
            if (success) {
                outFile.moveTo(dstFile)
            }
            // An incomplete download returns failure, and the ".part" file stays on disk.
            if (success) Result.success() else Result.failure()
        } catch (e: InterruptedException) {
            if (AppRegistry.DEBUG) Log.w(LOG_TAG, e.message, e)
            return@withContext Result.success()
        } catch (e: ConnectException) {
            if (AppRegistry.DEBUG) {
                Log.println(
                    Log.ERROR,
                    LOG_TAG,
                    (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e)
                )
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return@withContext Result.success()
        } catch (e: UnknownHostException) {
            if (AppRegistry.DEBUG) {
                Log.println(
                    Log.ERROR,
                    LOG_TAG,
                    (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e)
                )
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return@withContext Result.success()
        } catch (e: IOException) {
            if (AppRegistry.DEBUG) {
                Log.println(
                    Log.ERROR,
                    LOG_TAG,
                    (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e)
                )
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return@withContext Result.success()
        } finally {
            // Posted on every exit path, including failures and caught exceptions, so observers
            // can tell the run has ended.
            setProgress(
                Data.Builder()
                    .put("progressPercent", Int.MAX_VALUE)
                    .build()
            )

            notificationManager.cancel(NOTIFICATION_DOWNLOAD_HELP_ZIP_FILE_ID)
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Creates the app's notification channels before returning the notification built from the
        // shared builder.
        applicationContext.createNotificationChannels()
        return ForegroundInfo(
            NOTIFICATION_DOWNLOAD_HELP_ZIP_FILE_ID,
            notificationBuilder.build()
        )
    }

    /**
     * Returns true only when the bytes on disk equal the server's reported length. Example: 4000
     * bytes are already in the file and the total is 10000. The request sends "Range: bytes=4000-"
     * and appends to the file. Copying 6000 bytes makes the sum 10000, so the result is true.
     */
    private suspend fun download(file: File, url: URL): Boolean = withContext(Dispatchers.IO) {
        var lastDownloaded = if (file.exists()) file.length() else 0L
        val totalLength = headRequest(url).first
        // A missing total counts as 0 here, so when the length is unknown any existing partial
        // bytes are deleted and the download restarts. The same happens when the file is longer
        // than the total.
        if (lastDownloaded > (totalLength ?: 0L)) {
            lastDownloaded = 0L
            file.delete()
        }

        var incomplete = true
        var retry = false
        // Progress is reported only on every 64th copied chunk
        var tick = 0

        do {
            val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
            // The Range header is sent only when resuming. The flag passed to outputStream below
            // is true in that same case.
            if (lastDownloaded > 0) connection.setRequestProperty("Range", "bytes=$lastDownloaded-")
            connection.inputStream.let {
                if (it is BufferedInputStream) it else BufferedInputStream(it)
            }.use {
                file.outputStream(lastDownloaded > 0).let {
                    if (it is BufferedOutputStream) it else BufferedOutputStream(it)
                }.use { outputStream ->
                    val bytesCopied = it.copyTo(outputStream) { byteRead ->
                        ensureActive()
                        // tick counts callbacks across every pass. updateProgress adds the
                        // callback's value to lastDownloaded to get the shown progress.
                        tick++
                        if (tick % 64 == 0) updateProgress(byteRead, lastDownloaded, totalLength)
                    }
                    // An unknown total always leaves the download incomplete, so the method then
                    // returns false.
                    incomplete = totalLength == null || lastDownloaded + bytesCopied != totalLength
                    // Another pass runs only if this pass copied something and is still short of
                    // the total. A pass that copies 0 bytes stops the loop with an incomplete
                    // result.
                    retry = bytesCopied > 0 && (lastDownloaded + bytesCopied < (totalLength ?: 0L))
                    if (AppRegistry.DEBUG) Log.d(
                        LOG_TAG,
                        "Downloaded ${bytesCopied}B (last: ${lastDownloaded}B) from ${totalLength}B (incomplete: $incomplete, retry: $retry)"
                    )
                    // Holds the running total of bytes on disk, which is what the next pass's
                    // sum and append flag see.
                    lastDownloaded += bytesCopied
                }
            }
        } while (isActive && incomplete && retry)
        return@withContext !incomplete
    }

    internal suspend fun updateProgress(downloadedChunkSize: Long, lastDownloaded: Long, totalLength: Long?) {
        // Example: lastDownloaded 4000, a chunk value of 1000 and a total of 10000 give a progress
        // of 5000 and a percent of 50. An unknown total gives a max of -1, an indeterminate bar
        // and a percent of -1.
        val progress = (downloadedChunkSize + lastDownloaded).toInt()
        val max = (totalLength ?: -1L).toInt()
        val notification = notificationBuilder
            .setProgress(max, progress, max <= 0)
            .build()
        notificationManager.notify(NOTIFICATION_DOWNLOAD_HELP_ZIP_FILE_ID, notification)
        setProgress(
            Data.Builder()
                .put("progressPercent", if (max > 0) (progress * 100) / max else -1)
                .put("progressMessage", applicationContext.getString(R.string.download_title))
                .build()
        )
    }
}
