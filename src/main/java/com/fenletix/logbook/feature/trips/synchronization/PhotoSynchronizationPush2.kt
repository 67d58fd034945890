package com.fenletix.logbook.feature.trips.synchronization

import com.fenletix.android.auth.GoogleDriveSpace
import com.fenletix.android.auth.createFile
import com.fenletix.android.auth.deleteFile
import com.fenletix.android.auth.driveService
import com.fenletix.android.auth.getFile
import com.fenletix.android.auth.listFiles
import com.fenletix.android.auth.updateFile
import com.fenletix.android.fs.filename
import com.fenletix.android.fs.photoFile
import com.fenletix.android.persistence.filterAllToSynchronize
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.synchronization.R
import com.fenletix.logbook.feature.trips.realm.LogEntry
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort
import java.util.Date

/**
 * Pushes local log entry photos to the synchronization drive and removes remote photos that no
 * longer match a local entry; one instance runs one push for entries changed since the given date.
 */
internal class PhotoSynchronizationPush2(
	private val synchronization: PhotoSynchronization,
	private val since: Date) {

	/**
	 * ## Push uploads
	 *
	 * - Uploads log book entry photos and maintenance log entry photos
	 * - Checks if all the photo files exist in the synchronization drive and if a file is not present on the drive or
	 *   has zero bytes or has a different size, it gets added to the upload list.
	 * - Deletes remote photos which belong to no local entry (only in the app data folder)
	 */
	suspend operator fun invoke() {
		synchronization.checkIfCanceled()
		synchronization.updateProgress(R.string.uploading, 0, 0)
		// Without a drive service nothing can be uploaded, so the push aborts with an
		// InterruptedException instead of silently doing nothing.
		val driveService = synchronization.context.driveService ?: throw InterruptedException("No drive service")

		// ### Determine files to upload
		val query = synchronization.persistenceHelper.realm
			.query<LogEntry>("_type IN \$0", arrayOf("PHOTO", "MAINTENANCE"))
			.sort("createdAt", Sort.ASCENDING)
		// The query itself is kept so that the deletion step can reuse it over all photo and
		// maintenance entries, not only the changed ones.
		val entitiesToUpload = query.filterAllToSynchronize(since)
		val entitiesToCheckForUpload = entitiesToUpload.find()
			.asSequence()
			// - Only files without the "deletedAt" flag can be uploaded
			.filter { it.deletedAt == null }
			// - Only entries with an origin ID
			.mapNotNull { it.originId }
			// - The associated photo file .jpg of the entity
			.mapNotNull { uuid -> uuid.toUUID().photoFile(synchronization.context)?.let { uuid to it } }
			// - Only if file exists on local system
			.filter { it.second.exists() }
			// - Only if file is a valid file
			.filter { it.second.isFile }
			// - Only if file is readable
			.filter { it.second.canRead() }
			// - Only if file is not empty
			.filter { it.second.length() > 0 }
			.toList()
		// One remote lookup per candidate, so this is the slowest part before any transfer starts.
		val filesToUpload = entitiesToCheckForUpload
			.filter { (entryUuid, localFile) ->
				// - Get remote file by name .jpg
				val remoteFile = driveService.getFile(
					synchronization.driveSpace,
					entryUuid.toUUID().filename("jpg"),
					"logEntryPhoto"
				)
				// A size mismatch triggers a re-upload; equal sizes with different content are not
				// detected.
				val size = remoteFile?.size
				// - Only if remote file does not exist
				// - Only if remoteFile content has no data or is of a different size
				remoteFile == null || size == null || size == 0L || size != localFile.length()
			}
		synchronization.checkIfCanceled()

		// ### Determine files to delete
		val localUuids = query.find().mapNotNull { it.originId }.map { it.toString() }
		// - Only if remote drive space is "APP_DATA_FOLDER"
		val remoteFilesToDelete = if (synchronization.driveSpace == GoogleDriveSpace.APP_DATA_FOLDER)
			// Remote photos are matched to entries through the "uuid" app property set when a file
			// is created; a file without that property is never in localUuids and so gets deleted.
			driveService.listFiles(synchronization.driveSpace, "logEntryPhoto", "image/jpeg")
				.asSequence()
				.filterNot { localUuids.contains(it.appProperties["uuid"]) }
				.toList()
		else emptyList()

		// ### Execute upload and deletions
		val totalChanges = filesToUpload.size + remoteFilesToDelete.size
		// The remote file is looked up again because the earlier lookup result was not kept; an
		// existing file is overwritten in place, keeping its id.
		filesToUpload.forEachIndexed { index, (entryUuid, file) ->
			// - Set progress for each file
			synchronization.checkIfCanceled()
			synchronization.updateProgress(R.string.uploading, index + 1, totalChanges)

			// Get the remote file for upload
			val remoteFile = driveService.getFile(
				synchronization.driveSpace,
				entryUuid.toUUID().filename("jpg"),
				"logEntryPhoto"
			)
			file.inputStream().buffered().use { inputStream ->
				if (remoteFile != null) driveService.updateFile(remoteFile.id, inputStream)
				else driveService.createFile(
					entryUuid.toUUID().filename("jpg"),
					synchronization.driveSpace,
					"logEntryPhoto",
					"image/jpeg",
					inputStream,
					mapOf("uuid" to entryUuid.toString())
				)
			}
		}

		remoteFilesToDelete.forEachIndexed { index, file ->
			synchronization.checkIfCanceled()
			// Deletions continue the progress count after the uploads, e.g. with 3 uploads the
			// first deletion reports 4 of the total.
			synchronization.updateProgress(R.string.deleted, index + filesToUpload.size + 1, totalChanges)
			driveService.deleteFile(file.id)
		}

		// Resets progress to 0 of 0 once the push finishes.
		synchronization.updateProgress(R.string.uploading, 0, 0)
	}
}
