/*
 * Maps the device's external storage state to an error string resource, and checks, copies, moves,
 * deletes and compares files and directory trees. Every recursive operation starts from
 * listFilesRecursively, which lists each directory before its contents. Copying can therefore
 * create a directory before its files, and deletion walks that list reversed so each directory is
 * emptied before it is removed. Failures go to an onError callback that rethrows by default.
 * checkExternalStorage turns the state lookup into an SDCardException, and the directory helpers
 * return only directories that exist or could be created.
 */
package com.fenletix.android.commons.support

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.annotation.StringRes
import com.fenletix.android.commons.R
import com.fenletix.android.commons.exceptions.SDCardException
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.io.FileSystemException
import kotlin.io.NoSuchFileException
import kotlin.io.OnErrorAction

private const val LOG_TAG = "FileTools"

/**
 * Yields null only for MEDIA_MOUNTED; every other state gives a string resource. The three
 * branches differ only in which states they list: MEDIA_EJECTING appears only in the M branch, and
 * MEDIA_UNKNOWN is missing from the oldest branch, so there it falls to error_unexpected.
 */
@Suppress("DEPRECATION")
val externalStorageErrorMessageId: Int?
    @SuppressLint("InlinedApi")
    @TargetApi(21)
    @StringRes
    get() = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> when (Environment.getExternalStorageState()) {
            Environment.MEDIA_BAD_REMOVAL -> R.string.error_sdcard_removed
            Environment.MEDIA_CHECKING -> R.string.error_sdcard_checking
            Environment.MEDIA_EJECTING -> R.string.error_sdcard_unmounted // TODO Change error message
            Environment.MEDIA_MOUNTED -> null
            Environment.MEDIA_MOUNTED_READ_ONLY -> R.string.error_sdcard_ro
            Environment.MEDIA_NOFS -> R.string.error_sdcard_nofs
            Environment.MEDIA_REMOVED -> R.string.error_sdcard_removed
            Environment.MEDIA_SHARED -> R.string.error_sdcard_usb
            Environment.MEDIA_UNMOUNTABLE -> R.string.error_sdcard_not_mountable
            Environment.MEDIA_UNMOUNTED -> R.string.error_sdcard_unmounted
            Environment.MEDIA_UNKNOWN -> R.string.error_sdcard_nosd
            else -> R.string.error_unexpected
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> when (Environment.getExternalStorageState()) {
            Environment.MEDIA_BAD_REMOVAL -> R.string.error_sdcard_removed
            Environment.MEDIA_CHECKING -> R.string.error_sdcard_checking
            Environment.MEDIA_MOUNTED -> null
            Environment.MEDIA_MOUNTED_READ_ONLY -> R.string.error_sdcard_ro
            Environment.MEDIA_NOFS -> R.string.error_sdcard_nofs
            Environment.MEDIA_REMOVED -> R.string.error_sdcard_removed
            Environment.MEDIA_SHARED -> R.string.error_sdcard_usb
            Environment.MEDIA_UNMOUNTABLE -> R.string.error_sdcard_not_mountable
            Environment.MEDIA_UNMOUNTED -> R.string.error_sdcard_unmounted
            Environment.MEDIA_UNKNOWN -> R.string.error_sdcard_nosd
            else -> R.string.error_unexpected
        }
        else -> when (Environment.getExternalStorageState()) {
            Environment.MEDIA_BAD_REMOVAL -> R.string.error_sdcard_removed
            Environment.MEDIA_CHECKING -> R.string.error_sdcard_checking
            Environment.MEDIA_MOUNTED -> null
            Environment.MEDIA_MOUNTED_READ_ONLY -> R.string.error_sdcard_ro
            Environment.MEDIA_NOFS -> R.string.error_sdcard_nofs
            Environment.MEDIA_REMOVED -> R.string.error_sdcard_removed
            Environment.MEDIA_SHARED -> R.string.error_sdcard_usb
            Environment.MEDIA_UNMOUNTABLE -> R.string.error_sdcard_not_mountable
            Environment.MEDIA_UNMOUNTED -> R.string.error_sdcard_unmounted
            else -> R.string.error_unexpected
        }
    }

/** Lists every file below this directory, each directory followed by its own contents. */
fun File.listFilesRecursively(): Array<File> = listFiles()?.flatMap { file ->
    mutableListOf(file).apply { if (file.isDirectory) addAll(file.listFilesRecursively()) }
}?.toTypedArray() ?: emptyArray()


/**
 * Recursively copies the contents of this directory into the given [destination] directory, reporting the progress
 * through [progressUpdater] and the name of each processed entry through [statusUpdater]. Errors are passed to
 * [onError]; returning [OnErrorAction.TERMINATE] stops the process and `false` is returned.
 */
fun File.copyRecursively(destination: File, overwrite: Boolean = false, progressUpdater: (done: Int, max: Int) -> Unit = { _, _ -> },
                         statusUpdater: (status: String) -> Unit = { },
                         onError: (File, IOException) -> OnErrorAction = { _, exception -> throw exception }): Boolean =
    copyRecursively(destination, overwrite, remove = false, progressUpdater = progressUpdater, statusUpdater = statusUpdater, onError = onError)


/**
 * Runs the same walk as copyRecursively with remove set. Each source file is deleted right after
 * its copy, and the source subdirectories are deleted at the end.
 */
fun File.moveRecursively(destination: File, overwrite: Boolean = false, progressUpdater: (done: Int, max: Int) -> Unit = { _, _ -> },
                         statusUpdater: (status: String) -> Unit = { },
                         onError: (File, IOException) -> OnErrorAction = { _, exception -> throw exception }): Boolean =
    copyRecursively(destination, overwrite, remove = true, statusUpdater = statusUpdater, progressUpdater = progressUpdater, onError = onError)

/**
 * Walks the pre-ordered listing once, mapping each entry to the same relative path under target.
 * Any onError returning TERMINATE stops at once with false, while other actions skip that entry.
 * Entries outside the listing root, and entries that are neither file nor directory, are ignored.
 */
private fun File.copyRecursively(target: File, overwrite: Boolean = false, remove: Boolean = false,
                                 progressUpdater: (done: Int, max: Int) -> Unit = { _, _ -> },
                                 statusUpdater: (status: String) -> Unit = { },
                                 onError: (File, IOException) -> OnErrorAction = { _, exception -> throw exception }): Boolean {
    // Reports a start before the whole tree is listed, since the real total is known only
    // afterwards.
    progressUpdater(0, 1)
    val subFiles: Array<File> = listFilesRecursively()
    var index = 0
    val toRemove = mutableListOf<File>()
    // index counts the entries handled so far and is the done value in every progress report.
    progressUpdater(index, subFiles.size)
    for (file in subFiles) {
        val srcPath = file.absolutePath
        if (srcPath.startsWith(absolutePath)) {
            // Example: source /a/b and file /a/b/c/d.txt give relPath /c/d.txt, and File(target,
            // relPath) resolves to target/c/d.txt.
            val relPath: String = srcPath.substring(absolutePath.length)
            val destFile = File(target, relPath)
            if (file.isDirectory) {
                // A directory that already exists at the target is reused; only a failed mkdirs is
                // reported.
                if (!destFile.exists() && !destFile.mkdirs()) {
                    if (onError(destFile, NoSuchFileException(file = destFile, reason = "The directory could not be created.")) == OnErrorAction.TERMINATE)
                        return false
                } else if (remove)
                    // A source directory is queued only when its copy exists, so it is never
                    // deleted after its copy failed.
                    toRemove += file
                // The report uses index before the increment, so the first entry reports 0 done.
                progressUpdater(index, subFiles.size)
                statusUpdater(destFile.name)
            } else if (file.isFile) {
                destFile.parentFile?.let { parentFile ->
                    if (!parentFile.exists() && !parentFile.mkdirs()) {
                        if (onError(parentFile, NoSuchFileException(file = parentFile, reason = "The directory could not be created.")) == OnErrorAction.TERMINATE)
                            return false
                    } else {
                        try {
                            // With overwrite false, an existing destination makes copyTo throw,
                            // and the catch below passes that to onError.
                            file.copyTo(destFile, overwrite)
                            // The source is deleted only after copyTo returned without throwing.
                            if (remove && !file.delete()) {
                                if (onError(file, FileSystemException(file = file, reason = "The directory could not be created.")) == OnErrorAction.TERMINATE)
                                    return false
                            }
                        } catch (exception: IOException) {
                            if (onError(file, exception) == OnErrorAction.TERMINATE)
                                return false
                        }
                    }
                }
                progressUpdater(index, subFiles.size)
                statusUpdater(destFile.name)
            } else continue
            index++
        }
    }

    // The listing puts parents before children, so reversing it deletes each directory after its
    // contents. Only entries below the source are collected, so the source directory itself stays.
    // onError's returned action is ignored here, and any failed deletion makes the result false.
    if (remove) toRemove.reversed().mapNotNull {
        if (!it.delete()) it
        else null
    }.map {
        onError(it, FileSystemException(file = it, reason = "The directory could not be deleted!"))
    }.takeIf { it.isNotEmpty() }?.let { return false }

    return true
}

/**
 * Deletes everything below this directory, children first, but not the directory itself.
 * mapNotNull runs eagerly, so every deletion is attempted before onError sees any failure. The
 * action onError returns is not consulted, and the result is true only when nothing failed.
 */
fun File.deleteRecursively(onError: (File, IOException) -> OnErrorAction = { _, exception -> throw exception }): Boolean = listFilesRecursively()
    .reversed().mapNotNull {
        if (!it.delete()) it
        else null
    }.map {
        onError(it, FileSystemException(file = it, reason = "The directory could not be deleted!"))
    }.isEmpty()

/**
 * Both streams are closed by use, even when the comparison throws.
 */
fun File.sameAs(other: File, bufferSize: Int = DEFAULT_BUFFER_SIZE): Boolean =
    inputStream().buffered(bufferSize).use { left ->
        other.inputStream().buffered(bufferSize).use { right ->
            left.sameAs(right)
        }
    }

/**
 * Compares chunk by chunk, needing equal read counts and equal bytes in every round. Example with
 * an 8-byte buffer: equal 10-byte inputs read 8/8, then 2/2, then -1/-1 and return true. An 8-byte
 * left against a 10-byte right reads 8/8, then -1/2, and returns false.
 */
fun InputStream.sameAs(other: InputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Boolean {
    val left = ByteArray(bufferSize)
    val right = ByteArray(bufferSize)

    var leftRead: Int = this.read(left)
    var rightRead: Int = other.read(right)

    while (true) {
        // The end of the left stream ends the loop, and the return value then depends only on
        // whether the right stream ended too.
        if (leftRead < 0) break
        if (leftRead != rightRead) return false
        // A zero-length read yields an empty list, which the takeIf turns into null, so that round
        // returns false.
        if ((0 until leftRead).map { left[it] == right[it] }.takeIf { it.isNotEmpty() }?.reduce { a, b -> a && b } == true) {
            leftRead = this.read(left)
            rightRead = other.read(right)
        } else return false
    }
    return rightRead < 0
}

@Suppress("DEPRECATION")
@Deprecated(message = "Only for use before Build.VERSION_CODES.LOLLIPOP")
fun externalStoragePublicDirectory(type: String?): File? = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
    // Returns the public directory only when it exists or could be created and is a readable,
    // writable directory. Otherwise it returns null.
    Environment.getExternalStoragePublicDirectory(type).takeIf { directory -> directory.run { (exists() || mkdirs()) && isDirectory && canRead() && canWrite() } }
} else null

@SuppressLint("ObsoleteSdkInt")
fun Context.externalStorageAppDirectory(storageIndex: Int, type: String? = null): File? = (if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        getExternalFilesDirs(type).getOrNull(storageIndex) ?: getExternalFilesDir(type)
    else
        getExternalFilesDir(type)
} else null)
        ?.takeIf { (it.exists() || it.mkdirs()) }


/**
 * Directories should be mutable so it checks if they exist and created them.
 */
@SuppressLint("ObsoleteSdkInt")
@Suppress("DEPRECATION")
@Deprecated("Legacy storage usage only to migrate old ORMLite files")
fun Context.externalStorageAppDirectories(type: String? = null): Collection<File> {
    // Keeps every volume directory that is non-null, exists or can be created, and is readable and
    // writable. If none passes, it falls back to the primary directory; when storage is unmounted
    // the list is empty.
    val dirs = (
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    getExternalFilesDirs(type)
                        .let { externalDirs -> (0 until externalDirs.size).map { externalDirs[it] } }
                        .filter { it != null && it.run { (exists() || mkdirs()) && isDirectory && canRead() && canWrite() } }
                        .toList()
                        .takeIf { it.isNotEmpty() }
                        ?: listOfNotNull(getExternalFilesDir(type))
                else listOfNotNull(getExternalFilesDir(type))
            else emptyList())
    // mkdir creates only the last path element, so a directory whose parent is missing is dropped.
    return dirs.mapNotNull { if (it.exists() || it.mkdir()) it else null }
}

@SuppressLint("ObsoleteSdkInt")
fun Context.externalStorageCount(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    /**
     * Counts array slots, so volumes whose directory is null are still counted.
     */
    getExternalFilesDirs(null).size
else 1

@SuppressLint("ObsoleteSdkInt")
@Suppress("unused")
@Throws(SDCardException::class)
fun checkExternalStorage(): Boolean {
    // Returns true or throws; false is never returned, and the exception carries the resource id
    // of the current state's message.
    val errorMessageId = externalStorageErrorMessageId
    return if (errorMessageId != null)
        throw SDCardException(errorMessageId)
    else true
}
