package com.fenletix.logbook.feature.trips.synchronization

import android.content.Context
import android.os.Environment
import com.google.api.services.drive.model.File
import com.fenletix.android.auth.GoogleDriveSpace
import com.fenletix.android.auth.createFile
import com.fenletix.android.auth.deleteFile
import com.fenletix.android.auth.downloadFileTo
import com.fenletix.android.auth.getDriveService
import com.fenletix.android.auth.getFile
import com.fenletix.android.auth.listFiles
import com.fenletix.android.auth.updateFile
import com.fenletix.android.backup.BackupPreferences
import com.fenletix.android.fs.externalStorageAppDirectory
import com.fenletix.android.fs.mimeType
import com.fenletix.android.fs.photoFile
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toDate
import com.fenletix.android.support.format
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.logbook.feature.synchronization.R
import com.fenletix.logbook.feature.synchronization.synchronization.AbstractSynchronization
import com.fenletix.logbook.feature.trips.realm.LogEntry
import io.realm.kotlin.types.RealmInstant
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This class handles the synchronization of the photos located at external pictures directory.
 *
 * @param context: [Context] The current context.
 * @param persistenceHelper: [PersistenceHelper] Helper to access the local realm database.
 * @param progress: [suspend (title: String, progress: Int, maximum: Int) -> Unit] Synchronization progress callback..
 *
 * @see [AbstractSynchronization]
 * @see [File]
 * @see [PersistenceHelper]
 */
class PhotoSynchronization(
    context: Context,
    private val persistenceHelper: PersistenceHelper,
    progress: suspend (String, Int, Int) -> Unit = { _, _, _ -> }
) : AbstractSynchronization<File>(context, R.string.photo, progress) {

    /** @see [AbstractSynchronization.model] */
    override val model = File::class

    /** @see [AbstractSynchronization.lastSynchronizationTimestamp] */
    override val lastSynchronizationTimestamp: Date

    /**
     * The space on Google Drive where the photos are stored (in app specific folders).
     */
    private val driveSpace = GoogleDriveSpace.APP_DATA_FOLDER

    // Since Date(0) is the epoch, a device that has never synchronized pulls and pushes every
    // photo.
    init {
        // For complete synchronization, the last synchronized timestamp for photos is retrieved from latest synchronized
        // photo entry in Realm database and set to default (epoch) if no photos have been synchronized previously.
        lastSynchronizationTimestamp = persistenceHelper.realm
            .query(LogEntry::class, "_type == $0", "PHOTO")
            .max("synchronizedAt", RealmInstant::class)
            .find()
            ?.toDate()
            ?: Date(0)
    }

    /** @see [AbstractSynchronization.synchronize] */
    override suspend fun synchronize(since: Date) {
        // Complete synchronization means async pull of all changes from last synchronized timestamp...
        pull(since)
        // ...followed by the async push of all changes (after timestamp)...
        push(since)
        // ...and push of the photos left in the pictures directory which are not used by any log entry.
        pushUnused()
    }

    /** @see [AbstractSynchronization.pull] */
    override suspend fun pull(since: Date) = withContext(Dispatchers.IO) {
        // Checked before the first Drive call so that a cancelled run does no network work.
        checkIfCanceled()
        // A maximum of 0 is reported until the remote list is known.
        updateProgress(R.string.download_title, 0, 0)

        // A missing Drive service aborts the whole pull with InterruptedException, which the
        // caller has to handle; pull does not catch it.
        val driveService = context.getDriveService() ?: throw InterruptedException("No drive service")
        // First retrieve all the photos changed after timestamp...
        val remotePhotos = driveService
            .listFiles(
                driveSpace,
                "logEntryPhoto",
                "image/jpeg",
                "modifiedTime > '${since.format("yyyy-MM-dd'T'HH:mm:ss")}'"
            )
            // Filtered to exclude the once with same file sizes...
            .filter { remotePhoto ->
                val uuid = remotePhoto.appProperties["uuid"]?.toUuidOrNull()
                // A missing UUID or photo path yields null here, and the uuid != null term below
                // then drops the remote photo from the download list.
                val localPhoto = uuid?.let { it.photoFile(context) }
                (localPhoto == null ||
                        !localPhoto.exists() ||
                        localPhoto.length() == 0L ||
                        localPhoto.length() != remotePhoto.getSize()) && uuid != null && remotePhoto.modifiedTime.value > since.time
            }

        // Listing can take a while, so cancellation is checked again before any download begins.
        checkIfCanceled()
        // The progress maximum is the number of photos left after filtering, so skipped photos are
        // not counted.
        updateProgress(R.string.download_title, 0, remotePhotos.size)

        // ...and download them.
        remotePhotos.forEachIndexed { index, remotePhoto ->
            checkIfCanceled()
            // The filter only kept photos with a parsable UUID, so uuid is non-null here unless
            // appProperties changed in between.
            val uuid = remotePhoto.appProperties["uuid"]?.toUuidOrNull()
            updateProgress(R.string.download_title, index + 1, remotePhotos.size)
            // Delete photo from Google Drive if the matching log entry no more exists.
            if (uuid != null && exists(uuid)) {
                // The local file is opened for writing before the download starts, so a failed
                // download can leave it empty or partial. The size check in the filter then
                // selects it again on the next pull.
                uuid.photoFile(context)?.let {
                    it.outputStream().buffered().use { outputStream ->
                        driveService.downloadFileTo(remotePhoto.id, outputStream)
                    }
                }
            } else {
                driveService.deleteFile(remotePhoto.id)
            }
        }
        // The progress is reset after the loop so that the next phase starts from an empty bar.
        updateProgress(R.string.download_title, 0, 0)
    }

    /**
     * Push changes which have happened since the last synchronization on this device (complying to timestamp).
     *
     * @param since: [Date] The timestamp of last synchronization.
     */
    private suspend fun push(since: Date): Unit = withContext(Dispatchers.IO) {
        // Only files modified after the timestamp whose name, without extension, parses as a UUID
        // are pushed. Other files are left for pushUnused.
        context.externalStorageAppDirectory(Environment.DIRECTORY_PICTURES)
            ?.listFiles()
            ?.filter { it.lastModified() > since.time }
            ?.mapNotNull { it.nameWithoutExtension.toUuidOrNull() }
            ?.let { push(it) }
    }

    /** @see [AbstractSynchronization.push] */
    override suspend fun push(ids: Collection<UUID>): Unit = withContext(Dispatchers.IO) {
        // The remaining calls in this loop fetch the Drive service again; if that returns null,
        // the photo is skipped without an error.
        val driveService = context.getDriveService() ?: throw InterruptedException("No drive service")
        // First assign the matching photo file to the UUID...
        ids.asSequence()
            .mapNotNull { uuid -> uuid.photoFile(context)?.let { uuid to it } }

            // ...filter for existing, readable and non-empty photos...
            .filter { (_, photoFile) -> photoFile.exists() && photoFile.isFile && photoFile.canRead() && photoFile.length() > 0 }
            // ...iterate through the photos and...
            .forEach { (uuid, photoFile) ->
                checkIfCanceled()
                // open the photo...
                photoFile.inputStream()
                    .buffered()
                    .use { photoInputStream ->
                        // to check if such a photo is already available remotely and update it...
                        driveService.getFile(driveSpace, "$uuid.jpg", "logEntryPhoto")
                            ?.also { file -> context.getDriveService()?.let { it.updateFile(file.id, photoInputStream) } }
                            // or create the photo with UUID property...
                            ?: context.getDriveService()?.let {
                                // The UUID is stored both in the file name and as the "uuid" app
                                // property, and pull reads only the property to match the remote
                                // photo to a local file.
                                it.createFile(
                                    "$uuid.jpg",
                                    driveSpace,
                                    "logEntryPhoto",
                                    "image/jpeg",
                                    photoInputStream,
                                    mapOf("uuid" to uuid.toString())
                                )
                            }
                    }
            }
    }

    /**
     * Pushes the photos in the [Environment.DIRECTORY_PICTURES] which are not used by any log entry to the backup
     * folder on Google Drive, keeping the UUID from the filename (if available) as a property, and deletes them
     * locally once uploaded.
     */
    private suspend fun pushUnused() = withContext(Dispatchers.IO) {
        // Cancellation raises InterruptedException in checkIfCanceled, and it ends this cleanup
        // quietly without failing the whole synchronization.
        try {
            updateProgress(R.string.uploading, 0, 0)
            context.externalStorageAppDirectory(Environment.DIRECTORY_PICTURES)
                ?.listFiles()
                ?.filter {
                    val uuid = it.nameWithoutExtension.toUuidOrNull()
                    // A file counts as unused when its name is not a UUID or when no log entry has
                    // that UUID as its originId.
                    uuid == null || !exists(uuid)
                }
                ?.let { files ->
                    files.forEachIndexed { index, file ->
                        checkIfCanceled()
                        updateProgress(R.string.uploading, index + 1, files.size)
                        val uuid = file.nameWithoutExtension.toUuidOrNull()
                        // Files without a UUID go to the "unknown" folder without properties, so
                        // pull never matches them back to a local photo.
                        val folder = if (uuid != null) "logEntryPhoto" else "unknown"
                        val photosProperties = if (uuid != null) {
                            mapOf("uuid" to uuid.toString())
                        } else {
                            emptyMap()
                        }
                        val photoInputStream = file.inputStream().buffered()
                        photoInputStream.use { stream ->
                            val photoFile = context.getDriveService()?.let {
                                // Unused photos go to the user-visible DEFAULT space under the
                                // configured backup folder, not to the app data folder, so pull
                                // will not list them.
                                it.createFile(
                                    file.name,
                                    GoogleDriveSpace.DEFAULT,
                                    folder,
                                    file.mimeType,
                                    stream,
                                    photosProperties,
                                    BackupPreferences.GoogleDriveFolder.get(context)
                                )
                            }
                            // The local file is deleted only after createFile returns a file; if
                            // no Drive service is available, the photo stays on the device for a
                            // later run.
                            if (photoFile != null) {
                                file.delete()
                            }
                        }
                    }
                }
            // Resetting the progress to 0 of 0 marks this phase as finished; it is skipped when
            // the loop is interrupted.
            updateProgress(R.string.uploading, 0, 0)
        } catch (e: InterruptedException) {
            // An interrupted upload ends silently.
        }
    }

    /**
     * A helper function to check if the photo UUID is actually used in any of the log entries.
     *
     * @param uuid: [UUID] UUID of the photo to be checked for.
     * @return [Boolean] `true` if the photo is used in a log entry, `false` otherwise.
     */
    private fun exists(uuid: UUID) = persistenceHelper.realm
        .query(LogEntry::class, "originId == $0", uuid)
        .first()
        .find() != null
}
