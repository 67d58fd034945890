/*
 * Serves files, MIME types and one row of column values that callers register in the companion
 * object, keyed by URI or column name. put stores a file and an optional MIME type that openFile
 * and getType later look up by URI. insert copies known columns from ContentValues into the shared
 * data map, and query returns those values as a single-row cursor. Because the maps live in the
 * companion, every provider instance sees the same state.
 */
package com.fenletix.android.support

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

class TestImageContentProvider : ContentProvider() {

  override fun onCreate(): Boolean = true

  /**
   * Only columns listed in COLUMNS are copied, and a column missing from values stores null; the
   * returned Uri is always null.
   */
  override fun insert(uri: Uri, values: ContentValues?): Uri? = values?.let { v ->
    for (s in COLUMNS) {
      data[s] = v.get(s)
    }
    null
  }

  override fun query(uri: Uri,
    projection: Array<out String>?,
    selection: String?,
    selectionArgs: Array<out String>?,
    sortOrder: String?): Cursor? =
    with(MatrixCursor(Array(projection?.size ?: COLUMNS.size) { projection?.get(it) ?: COLUMNS[it] }, 1)) {
      // Each requested column is filled from data by name, so an unknown name yields a null cell.
      addRow(Array(columnCount) { TestImageContentProvider.data[this@with.getColumnName(it)] })
      this
    }

  override fun getType(uri: Uri): String? = TestImageContentProvider.Companion.mimeTypes[uri]

  @Throws(FileNotFoundException::class)
  override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? =
    TestImageContentProvider.Companion.files[uri]?.let { ParcelFileDescriptor.open(it, TestImageContentProvider.Companion.modeToMode(mode)) }

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

  override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

  companion object {

    protected val files = mutableMapOf<Uri, File>()
    protected val mimeTypes = mutableMapOf<Uri, String>()
    val data = mutableMapOf<String, Any?>()

    fun getAuthority(context: Context) = "${context.getPackageInfo().packageName}.test.images"

    fun put(uri: Uri, file: File, mimeType: String? = null) {
      files[uri] = file
      mimeType?.let { mimeTypes[uri] = it }
    }

    /**
     * Leaves data untouched, so inserted column values remain after this call.
     */
    fun clear() {
      files.clear()
      mimeTypes.clear()
    }

    /**
     * Maps a mode string to ParcelFileDescriptor flags; for example, wa becomes write-only, append
     * and create, and any unlisted mode throws IllegalArgumentException.
     */
    protected fun modeToMode(mode: String): Int =
      when (mode) {
        "r" -> ParcelFileDescriptor.MODE_READ_ONLY
        "w", "wt" -> ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_CREATE or
          ParcelFileDescriptor.MODE_TRUNCATE
        "wa" -> ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_APPEND or
          ParcelFileDescriptor.MODE_CREATE
        "rw" -> ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE
        "rwt" -> ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_TRUNCATE or
          ParcelFileDescriptor.MODE_CREATE
        else -> throw IllegalArgumentException("Invalid mode: $mode")
      }

    val COLUMNS = arrayOf("_data", "date_added", "date_modified", "title", "_display_name", "description")
  }
}
