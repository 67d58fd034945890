/*
 * Lists Google Drive backup files and starts backup, upload, download and restore work for a
 * backup screen. refresh fills the files state flow from Drive, newest first. Both backup methods
 * enqueue under the unique name "BackupWork" with REPLACE, so a new request cancels any queued or
 * running one, and the two LiveData properties follow the tags these requests carry. The restore
 * methods pass a uri string or a file path to context.restart on the main thread.
 */
package com.fenletix.android.backup.ui

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.api.services.drive.model.File
import com.fenletix.android.auth.GoogleDriveSpace
import com.fenletix.android.auth.downloadFileTo
import com.fenletix.android.auth.getDriveService
import com.fenletix.android.auth.listFiles
import com.fenletix.android.backup.workers.BackupWorker
import com.fenletix.android.backup.workers.UploadWorker
import com.fenletix.android.fs.createTempFile
import com.fenletix.android.fs.photoFile
import com.fenletix.android.interaction.restart
import com.fenletix.android.preferences.CommonPreferences
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.toUuidOrNull
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.BufferedOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BackupRestoreListViewModel @Inject constructor(
	@ApplicationContext internal val context: Context
) : ViewModel() {
	private val workManager by lazy { WorkManager.getInstance(context) }

	private val _files = MutableStateFlow<List<File>>(emptyList())
	val files: StateFlow<List<File>> = _files.asStateFlow()

	/**
	 * Tracks every request tagged "BackupWorker", which both backup methods add, so local and
	 * Drive backups show up here alike.
	 */
	val backupWorkInfoItems: LiveData<List<WorkInfo>> by lazy { workManager.getWorkInfosByTagLiveData("BackupWorker") }

	/**
	 * Only scheduleBackupToGoogleDrive adds the "UploadWorker" tag, so this list holds Drive
	 * uploads only.
	 */
	val uploadWorkInfoItems: LiveData<List<WorkInfo>> by lazy { workManager.getWorkInfosByTagLiveData("UploadWorker") }

	suspend fun refresh() {
		withContext(Dispatchers.IO) {
			// Expert mode decides both the filter on the default space and whether the app data
			// folder is listed too.
			val expertMode: Boolean = CommonPreferences.ExpertMode[context]
			val items = mutableListOf<File>()
			// If no Drive service is available, this space adds nothing, and files is still
			// replaced below, possibly with an empty list.
			context.getDriveService()?.let { service ->
				val space = GoogleDriveSpace.DEFAULT
				// Outside expert mode the listing passes "backup" as its filter; in expert mode it
				// passes null.
				service.listFiles(space, if (!expertMode) "backup" else null)?.let {
					if (AppRegistry.DEBUG) Log.d("BackupRestoreListViewModel", "listFiles[$space]: ${it.size}")
					items.addAll(it)
				}
			}
			// Expert mode also lists the app data folder
			if (expertMode) {
				context.getDriveService()?.let { service ->
					val space = GoogleDriveSpace.APP_DATA_FOLDER
					service.listFiles(space)?.let {
						if (AppRegistry.DEBUG) Log.d(
							"BackupRestoreListViewModel",
							"listFiles[$space]: ${it.size}"
						)
						items.addAll(it)
					}
				}
			}
			// Replaces the whole list, sorted by creation time with the newest first, so both
			// spaces are merged into one order.
			_files.value = items.sortedByDescending { it.createdTime.value }
		}
	}

	fun enqueueLocalBackup(uri: Uri, backupSelected: Array<String>) {
		// Local backup sends the target uri to the worker; the Drive variant leaves it out.
		workManager.enqueueUniqueWork(
			"BackupWork",
			ExistingWorkPolicy.REPLACE,
			OneTimeWorkRequestBuilder<BackupWorker>()
				.setInputData(workDataOf("uri" to uri.toString(), "selectedIds" to backupSelected))
				.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
				.addTag("ProgressWorker")
				.addTag("BackupWorker")
				.build()
		)
	}

	fun scheduleBackupToGoogleDrive(
		networkType: NetworkType,
		backupSelected: Array<String>
	) {
		// UploadWorker runs only after BackupWorker in the same chain succeeds, and only it waits
		// for the chosen network type.
		workManager.beginUniqueWork(
			"BackupWork",
			ExistingWorkPolicy.REPLACE,
			OneTimeWorkRequestBuilder<BackupWorker>()
				.setInputData(workDataOf("selectedIds" to backupSelected))
				.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
				.addTag("ProgressWorker")
				.addTag("BackupWorker")
				.build()
		).then(
			OneTimeWorkRequestBuilder<UploadWorker>()
				.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
				.setConstraints(Constraints.Builder().setRequiredNetworkType(networkType).build())
				.addTag("ProgressWorker")
				.addTag("UploadWorker")
				.addTag("UploadWorker.OneTime")
				.build()
		).enqueue()
	}

	/**
	 * Returns null when the file has no "uuid" app property, it fails to parse, or no photo file
	 * results; otherwise it returns the download result, which is null without a Drive service.
	 */
	suspend fun download(file: File, onProgress: (Float) -> Unit): Boolean? =
		withContext(Dispatchers.IO) {
			val uri = file.appProperties["uuid"]?.toUuidOrNull()?.photoFile(context)
				?: return@withContext null
			// use closes the stream even when the download throws.
			BufferedOutputStream(uri.outputStream(), DEFAULT_BUFFER_SIZE).use { target ->
				context.getDriveService()?.downloadFileTo(file.id, target) { onProgress(it.progress.toFloat()) }
			}
		}

	suspend fun restoreFromLocal(uri: Uri) {
		withContext(Dispatchers.IO) {
			// restart runs on the main thread with the uri as a string.
			withContext(Dispatchers.Main) {
				context.restart("restoreUri" to uri.toString())
			}
		}
	}

	suspend fun restoreFromGoogleDrive(file: File, onProgress: (Float) -> Unit) {
		withContext(Dispatchers.IO) {
			// The Drive file is written in full to a new temp file before restart gets that file's
			// path.
			val uri = context.createTempFile("restore-")
			BufferedOutputStream(uri.outputStream(), DEFAULT_BUFFER_SIZE).use { target ->
				context.getDriveService()?.downloadFileTo(file.id, target) { onProgress(it.progress.toFloat()) }
			}
			withContext(Dispatchers.Main) {
				context.restart("restoreFile" to uri.path)
			}
		}
	}
}
