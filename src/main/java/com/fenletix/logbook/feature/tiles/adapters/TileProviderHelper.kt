/*
 * Builds a PNG tile for a zoom/x/y cell from tiles stored at deeper zoom levels of an MBTiles
 * store. The public entry tries each offset in the compose range, stitching the 2^d by 2^d child
 * tiles, scaled down, into one TILE_SIZE bitmap. If no offset yields a tile, it tries the
 * highlight range, filling a square for each child tile that exists. Both builders report any
 * failure through reportException, recycle their bitmap and return null.
 */
package com.fenletix.logbook.feature.tiles.adapters

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.TILE_SIZE
import com.fenletix.android.mbtiles.MBTiles
import com.fenletix.android.support.AppRegistry

import java.io.ByteArrayOutputStream
import java.sql.SQLException
import java.util.NoSuchElementException
import kotlin.math.pow

/**
 * Stitches the child tiles at zoom + d into one bitmap and returns it as PNG bytes, or null when
 * no child exists or drawing fails.
 */
private fun MBTiles.composeFromLowerLevel(zoom: Int, x: Int, y: Int, d: Int): ByteArray? {
	var result: ByteArray?
	val bitmap = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888)
	val canvas = Canvas(bitmap)
	val paint = Paint()
	var valid = false
	// With d = 1, cols = 2 and four children are read; i = 3 gives xx = 1, yy = 1, so tile (2x+1,
	// 2y+1) is drawn at half size in the lower-right quarter.
	val cols = 2.0.pow(d).toInt()
	try {
		for (i in 0 until 2.0.pow(2.0 * d).toInt()) {
			// Integer division, so once cols exceeds TILE_SIZE the size becomes 0 and the scaling
			// call throws; the catch below turns that into null.
			val offset = TILE_SIZE / cols
			val xx = i % cols
			val yy = i / cols
			val tx = (cols * x) + xx
			val ty = (cols * y) + yy
			val tile = getTile(zoom = zoom + d, column = tx, row = ty)
			val data = tile?.data
			// Missing children leave transparent gaps; a single child found is enough to produce a
			// tile.
			if (data != null) {
				val img = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(data, 0, data.size), offset, offset, false)
				canvas.drawBitmap(img, (xx * offset).toFloat(), (yy * offset).toFloat(), paint)
				valid = true
			}
		}

		// Returning null lets firstFromLowerLevel go on to the next offset.
		result = if (valid) {
			ByteArrayOutputStream().let {
				bitmap.compress(Bitmap.CompressFormat.PNG, MBTileProvider.PNG_QUALITY, it)
				val compressed = it.toByteArray()
				it.close()
				compressed
			}
		} else null
	} catch (e: SQLException) {
		reportException(e)
		result = null
	} catch (e: NoSuchElementException) {
		reportException(e)
		result = null
	} catch (e: Exception) {
		reportException(e)
		result = null
	} finally {
		// Runs after compression has copied the pixels into the byte array, so freeing the bitmap
		// here cannot affect the result.
		bitmap.recycle()
	}
	return result
}

/**
 * Fills one square for each child tile that exists at zoom + d, showing where data is present
 * without decoding any images.
 */
private fun MBTiles.composeHighlightFromLowerLevel(zoom: Int, x: Int, y: Int, d: Int): ByteArray? {
	var result: ByteArray?
	val bitmap = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888)
	val canvas = Canvas(bitmap)
	val paint = Paint()
	paint.style = Paint.Style.FILL
	paint.color = Color.parseColor("#30009C00")
	var valid = false
	val dimension = 2.0.pow(d).toInt()
	try {
		val tileCount = 2.0.pow(2.0 * d).toInt()
		val startCol = x * dimension
		// This reduces to x*dimension + dimension - 1; for d = 2 the block spans columns 4x to
		// 4x+3 and rows 4y to 4y+3.
		val endCol = (x * dimension) + ((tileCount - 1) % dimension)
		val startRow = y * dimension
		val endRow = (y * dimension) + ((tileCount - 1) / dimension)
		val tiles = getTiles(zoom + d, startCol, endCol, startRow, endRow, false)
		try {
			tiles.forEach {
				val squareSize = TILE_SIZE / dimension
				// Positions are taken relative to the block's first column and row, so each child
				// maps to its own square.
				val left = (it.tileColumn - startCol) * squareSize.toFloat()
				val top = (it.tileRow - startRow) * squareSize.toFloat()
				canvas.drawRect(left, top, left + squareSize, top + squareSize, paint)
				valid = true
			}
		} finally {
			// Closes the query result even when drawing throws.
			tiles.close()
		}

		result = if (valid) {
			ByteArrayOutputStream().let {
				bitmap.compress(Bitmap.CompressFormat.PNG, MBTileProvider.PNG_QUALITY, it)
				val compressed: ByteArray = it.toByteArray()
				it.close()
				compressed
			}
		} else null
	} catch (e: NoSuchElementException) {
		reportException(e)
		result = null
	} catch (e: SQLException) {
		reportException(e)
		result = null
	} catch (e: Exception) {
		reportException(e)
		result = null
	} finally {
		bitmap.recycle()
	}
	return result
}

private const val LOG_TAG = "TileProviderHelper"

/**
 * Debug builds log the message with its stack trace; other builds record the exception with
 * Crashlytics.
 */
private fun reportException(e: Throwable) {
	if (AppRegistry.DEBUG) {
		Log.println(Log.ERROR, LOG_TAG, (e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n${Log.getStackTraceString(e)}")
	} else FirebaseCrashlytics.getInstance().recordException(e)
}

/**
 * Tries each offset in order and returns the first non-null result.
 */
private fun IntRange.firstFromLowerLevel(zoom: Int, ignoreTill: Int = 0, transform: (Int) -> ByteArray?): ByteArray? {
	this
			.asSequence()
			.filter { ((ignoreTill + 1)..16).contains(zoom + it) }
			.forEach { d ->
				val result = transform(d)
				if (result != null) {
					// A non-local return from the inline forEach, so the remaining levels are
					// never composed.
					return result
				}
			}
	return null
}

/**
 * Composes a tile from various lower levels defined by a range (may be empty if all values are smaller than zero).
 * The range is iterated until the first level could be created.
 *
 * @param zoom zoom level
 * @param x tile x
 * @param y tile y
 * @param composeRange lower levels to use for tile recompiling: level = tile zoom + specified value
 * @param highlightRange lower levels whose existing tiles are highlighted when no tile could be composed
 * @param ignoreTill ignore lower levels than defined here (exclusive)
 * @return array of image bytes
 */
fun MBTiles.composeFromLowerLevels(
		zoom: Int,
		x: Int,
		y: Int,
		composeRange: IntRange? = null,
		highlightRange: IntRange? = null,
		ignoreTill: Int = 0
): ByteArray? =
		composeRange?.firstFromLowerLevel(zoom, ignoreTill) { composeFromLowerLevel(zoom, x, y, it) }
				?: highlightRange?.firstFromLowerLevel(zoom, ignoreTill) { composeHighlightFromLowerLevel(zoom, x, y, it) }
