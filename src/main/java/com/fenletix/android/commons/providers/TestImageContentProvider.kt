/*
 * Serves test images from in-memory state held in the companion object, so every provider instance
 * and the test code share it. Tests register a file and an optional MIME type per Uri with put,
 * and openFile and getType then look them up by that Uri. insert copies the image columns from
 * ContentValues into the data map, and query returns that map as a single-row cursor whatever the
 * Uri or selection. clear empties the file and MIME maps but leaves data as it is, and update and
 * delete change nothing.
 */
package com.fenletix.android.commons.providers

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore

import java.io.File
import java.io.FileNotFoundException

class TestImageContentProvider : ContentProvider() {

	companion object {

		const val AUTHORITY = "com.fenletix.logbook.test.images"

		val COLUMNS = arrayOf(
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DATE_ADDED,
				MediaStore.Images.Media.DATE_MODIFIED,
				MediaStore.Images.Media.TITLE,
				MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.DESCRIPTION
		)

		/**
		 * Column name to value from the most recent insert. Each insert rewrites all six COLUMNS
		 * keys.
		 */
		val data = mutableMapOf<String, Any?>()

		private val mimeTypes = mutableMapOf<Uri, String>()

		private val files = mutableMapOf<Uri, File>()

		/**
		 * A null mimeType leaves any MIME type already stored for this Uri in place.
		 */
		fun put(uri: Uri, file: File, mimeType: String? = null) {
			files[uri] = file
			if (mimeType != null) {
				mimeTypes[uri] = mimeType
			}
		}

		fun clear() {
			files.clear()
			mimeTypes.clear()
		}

		/**
		 * Converts a ContentProvider mode string into ParcelFileDescriptor flags; for example,
		 * "wa" becomes write-only, append and create. Any other string throws.
		 */
		private fun modeToMode(mode: String): Int = when (mode) {
			"r" -> ParcelFileDescriptor.MODE_READ_ONLY
			"w", "wt" -> ParcelFileDescriptor.MODE_WRITE_ONLY.or(
					ParcelFileDescriptor.MODE_TRUNCATE).or(ParcelFileDescriptor.MODE_CREATE)
			"wa" -> ParcelFileDescriptor.MODE_WRITE_ONLY.or(
					ParcelFileDescriptor.MODE_APPEND).or(ParcelFileDescriptor.MODE_CREATE)
			"rw" -> ParcelFileDescriptor.MODE_READ_WRITE.or(ParcelFileDescriptor.MODE_CREATE)
			"rwt" -> ParcelFileDescriptor.MODE_READ_WRITE.or(
					ParcelFileDescriptor.MODE_TRUNCATE).or(ParcelFileDescriptor.MODE_CREATE)
			else -> throw IllegalArgumentException("Invalid mode: $mode")
		}
	}

	override fun onCreate(): Boolean = true

	override fun insert(uri: Uri, values: ContentValues?): Uri? {
		// ContentValues.get returns null for a missing key, so columns absent from values are
		// stored as null. No row Uri is returned.
		values?.let { v ->
			COLUMNS.forEach { c ->
				data[c] = v[c]
			}
		}
		return null
	}

	override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
			sortOrder: String?): Cursor? {
		// Without a projection all COLUMNS are returned, and a requested name that is not in data
		// yields a null value.
		val cols = projection ?: COLUMNS
		val names = arrayOfNulls<String>(cols.size)
		val values = arrayOfNulls<Any>(cols.size)
		cols.forEachIndexed { index, col ->
			names[index] = col
			values[index] = data[col]
		}

		return MatrixCursor(names, 1).apply { addRow(values) }
	}

	override fun getType(uri: Uri): String? = mimeTypes[uri]

	/**
	 * An unregistered Uri returns null instead of throwing.
	 */
	@Throws(FileNotFoundException::class)
	override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? =
			files[uri]?.let { ParcelFileDescriptor.open(it, modeToMode(mode)) }

	override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

	override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0
}
