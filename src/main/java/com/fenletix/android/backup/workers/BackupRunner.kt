/*
 * Writes the files behind the selected backup options into one zip stream and reports progress
 * through an optional callback. backup resolves the options into source trees, counts their files
 * and bytes up front, then zips each tree. zip lists the files through the recursive files helper
 * and copies each one through a single shared buffer, updating the running counters as it goes.
 * setup must be called before backup for any progress to be reported. The counters and the buffer
 * are instance fields shared by every call.
 */
package com.fenletix.android.backup.workers

import android.content.Context

import com.fenletix.android.backup.R
import com.fenletix.android.backup.countFiles
import com.fenletix.android.backup.isBackupTempFile
import com.fenletix.android.backup.model.BackupOption
import com.fenletix.android.backup.toItems
import com.fenletix.android.support.formatBytes

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackupRunner @Inject constructor(
	@ApplicationContext private val applicationContext: Context
) {

	companion object {
		private const val BUFFER_SIZE = 8192
	}

	/**
	 * The first argument is a percentage, or -1 while the backup is being prepared; the second is
	 * the status text.
	 */
	private var updater: (suspend (Int, CharSequence) -> Unit)? = null

	private var filesCount: Int = 0

	private var filesSize: Long = 0

	private var processedCount: Long = 0

	private var processedSize: Long = 0L

	private val buffer = ByteArray(BUFFER_SIZE)


	fun setup(updater: suspend (Int, CharSequence) -> Unit) = apply {
		this.updater = updater
	}

	suspend fun backup(selected: List<BackupOption>, outputStream: OutputStream) = withContext(Dispatchers.IO) {
		// An option without a path takes precedence over all other selected options
		val sources = selected.firstOrNull { it.path == null }?.toItems(applicationContext)
			?: selected.flatMap { it.toItems(applicationContext) }

		ZipOutputStream(BufferedOutputStream(outputStream)).use { zipOutputStream ->
			updater?.invoke(-1, applicationContext.getString(R.string.backup_preparing_backup))
			// The pair holds the file count and the total bytes, which serve as the denominators
			// in every progress report.
			val count = sources.countFiles()
			filesCount = count.first
			filesSize = count.second
			for ((sourcePath, storagePath, filter) in sources) {
				zip(zipOutputStream, storagePath, sourcePath, filter)
			}
		}
	}

	private suspend fun zip(
		out: ZipOutputStream,
		storage: String,
		root: File,
		filter: FileFilter?
	) =
		withContext(Dispatchers.IO) {
			files(root, filter)
				.filterNot { it.isBackupTempFile() }
				.forEach { file ->
					val path = "$storage${File.separator}${file.absolutePath.substring(root.absolutePath.length + 1)}"
					updater?.invoke(
						Math.floor((100.0 * processedSize) / filesSize).toInt(),
						"$processedCount/$filesCount (${processedSize.formatBytes()}/${filesSize.formatBytes()})"
					)
					val entry = ZipEntry(path)
					out.putNextEntry(entry)

					var len = 0
					var count = 0
					BufferedInputStream(FileInputStream(file), BUFFER_SIZE).use { origin ->
						while (true) {
							len = origin.read(buffer, 0, buffer.size)
							if (len == -1) break
							out.write(buffer, 0, len)
							if (len >= 0) processedSize += len
							// Because count starts at 0, progress is reported on the first chunk
							// and then on every 100th, roughly every 800 KiB with 8192-byte reads.
							if (count++ % 100 == 0) updater?.invoke(
								Math.floor((100.0 * processedSize) / filesSize).toInt(),
								"$processedCount/$filesCount (${processedSize.formatBytes()}/${filesSize.formatBytes()})"
							)
						}
					}
					// This counts only files that have been fully written, so the status text
					// shows completed files.
					processedCount++
				}
		}

	private fun files(directory: File, filter: FileFilter?): Collection<File> {
		val fileTree = mutableListOf<File>()
		// A missing, non-directory or unreadable root yields an empty list, so that source adds no
		// entries.
		if (!directory.exists() || !directory.isDirectory || !directory.canRead()) return fileTree
		// The filter applies at every level, so a subdirectory it rejects is never descended into.
		// A null listing adds nothing.
		directory.listFiles(filter)?.forEach {
			if (it.isFile) fileTree.add(it)
			if (it.isDirectory) fileTree.addAll(files(it, filter))
		}
		return fileTree
	}

}
