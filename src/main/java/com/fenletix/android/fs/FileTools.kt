/*
 * Provides file and storage helpers for the app: it maps the external storage state to an error
 * string, picks a MIME type by file extension, copies or moves whole directory trees with progress
 * reporting, compares streams byte by byte, and finds app-specific storage directories from a
 * stored index. A recursive copy or move enters through the public copyRecursively or
 * moveRecursively, which differ only in the remove flag passed to the private copyRecursively.
 * That function walks the tree once, works out a total, and hands each entry to
 * copyRecursivelyDirectory or copyRecursivelyFile. It adds up the steps they return and stops on a
 * negative one. In move mode, source directories are collected while walking and deleted only
 * after every file has been handled.
 */
package com.fenletix.android.fs

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.annotation.StringRes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.copyTo
import java.io.File
import java.io.FileFilter
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.UUID

const val DIRECTORY_PRODUCTS = "Products"
const val DIRECTORY_BACKUP = "Backup"

/**
 * 200 MiB, that is 209,715,200 bytes. A file copy is refused when the destination's parent has
 * this much usable space or less.
 */
const val MIN_FREE_SPACE_FOR_WRITING: Int = 1024 * 1024 * 200
const val ERROR_DIRECTORY_COULD_NOT_CREATE: String = "The directory could not be created."
private const val LOG_TAG = "FileTools"

@get:StringRes
val externalStorageErrorMessageId: Int?
    get() = when (Environment.getExternalStorageState()) {
        Environment.MEDIA_EJECTING -> R.string.error_sdcard_unmounted
        Environment.MEDIA_UNMOUNTED -> R.string.error_sdcard_unmounted
        Environment.MEDIA_REMOVED -> R.string.error_sdcard_removed
        Environment.MEDIA_UNKNOWN -> R.string.error_sdcard_nosd
        Environment.MEDIA_CHECKING -> R.string.error_sdcard_checking
        Environment.MEDIA_NOFS -> R.string.error_sdcard_nofs
        Environment.MEDIA_MOUNTED_READ_ONLY -> R.string.error_sdcard_ro
        Environment.MEDIA_SHARED -> R.string.error_sdcard_usb
        Environment.MEDIA_BAD_REMOVAL -> R.string.error_sdcard_removed
        Environment.MEDIA_UNMOUNTABLE -> R.string.error_sdcard_not_mountable
        Environment.MEDIA_MOUNTED -> null
        else -> R.string.error_unexpected
    }

/**
 * The extension is lower-cased first, so "PNG" and "png" give the same type. Extensions not
 * listed, such as "jpeg", fall back to "application/octet-stream".
 */
val File.mimeType: String
    get() = when (extension.lowercase(Locale.ROOT)) {
        "txt" -> "text/plain"
        "html" -> "text/html"
        "xml" -> "application/xml"
        "csv" -> "text/csv"
        "json" -> "application/json"
        "pdf" -> "application/pdf"
        "png" -> "image/png"
        "jpg" -> "image/jpeg"
        "zip" -> "application/zip"
        // Add more file extensions/MIME types as needed
        else -> "application/octet-stream"
    }

/**
 * With the default append = false, an existing file is truncated when opened.
 */
fun File.outputStream(append: Boolean = false) = FileOutputStream(this, append)

/**
 * Lists entries in pre-order, so each directory comes before its contents. Later code relies on
 * this: parents are created first, and reversing the list deletes children first. A null from
 * listFiles gives an empty array. The filter also decides which subdirectories are walked into.
 */
suspend fun File.listFilesRecursively(filter: FileFilter? = null): Array<File> =
    (listFiles(filter)
        ?.map { listOf(it) + if (it.isDirectory) it.listFilesRecursively(filter) else emptyArray() }
        ?.flatten()
        ?.toTypedArray()
        ?: emptyArray<File>())

suspend fun File.copyRecursively(
    destination: File,
    overwrite: Boolean = false,
    progressUpdater: (name: String?, read: Long, length: Long) -> Unit = { _, _, _ -> },
    progressInBytes: Boolean = false,
    onError: (File, IOException) -> OnErrorAction = { _, exception -> throw exception },
) = copyRecursively(destination, overwrite, false, progressUpdater, progressInBytes, onError)

/**
 * Tries a plain rename first. If that fails, it copies and then deletes the source, and the result
 * of delete becomes the return value. An IOException during the copy returns false before delete
 * runs, so the source stays in place.
 */
suspend fun File.moveTo(destination: File, overwrite: Boolean = false, bufferSize: Int = DEFAULT_BUFFER_SIZE): Boolean =
    try {
        if (renameTo(destination)) true
        else {
            copyTo(destination, overwrite, bufferSize)
            delete()
        }
    } catch (e: IOException) {
        false
    }

suspend fun File.moveRecursively(
    destination: File,
    overwrite: Boolean = false,
    progressUpdater: (name: String?, read: Long, length: Long) -> Unit = { _, _, _ -> },
    progressInBytes: Boolean = false,
    onError: (File, IOException) -> OnErrorAction = { _, exception -> throw exception },
) = copyRecursively(destination, overwrite, true, progressUpdater, progressInBytes, onError)

private suspend fun File.copyRecursively(
    target: File,
    overwrite: Boolean = false,
    remove: Boolean = false,
    progressUpdater: (name: String?, read: Long, length: Long) -> Unit = { _, _, _ -> },
    progressInBytes: Boolean = false,
    onError: (File, IOException) -> OnErrorAction = { _, exception -> throw exception },
): Boolean {
    val notify = progressUpdater
    // Reports 0 of 1 before the tree is walked, while the real total is not yet known.
    notify.invoke(null, 0L, 1L)
    val files = listFilesRecursively()
    val removeDirs = mutableListOf<File>()
    // The total is in bytes or in entries. For a tree a (100 B), sub/, sub/b (50 B), it is 150 in
    // byte mode and 3 in count mode, because directories are counted too.
    val totalSize = if (progressInBytes) files
        .asSequence()
        .filter(File::isFile)
        .map(File::length)
        .sum() else files.count().toLong()
    notify.invoke(null, 0L, totalSize)
    var progress = 0L

    for (file in files) {
        // Entries whose path does not start with this directory's path give no destination and are
        // skipped.
        val fileTarget = file.toDestination(this, target) ?: continue
        // A step of -1 means abort. A directory adds 1 in count mode and 0 in byte mode. A file
        // adds whatever copyRecursivelyFile returns.
        val step = when {
            file.isDirectory ->
                if (file.copyRecursivelyDirectory(
                        fileTarget,
                        progress,
                        totalSize,
                        removeDirs,
                        remove,
                        notify,
                        onError
                    )
                ) if (progressInBytes) 0L else 1L else -1L

            file.isFile -> {
                try {
                    file.copyRecursivelyFile(
                        fileTarget,
                        progress to totalSize,
                        overwrite,
                        remove,
                        notify,
                        progressInBytes,
                        onError
                    )
                } catch (e: IOException) {
                    // Covers the space check, existing-destination errors and copy failures thrown
                    // below. The error is logged in debug builds and recorded otherwise. Then
                    // onError decides: TERMINATE aborts, and any other action skips the file with
                    // a step of 0.
                    if (AppRegistry.DEBUG) Log.e(LOG_TAG, e.localizedMessage ?: e.message ?: e::class.java.simpleName, e)
                    else FirebaseCrashlytics.getInstance().recordException(e)
                    if (onError(this, e) == OnErrorAction.TERMINATE) -1L else 0L
                }
            }

            else -> 0L
        }
        // Aborting leaves everything already copied in place. In move mode, sources already
        // deleted stay deleted.
        if (step < 0L) return false
        progress += step
    }
    // A copy that finishes succeeds. A move succeeds only if all queued source directories could
    // also be deleted.
    return if (!remove) true else removeDirs.deleteAll(onError)
}

/** Delete all files listed in [this]. */
private fun List<File>.deleteAll(onError: (File, IOException) -> OnErrorAction = { _, exception -> throw exception }) =
    reversed()
        .filter { file ->
            try {
                // Entries that delete returns false for are kept as failures. Because the list is
                // reversed, nested directories are removed before their parents. Each failure is
                // then passed to onError, and the result is true only when there were no failures.
                !file.delete()
            } catch (e: FileSystemException) {
                if (AppRegistry.DEBUG) Log.e(LOG_TAG, e.localizedMessage ?: e.message ?: e::class.java.simpleName, e)
                else FirebaseCrashlytics.getInstance().recordException(e)
                // An exception counts as a failure too.
                true
            }
        }
        .map { onError(it, FileSystemException(it, null, "The directory could not be deleted!")) }
        .isEmpty()

// Construct a [destination] file within the [target] directory from the [this] File relative to [source].
// This constructed file may not actually exist (e.g. be a folder within [target])
private fun File.toDestination(source: File, target: File): File? =
    this.absolutePath
        .takeIf { it.startsWith(source.absolutePath) }
        ?.substring(source.absolutePath.length)
        ?.let { File(target, it) }


/**
 * Prepares the destination, then delegates the actual copy. It returns -1 to abort, 0 to skip, or
 * the count passed on from the copying overload.
 */
private suspend fun File.copyRecursivelyFile(
    destination: File,
    progress: Pair<Long, Long>,
    overwrite: Boolean = false,
    remove: Boolean = false,
    progressUpdater: (name: String?, read: Long, length: Long) -> Unit = { _, _, _ -> },
    progressInBytes: Boolean = false,
    onError: (File, IOException) -> OnErrorAction = { _, exception -> throw exception },
): Long {
    // A destination with no parent is skipped silently.
    val parent = destination.parentFile ?: return 0L
    // If the parent is missing and cannot be created, onError decides between abort (-1) and skip
    // (0).
    if (!parent.exists() && !parent.mkdirs()) {
        val exception =
            NoSuchFileException(parent, null, ERROR_DIRECTORY_COULD_NOT_CREATE)
        return if (onError(parent, exception) == OnErrorAction.TERMINATE) -1L else 0L
    }

    // Check free space
    if (parent.usableSpace <= MIN_FREE_SPACE_FOR_WRITING) {
        // This exception, like the ones for an existing destination below, reaches the catch block
        // in the caller, where onError is consulted.
        throw IOException("No space left on device (${destination.usableSpace}B")
    }

    // Without overwrite, an existing destination raises an error. With overwrite, it is deleted
    // first, and a failed delete also raises an error.
    if (destination.exists()) {
        if (!overwrite) throw FileAlreadyExistsException(
            this,
            destination,
            "The destination file already exists."
        )
        if (!destination.delete()) throw FileAlreadyExistsException(
            this,
            destination,
            "Tried to overwrite the destination, but failed to delete it."
        )
    }
    return copyRecursivelyFile(destination, progress, remove, progressUpdater, progressInBytes, onError)
}

/**
 * Performs the copy with a 32 KiB buffer. In move mode it then deletes the source.
 */
private suspend fun File.copyRecursivelyFile(
    destination: File,
    progress: Pair<Long, Long>,
    remove: Boolean = false,
    progressUpdater: (name: String?, read: Long, length: Long) -> Unit = { _, _, _ -> },
    progressInBytes: Boolean = false,
    onError: (File, IOException) -> OnErrorAction = { _, exception -> throw exception },
): Long {
    var readInBytes = 0L
    // Reports the file's name at the current position before any bytes are read.
    progressUpdater.invoke(destination.name, progress.first, progress.second)
    // The value given to the callback is stored as it is and added to progress.first. Outside byte
    // mode it stays 0, so the file adds 0 to the caller's progress.
    inputStream().copyTo(destination.outputStream(), 32768) { readBytes ->
        if (progressInBytes) {
            readInBytes = readBytes
            progressUpdater.invoke(
                destination.name,
                progress.first + readInBytes,
                progress.second,
            )
        }
    }
    // If the source cannot be deleted after a move, onError decides. Any action other than
    // TERMINATE still returns the bytes counted.
    if (remove && !delete()) {
        val exception =
            FileSystemException(this, null, "The directory could not be created.")
        return if (onError(this, exception) == OnErrorAction.TERMINATE) -1L else readInBytes
    }
    return readInBytes
}

/**
 * Returns true to let the walk continue and false to abort. In move mode it queues the source
 * directory for deletion later.
 */
private fun File.copyRecursivelyDirectory(
    destination: File,
    progress: Long,
    total: Long,
    directories: MutableList<File>,
    remove: Boolean = false,
    progressUpdater: (name: String?, read: Long, length: Long) -> Unit = { _, _, _ -> },
    onError: (File, IOException) -> OnErrorAction = { _, exception -> throw exception },
): Boolean = try {
    progressUpdater.invoke(destination.name, progress, total)
    // An existing destination directory is accepted as it is. A failed mkdirs continues unless
    // onError answers TERMINATE.
    if (!destination.exists() && !destination.mkdirs()) {
        val exception =
            NoSuchFileException(destination, null, ERROR_DIRECTORY_COULD_NOT_CREATE)
        onError(destination, exception) != OnErrorAction.TERMINATE
    } else {
        if (AppRegistry.DEBUG) Log.d(LOG_TAG, String.format(Locale.US, "MK: %s", destination.absolutePath))
        // A directory is queued only after its destination exists. This keeps a failed directory
        // from being deleted at the end of a move.
        if (remove) directories += this
        true
    }
} catch (e: NoSuchFileException) {
    // A NoSuchFileException raised in the block, including one thrown again by onError, is logged.
    // It is then handed to onError once more, so the default handler throws it to the caller.
    if (AppRegistry.DEBUG) Log.e(LOG_TAG, e.localizedMessage ?: e.message ?: e::class.java.simpleName, e)
    else FirebaseCrashlytics.getInstance().recordException(e)
    onError(
        destination,
        NoSuchFileException(destination, null, ERROR_DIRECTORY_COULD_NOT_CREATE),
    ) != OnErrorAction.TERMINATE
}

/**
 * Opens both files buffered, and use closes both streams even when the comparison throws.
 */
fun File.sameAs(other: File, bufferSize: Int = DEFAULT_BUFFER_SIZE) =
    inputStream().buffered(bufferSize).use { ia -> other.inputStream().buffered(bufferSize).use { ib -> ia.sameAs(ib) } }

/**
 * Compares the two streams chunk by chunk. Each pair of reads must return the same count and the
 * same bytes.
 */
fun InputStream.sameAs(other: InputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Boolean {
    val aBuffer = ByteArray(bufferSize)
    val bBuffer = ByteArray(bufferSize)
    var abc = read(aBuffer)
    var bbc = other.read(bBuffer)
    var sameSoFar = true
    while (abc >= 0 && sameSoFar) {
        // A read returning 0 bytes gives an empty list and counts as different. For two equal
        // 5-byte streams, the first round matches 5 against 5. The next round reads -1 and -1, so
        // the loop ends and the result is true.
        sameSoFar = abc == bbc && (0 until abc).map { aBuffer[it] == bBuffer[it] }.takeIf { it.isNotEmpty() }?.reduce { res, b -> res && b } ?: false
        if (sameSoFar) {
            abc = read(aBuffer)
            bbc = other.read(bBuffer)
        }
    }
    // Both streams must be exhausted to be the same
    return sameSoFar && bbc < 0
}

/** @return a list of usable External storages */
fun Context.externalStorageAppDirectories(type: String? = null): List<File> =
    try {
        // Any state other than mounted, including read-only, gives an empty list.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())
            // Null entries for unavailable volumes are dropped, so indices refer to the filtered
            // list and not to the platform's list.
            getExternalFilesDirs(type).filterNotNull()
        else emptyList()
    } catch (ex: NullPointerException) {
        // Some devices can throw NullPointerException here, and that is treated as having no
        // storage.
        emptyList()
    }

/** @return the selected usable external storage, or the first one if the selected is not available */
fun Context.externalStorageAppDirectory(type: String? = null, storageIndex: Int? = null): File? {
    // The index comes from the argument or else from the stored preference. An index out of range
    // falls back to the first directory.
    val directories = externalStorageAppDirectories(type)
    val dir =
        directories.getOrNull(storageIndex ?: FsPreferences.Storage.get(this))
            ?: directories.firstOrNull()
    // A missing directory is created. If creation fails, the result is null.
    return if (dir != null && !dir.exists() && !dir.mkdirs()) null else dir
}

/**
 * Retrieves the application's cache directory, prioritizing the external storage if selected in settings.
 *
 * This extension function first attempts to retrieve the user-selected external storage cache directory
 * based on the `FsPreferences.Storage`. If that's not available, it falls back to the general external
 * cache directory, and finally to the internal cache directory if neither external option is accessible.
 *
 * @return The application's cache `File` object. This directory is guaranteed to be non-null,
 *         falling back to the internal cache if external storage is unavailable.
 */
fun Context.appCacheDir(storageIndex: Int? = null): File =
    externalCacheDirs.getOrNull(storageIndex ?: FsPreferences.Storage.get(this))
        ?: externalCacheDir
        ?: cacheDir

/**
 * @param directory  Optional directory to be used
 * @return The file
 */
fun Context.namedFile(filename: String, directory: String? = null, storageIndex: Int? = null): File? =
    externalStorageAppDirectory(directory, storageIndex)
        ?.let { it to filename }
        ?.let { (dir, filename0) -> File(dir, filename0) }

/**
 * A null uuid gives null without checking storage.
 */
fun Context.entityFile(directory: String, uuid: UUID?, extension: String, storageIndex: Int? = null): File? =
    uuid?.let { namedFile(it.filename(extension), directory, storageIndex) }

/**
 * For example, a uuid with "jpg" gives "<uuid>.jpg".
 */
fun UUID.filename(extension: String) = "$this.$extension"

/** Photo File of this [UUID] in DIRECTORY_PICTURES */
fun UUID.photoFile(context: Context): File? =
    context.entityFile(Environment.DIRECTORY_PICTURES, uuid = this, extension = "jpg")

/** Photo File of this barcode in the Products directory */
fun String.productPhotoFile(context: Context, storageIndex: Int? = null): File? =
    context.namedFile("barcode-$this.jpg", DIRECTORY_PRODUCTS, storageIndex)

/** Photo File of this [UUID] in the Products directory */
fun UUID.productPhotoFile(context: Context, storageIndex: Int? = null): File? =
    context.entityFile(DIRECTORY_PRODUCTS, uuid = this, extension = "jpg", storageIndex)

/**
 * Counts null entries too, so the result can be larger than the size of
 * externalStorageAppDirectories.
 */
fun Context.externalStorageCount() = getExternalFilesDirs(null).size

/**
 * A null suffix makes File.createTempFile use ".tmp". The file goes into appCacheDir with the
 * stored storage index.
 */
fun Context.createTempFile(prefix: String = "app-"): File =
    File.createTempFile(prefix, null, appCacheDir())

// Helper function to create a temporary file and ensure its cleanup
suspend fun <T> Context.withTempFile(body: suspend File.() -> T): T {
    // The file is deleted in finally, even when body throws. A file returned from body is already
    // deleted when the caller receives it, and the result of delete is ignored.
    val tempFile = createTempFile()
    return try {
        tempFile.body()
    } finally {
        tempFile.delete()
    }
}
