/*
 * Turns a backup option into (directory, name, filter) triples and totals the file count and byte
 * size under them. toItems chooses the roots from the option's path: the parent of the app's files
 * dir, named "private", or the external files roots found by externalDirectoryRoots. countFiles
 * then walks each directory recursively, applying the filter at every level and leaving out backup
 * temp files.
 */
package com.fenletix.android.backup

import android.content.Context
import android.os.Environment
import com.fenletix.android.backup.model.BackupOption
import java.io.File
import java.io.FileFilter
import java.io.FileNotFoundException

/**
 * With a null path the option's filter is not applied, and external entries use each root's
 * parent. With two roots the names are "private", "0" and "1".
 */
fun BackupOption.toItems(context: Context): List<Triple<File, String, FileFilter?>> {
    // Throws FileNotFoundException when the files dir has no parent.
    val parent = context.filesDir.parentFile ?: throw FileNotFoundException("${context.filesDir} has no parent")
    return if (path == null) {
        listOf(Triple(parent, "private", null))
                .plus(externalDirectoryRoots(context)
                        .asSequence()
                        .mapNotNull { it.parentFile }
                        .mapIndexed { i, file -> Triple(file, i.toString(), null) }
                        .toList())
    } else {
        // Directories always pass so that their content can be filtered
        val fileFilter = filter?.let { nameFilter ->
            FileFilter { it.isDirectory || nameFilter(it.name) }
        }
        when (path) {
            "private" -> listOf(Triple(parent, "private", fileFilter))
            else -> {
                // With path "logs" and two roots this gives names "0/logs" and "1/logs". Resolved
                // dirs are not checked here, and missing ones count as (0, 0).
                externalDirectoryRoots(context)
                        .asSequence()
                        .mapIndexed { index, root -> Pair(index, root.resolve(path)) }
                        .map { (index, dir) -> Pair("$index/$path", dir) }
                        .map { (name, dir) -> Triple(dir, name, fileFilter) }
                        .toList()
            }
        }
    }
}

/**
 * Adds the count and size of every item; an empty list gives (0, 0).
 */
fun List<Triple<File, String, FileFilter?>>.countFiles(): Pair<Int, Long> = this
        .map { (dir, _, fileFilter) -> countFiles(dir, fileFilter) }
        .fold(Pair(0, 0L)) { (totalCount, totalSize), (count, size) ->
            Pair(totalCount + count, totalSize + size) }

/**
 * Missing, non-directory or unreadable dirs, and a null listFiles result, all give (0, 0).
 */
private fun countFiles(directory: File, filter: FileFilter?): Pair<Int, Long> = if (directory.exists() && directory.isDirectory && directory.canRead())
    directory
            .listFiles(filter)
            ?.map { file -> when {
                // A name such as "backup-1.tmp" is skipped, so it adds nothing to either total.
                file.isFile && !file.isBackupTempFile() -> Pair(1, file.length())
                file.isDirectory -> countFiles(file, filter)
                else -> Pair(0, 0L)
            } }
            ?.reduceOrNull { (sumCountStatic, sumSizeStatic), (countStatic, sizeStatic) -> Pair(sumCountStatic + countStatic, sumSizeStatic + sizeStatic) }
            ?: Pair(0, 0L)
else
    Pair(0, 0L)

fun File.isBackupTempFile(): Boolean = name.startsWith("backup-") && name.endsWith(".tmp")

private fun externalDirectoryRoots(context: Context): List<File> {
    // When storage is not mounted, no external roots are returned at all.
    val files = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
        context.getExternalFilesDirs(null) ?: arrayOf(context.getExternalFilesDir(null))
    } else arrayOf()

    // Null entries are dropped, and so are dirs that don't exist or can't be read.
    return files
            .asSequence()
            .filterNotNull()
            .filter { it.exists() && it.isDirectory && it.canRead() }
            .toList()
}
