/*
 * Writes a zip archive of the app's private data root and of the parent of each readable external
 * files directory into a document opened for writing through a content Uri. run calls backup,
 * which first walks every root with countFiles to total the file count and bytes, then walks them
 * again with zip, so each progress report is measured against those totals. The four counters and
 * the read buffer are instance state and are never reset. The outcome is logged with start and end
 * times, and finishExecutor runs in the finally block.
 */
package com.fenletix.logbook.services.callables

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.support.formatBytes
import com.fenletix.android.commons.support.log
import com.fenletix.android.commons.support.toIsoLocalDateTimeString
import com.fenletix.logbook.R
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class BackupCallable(
        private val context: Context,
        private val uri: Uri,
        private val progressConsumer: (Int, String) -> Unit,
        private val finishExecutor: () -> Unit
) : Runnable {

    companion object {
        /**
         * Used both as the input stream's buffer size and as the chunk size of each read in zip.
         */
        private const val BUFFER_SIZE = 8192
        private val LOG_TAG = BackupCallable::class.simpleName
    }

    /**
     * One buffer is reused for every file copied by zip instead of being allocated per file.
     */
    private val buffer = ByteArray(BUFFER_SIZE)

    /**
     * processedCount and processedSize grow during zip; filesCount and filesSize are filled
     * beforehand by countFiles.
     */
    private var processedCount = 0L
    private var processedSize = 0L
    private var filesCount = 0L
    private var filesSize = 0L

    override fun run() {
        val startDate = Date()
        try {
            backup()
            context.log("backup", mapOf("start_date" to startDate.toIsoLocalDateTimeString(), "end_date" to Date().toIsoLocalDateTimeString(), "success" to 1L))
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            context.log("backup", mapOf("start_date" to startDate.toIsoLocalDateTimeString(), "end_date" to Date().toIsoLocalDateTimeString(), "success" to 0L))
        } finally {
            Log.d(LOG_TAG, "Finished")
            finishExecutor()
        }
    }

    private fun backup() {
        // If the resolver returns null, nothing is written and run still logs success 1.
        context.contentResolver.openFileDescriptor(uri, "w")?.use {
            val fileDescriptor = it.fileDescriptor

            val out = ZipOutputStream(BufferedOutputStream(FileOutputStream(fileDescriptor)))
            out.use {
                // Passes -1 as the percentage while the totals are still being counted.
                progressConsumer(-1, context.getString(R.string.backup_preparing_backup))
                // The parent of filesDir is taken so that every sibling directory of the private
                // area is archived too.
                val appDirectoryPrivateRoot = context.filesDir.parentFile
                if (appDirectoryPrivateRoot != null) {
                    // Counting must finish before zipping because the percentage divides by
                    // filesSize; with no files it is 0.0/0 = NaN, which toInt turns into 0.
                    countFiles(appDirectoryPrivateRoot)
                    externalDirectoryRoots().forEach {
                        val externalDirectoryRoot = it.parentFile
                        if (externalDirectoryRoot != null) countFiles(externalDirectoryRoot)
                    }

                    zip(out, "private", appDirectoryPrivateRoot)
                    // External storages are stored in the archive under their index
                    externalDirectoryRoots().forEachIndexed { id, externalFile ->
                        val externalDirectoryRoot = externalFile.parentFile
                        // The index counts only roots that passed the filter, so the second such
                        // root is stored under "1".
                        if (externalDirectoryRoot != null) zip(out, id.toString(), externalDirectoryRoot)
                        else FirebaseCrashlytics.getInstance().recordException(FileNotFoundException("${externalFile} has no parent"))
                    }
                } else FirebaseCrashlytics.getInstance().recordException(FileNotFoundException("${context.filesDir} has no parent"))
            }
        }
    }

    private fun zip(out: ZipOutputStream, storage: String, root: File) {
        files(root).forEach { file ->
            val zipPath = "${storage}${File.separator}${file.absolutePath.substring(root.absolutePath.length + 1)}"
            // For example, 512 KB processed of 2048 KB gives floor(25.0) = 25.
            progressConsumer(Math.floor(100.0 * processedSize / filesSize).toInt(), "$processedCount/$filesCount (${processedSize.formatBytes()}/${filesSize.formatBytes()})")
            val zipEntry = ZipEntry(zipPath)
            out.putNextEntry(zipEntry)

            val origin = BufferedInputStream(FileInputStream(file), BUFFER_SIZE)
            origin.use {
                var count = it.read(buffer, 0, BUFFER_SIZE)
                var i = 0
                while (count != -1) {
                    out.write(buffer, 0, count)
                    processedSize += count.toLong()
                    count = it.read(buffer, 0, BUFFER_SIZE)
                    // Reports on the first read and then every 100th, about every 800 KB with
                    // 8192-byte reads.
                    if (i % 100 == 0) progressConsumer(Math.floor(100.0 * processedSize / filesSize).toInt(), "$processedCount/$filesCount (${processedSize.formatBytes()}/${filesSize.formatBytes()})")
                    ++i
                }
            }
            // Counted only after the file is fully copied, so the counter shows finished files.
            ++processedCount
        }
    }

    private fun externalDirectoryRoots(): Collection<File> {
        val externalDirectories = mutableListOf<File?>()
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state) {
            // From API 19 every external volume is listed; entries may be null, which
            // filterNotNull removes.
            if (Build.VERSION.SDK_INT >= 19) {
                externalDirectories.addAll(context.getExternalFilesDirs(null)
                        ?: arrayOf(context.getExternalFilesDir(null)))
            } else {
                externalDirectories.add(context.getExternalFilesDir(null))
            }
        }
        return externalDirectories
                .filterNotNull()
                .filter { it.exists() && it.isDirectory && it.canRead() }
    }

    private fun countFiles(directory: File) {
        if (directory.exists() && directory.isDirectory && directory.canRead()) {
            // listFiles returns null on an I/O error, which is treated as an empty directory.
            val files = directory.listFiles() ?: arrayOf()
            for (file in files) {
                if (file.isFile) {
                    ++filesCount
                    filesSize += file.length()
                }
                if (file.isDirectory) countFiles(file)
            }
        }
    }

    /**
     * Uses the same checks as countFiles, so the zipped set matches the counted totals unless
     * files change in between.
     */
    private fun files(directory: File): Collection<File> {
        val fileList = mutableListOf<File>()
        if (directory.exists() && directory.isDirectory && directory.canRead()) {
            val files = directory.listFiles() ?: arrayOf()
            for (file in files) {
                if (file.isFile) fileList.add(file)
                if (file.isDirectory) fileList.addAll(files(file))
            }
        }
        return fileList
    }

}
