/*
 * Runs a user-chosen backup as a WorkManager coroutine job on the IO dispatcher. It reads the
 * selected ids from the input data, maps them to backup options, and lets BackupRunner write them
 * to a content URI or a temporary file. Progress reaches updateNotification through the callback
 * given to setup. That method copies it into WorkManager progress data and into one notification
 * id built from a single shared builder. The finished flag is set at completion and turns later
 * start or update calls into no-ops, so a late callback cannot overwrite the final notification.
 */
package com.fenletix.android.backup.workers

import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.backup.BackupRegistry
import com.fenletix.android.backup.R
import com.fenletix.android.fs.createTempFile
import com.fenletix.android.fs.outputStream
import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.interaction.createNotificationChannels
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.format
import com.fenletix.android.support.toIsoLocalDateTimeString
import com.fenletix.android.support.toUriOrNull
import com.fenletix.android.support.log as firebaseLog
import com.fenletix.android.ui.compose.navigation.NavigationAction
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Date
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("MemberVisibilityCanBePrivate")
class BackupWorker @AssistedInject constructor(@Assisted context: Context,
                                               @Assisted params: WorkerParameters,
                                               private val notificationManager: NotificationManager,
                                               private val backupRunner: BackupRunner)
    : CoroutineWorker(context, params) {

  override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
    // Must run before doBackup so progress reported during the backup reaches this worker's
    // notification through the bound reference.
    backupRunner.setup(this@BackupWorker::updateNotification)
    return@withContext doBackup()
  }

  override suspend fun getForegroundInfo(): ForegroundInfo {
    applicationContext.createNotificationChannels()
    // Uses the same id as every notify call below, so progress updates replace the foreground
    // notification instead of adding another.
    return ForegroundInfo(NOTIFICATION_BACKUP_ID, notificationBuilder.build())
  }

  private suspend fun doBackup(): Result {
    // A missing id array, or ids the registry does not know, end in success with no output data,
    // no notification and no file.
    val selectedIds = inputData.getStringArray(PARAM_SELECTED_IDS) ?: return Result.success()
    val options = selectedIds.mapNotNull { BackupRegistry.backupOptions[it] }
    if (options.isEmpty()) {
      return Result.success()
    }
    val createdDate = Date()
    // Set only when no destination is given and the backup goes to a temporary file
    var tempFile: File? = null
    val destinationUri = inputData.getString(PARAM_DESTINATION_URI)?.toUriOrNull()
    // A URI that parses and opens for writing receives the data, and tempFile stays null. With no
    // URI, an unparsable one, or a null descriptor, a "backup-" temp file is created and
    // remembered for the output.
    val targetFile = destinationUri
        ?.let { applicationContext.contentResolver.openFileDescriptor(it, "w") }
        ?.let { ParcelFileDescriptor.AutoCloseOutputStream(it) }
        ?.buffered()
        ?: applicationContext.createTempFile("backup-")
            .also { tempFile = it }
            .outputStream()
            .buffered()
    // Stays null unless both the backup and the output data complete. Null selects the failure
    // message and Result.failure.
    var result: Data? = null
    startNotification()
    try {
      backupRunner.backup(options, targetFile)
      log(start = createdDate, e = null)
      // "uri" is null when writing to a caller-given destination, because only a temp file yields
      // one. "name" and "timestamp" both come from createdDate, so they describe the same moment.
      result = Data.Builder()
          .put("uri", tempFile?.toUriOrNull()?.toString())
          .put("name", "LogbookBackup-${createdDate.format("yyyy-MM-dd-HH-mm-ss-SSS")}.backup")
          .put("timestamp", createdDate.time)
          .put("selection", selectedIds)
          .build()
    } catch (e: FileNotFoundException) {
      log(start = createdDate, e = e)
    } catch (e: SecurityException) {
      log(start = createdDate, e = e)
    } catch (e: IOException) {
      log(start = createdDate, e = e)
    } catch (e: IllegalArgumentException) {
      log(start = createdDate, e = e)
    } catch (e: ExecutionException) {
      log(start = createdDate, e = e)
    }
    // The same message id decides both the final notification text and whether
    // completeNotification cancels it.
    completeNotification(if (result == null) R.string.backup_failed else R.string.backup_finished)
    return if (result != null) Result.success(result) else Result.failure()
  }

  private suspend fun startNotification() {
    // Once completion has run, a late start must not post an ongoing notification again.
    if (finished.get()) return
    val title: String = applicationContext.getString(R.string.backup_title)
    setProgress(Data.Builder()
        .put("progressPercent", -1)
        .put("progressMessage", title)
        .build())
    notificationManager.notify(NOTIFICATION_BACKUP_ID, notificationBuilder.build())
  }

  private suspend fun updateNotification(progress: Int, message: CharSequence) {
    if (finished.get()) return
    setProgress(Data.Builder()
        .put("progressPercent", progress)
        .put("progressMessage", message)
        .build())
    notificationManager.notify(
        NOTIFICATION_BACKUP_ID,
        notificationBuilder
            .setContentText(message)
            .setProgress(if (progress < 0) 0 else 100, if (progress < 0) 0 else progress, progress < 0)
            .setContentIntent(NavigationAction.OPEN_APPLICATION_ACTION.pendingIntent(applicationContext))
            .build()
    )
  }

  private suspend fun completeNotification(@StringRes messageResId: Int = R.string.backup_finished) {
    // Set before the final notify so any update racing with it returns early rather than replacing
    // the final state.
    finished.set(true)
    setProgress(Data.Builder()
        .put("progressPercent", Int.MAX_VALUE)
        .build())
    notificationManager.notify(
        NOTIFICATION_BACKUP_ID,
        notificationBuilder
            .setContentTitle(applicationContext.getString(messageResId))
            .setContentText(null)
            .setProgress(0, 0, false)
            .setOngoing(false)
            .setContentIntent(NavigationAction.OPEN_APPLICATION_ACTION.pendingIntent(applicationContext))
            .build()
    )
    // Only success removes the notification. A failure stays visible, no longer ongoing, with its
    // tap intent.
    if (messageResId == R.string.backup_finished) {
      notificationManager.cancel(NOTIFICATION_BACKUP_ID)
    }
  }

  /**
   * One builder is shared and changed by every notify call, so text or progress set by one call
   * carries into later ones. completeNotification clears both explicitly.
   */
  private val notificationBuilder: NotificationCompat.Builder by lazy {
    NotificationCompat.Builder(applicationContext, "channel_task")
        .setSmallIcon(AppRegistry.ic_launcher_simple)
        .setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, AppRegistry.ic_launcher))
        .setTicker(applicationContext.getString(R.string.backup_started))
        .setContentTitle(applicationContext.getString(R.string.backup_title))
        .setContentText(applicationContext.getString(R.string.backup_content))
        .setPriority(NotificationCompat.PRIORITY_MIN)
        .setAutoCancel(false)
        .setOngoing(true)
        .setProgress(0, 0, true)
        .apply {
          setContentIntent(NavigationAction.OPEN_APPLICATION_ACTION.pendingIntent(applicationContext))
        }
  }

  /**
   * Written only by completeNotification and read by the start and update methods.
   */
  private val finished = AtomicBoolean(false)

  /**
   * The exception goes to logcat in debug builds and to Crashlytics otherwise. A "backup" event
   * with start, end and a 1 or 0 success flag is logged either way.
   */
  private fun log(start: Date, e: Exception?) {
    e?.let {
      when {
        AppRegistry.DEBUG -> Log.e(LOG_TAG, it.localizedMessage ?: it.message ?: it::class.java.simpleName, it)
        else -> FirebaseCrashlytics.getInstance().recordException(it)
      }
    }
    applicationContext.firebaseLog(
        "backup",
        mapOf(
            "start_date" to start.toIsoLocalDateTimeString(),
            "end_date" to Date().toIsoLocalDateTimeString(),
            "success" to if (e == null) 1L else 0L
        )
    )
  }

  companion object {
    const val TAG = "BackupWorker"
    const val WORK_NAME = "BackupWork"
    private val LOG_TAG = BackupWorker::class.java.simpleName
    private val NOTIFICATION_BACKUP_ID = NotificationId.request(202101)
    /**
     * Input key for the string array of backup option ids.
     */
    const val PARAM_SELECTED_IDS = "selectedIds"
    /**
     * Input key for the optional destination URI string.
     */
    const val PARAM_DESTINATION_URI = "uri"
  }
}
