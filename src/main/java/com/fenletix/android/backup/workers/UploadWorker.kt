package com.fenletix.android.backup.workers

import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log

import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.auth.GoogleDriveSpace
import com.fenletix.android.auth.createFile
import com.fenletix.android.auth.getDriveService
import com.fenletix.android.backup.BackupPreferences
import com.fenletix.android.backup.R
import com.fenletix.android.backup.model.BackupFile
import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.interaction.createNotificationChannels
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.formatKI
import com.fenletix.android.support.toFileOrNull
import com.fenletix.android.support.toUriOrNull
import com.fenletix.android.ui.compose.navigation.NavigationAction

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Worker class for uploading zip archive to Google Drive. Uploads either latest file specified via input data parameters or all the files
 * that are still in preferences (if for example the upload is repeatedly interrupted)
 *
 * @param context Android application context
 * @param params work parameters from coroutine worker builder
 * @param notificationManager Android system notification manager
 * @constructor Creates a new work worker instance
 */
class UploadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val notificationManager: NotificationManager
) : CoroutineWorker(context, params) {

    companion object {
        const val PARAM_URI = "uri"
        const val PARAM_NAME = "name"
        const val PARAM_TIMESTAMP = "timestamp"
        const val PARAM_SELECTION = "selection"

        private val LOG_TAG: String = UploadWorker::class.java.simpleName
        private val NOTIFICATION_ID = NotificationId.request(202102)

        const val TAG = "UploadWorker"
        const val WORK_NAME = "UploadWork"
        const val TAG_PERIODIC = "$TAG.Periodic"
        const val TAG_ONE_TIME = "$TAG.OneTime"
    }

    private val isFinished = AtomicBoolean(false)
    private val notificationBuilder by lazy {
        // This builder is shared and changed in place by each update, so later notifications carry
        // over the text and progress set earlier.
        NotificationCompat.Builder(applicationContext, "channel_task")
            .setSmallIcon(AppRegistry.ic_launcher_simple)
            .setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, AppRegistry.ic_launcher))
            .setTicker(applicationContext.getString(R.string.backup_started))
            .setContentTitle(applicationContext.getString(R.string.backup_title))
            .setContentText(applicationContext.getString(R.string.backup_content))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(false)
            .setOngoing(true)
            .setProgress(0, 0, true)
            .setContentIntent(NavigationAction.OPEN_APPLICATION_ACTION.pendingIntent(applicationContext))
    }

    /**
     * Try upload given file (if applicable) or all the files saved in preferences that are still waiting to receive upload confirmation
     *
     * @return work result; success if all registered files have been uploaded or retry otherwise
     */
    override suspend fun doWork(): Result {
        val uriString = inputData.getString(PARAM_URI)
        val name = inputData.getString(PARAM_NAME)
        // A missing timestamp falls back to the time this run started rather than failing.
        val timestamp = inputData.getLong(PARAM_TIMESTAMP, System.currentTimeMillis())
        val selection = inputData.getStringArray(PARAM_SELECTION)
        startNotification()
        @Suppress("WrapMoreThanMaxLineLength")
        val success = withContext(Dispatchers.IO) {
            // If a single file is given, try to upload it and return result of this action (on failure retry later)
            if (uriString != null && name != null && selection != null) {
                val backupFile = BackupFile(uri = uriString, name = name, timestamp = timestamp, selection = selection)
                // The file is registered before the upload starts, so if this run fails or is
                // stopped it is still listed and a later run without input data uploads it from
                // the stored list.
                BackupPreferences.UnfinishedBackups.add(applicationContext, backupFile)
                return@withContext upload(backupFile)
            }
            // Do nothing when no files are found to upload
            val files = BackupPreferences.UnfinishedBackups.getAll(applicationContext)
            // With nothing stored the work counts as a success, so no retry is scheduled.
            if (files.isEmpty()) return@withContext true
            // Try to upload all files (when one fails - retry whole upload cycle later)
            for (file in files) {
                // Stops at the first failed file and leaves it and every later file in the stored
                // list; the whole cycle is retried, and files already uploaded were removed on
                // completion so they are not sent twice.
                if (!upload(file)) return@withContext false
            }
            true
        }
        completeNotification(if (success) null else R.string.upload_failed)
        return if (success) Result.success() else Result.retry()
    }

    /**
     * Get notification info for foreground service notification.
     *
     * @return notification info that tell this service to run as a foreground service
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Channels are created here because the foreground notification may be requested before
        // anything else has set them up.
        applicationContext.createNotificationChannels()
        return ForegroundInfo(NOTIFICATION_ID, notificationBuilder.build())
    }

    /**
     * Try uploading a single file
     *
     * @param backupFile file to upload
     * @return true if upload has succeeded, false otherwise
     */
    private suspend fun upload(backupFile: BackupFile) = withContext(Dispatchers.IO) {
        try {
            // When the stored URI does not resolve to an existing, readable regular file, for
            // example after the archive was already deleted, the entry is dropped from the stored
            // list and the file counts as done so later files are still uploaded.
            val file = backupFile.uri.toUriOrNull()?.toFileOrNull()?.takeIf { it.exists() && it.isFile && it.canRead() }
                ?: run {
                    BackupPreferences.UnfinishedBackups.remove(applicationContext, backupFile.uri)
                    return@withContext true
                }
            file.inputStream().buffered().use { content ->
                val driveService = applicationContext.getDriveService() ?: return@use false
                val remoteFolder = BackupPreferences.GoogleDriveFolder.get(applicationContext)
                val fileMetadata = mapOf(
                    "selection" to backupFile.selection.joinToString(";"),
                    "timestamp" to backupFile.timestamp.toString()
                )
                val uploadFile = driveService.createFile(
                    name = backupFile.name,
                    space = GoogleDriveSpace.DEFAULT,
                    kind = "backup",
                    mimeType = "application/zip",
                    inputStream = content,
                    folder = remoteFolder,
                    properties = fileMetadata
                ) { uploader ->
                    when (uploader.uploadState) {
                        // Progress is computed against the local file size, which is the same
                        // archive that is being streamed.
                        MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS -> {
                            updateNotification(uploader.numBytesUploaded, file.length())
                        }
                        MediaHttpUploader.UploadState.MEDIA_COMPLETE -> {
                            // Deleting the local archive and dropping its entry from the
                            // unfinished list together means a completed upload is never retried;
                            // until this state is reached the entry stays stored, so an
                            // interrupted run picks it up again.
                            file.delete()
                            BackupPreferences.UnfinishedBackups.remove(applicationContext, backupFile.uri)
                        }
                        else -> {
                            /* Nothing to do */
                        }
                    }
                }
                // Success depends only on the Drive call returning a file, not on the completion
                // callback having run.
                uploadFile != null
            }
        } catch (ioException: IOException) {
            if (AppRegistry.DEBUG) {
                Log.println(
                    Log.ERROR,
                    LOG_TAG,
                    "${ioException.localizedMessage ?: ioException.message ?: ioException::class.java.simpleName}\n" +
                        Log.getStackTraceString(ioException)
                )
            } else FirebaseCrashlytics.getInstance().recordException(ioException)
            false
        }
    }

    /**
     * Make sure the received job and notification start are handled by the service and show the user that something it at work
     */
    private suspend fun startNotification() {
        if (isFinished.get()) return
        val message = applicationContext.getString(R.string.backup_title)
        setProgress(
            workDataOf(
                "progressPercent" to -1,
                "progressMessage" to message
            )
        )
        notificationManager.notify(
            NOTIFICATION_ID,
            notificationBuilder.build()
        )
    }

    /**
     * Update notification with current progress
     *
     * @param progress bytes already uploaded
     * @param total file size in bytes
     */
    private suspend fun updateNotification(progress: Long, total: Long) {
        // Once completeNotification has run, late progress callbacks are ignored so they cannot
        // bring back a cancelled or finished notification.
        if (isFinished.get()) return
        val message = applicationContext.getString(R.string.uploading_progress, progress.formatKI(), total.formatKI())
        setProgress(
            workDataOf(
                "progressPercent" to (progress * 100 / total).toInt(),
                "progressMessage" to message
            )
        )
        notificationManager.notify(
            NOTIFICATION_ID,
            notificationBuilder
                .setContentText(message)
                .setProgress(total.toInt(), progress.toInt(), false)
                .setContentIntent(NavigationAction.OPEN_APPLICATION_ACTION.pendingIntent(applicationContext))
                .build()
        )
    }

    /**
     * Finish the notification (that has been in the middle of work all that time) by either cancelling or providing users with info what happened
     *
     * @param messageId when null no message is displayed (and notification is removed), otherwise short info about what happened is shown
     * right above the news in notification center
     */
    private suspend fun completeNotification(@StringRes messageId: Int? = null) {
        // Set first so that any progress update still arriving is dropped before the final state
        // is shown.
        isFinished.set(true)
        // Int.MAX_VALUE marks the end of the work, distinct from -1 for the indeterminate start
        // and 0..100 for upload progress.
        setProgress(workDataOf("progressPercent" to Int.MAX_VALUE))
        if (messageId != null) {
            notificationManager.notify(
                NOTIFICATION_ID,
                notificationBuilder
                    // Title above news is a short message about news
                    .setContentTitle(applicationContext.getString(messageId))
                    .setContentText("")
                    // Progress bar has to disappear
                    .setProgress(0, 0, false)
                    .setContentIntent(NavigationAction.OPEN_APPLICATION_ACTION.pendingIntent(applicationContext))
                    .build()
            )
        } else {
            // On success the notification is removed entirely instead of showing a message.
            notificationManager.cancel(NOTIFICATION_ID)
        }
    }
}
