/*
 * Reads map tiles from a local MBTiles file and hands them to the map as Tile objects. getTile
 * wraps readImage, which returns the stored tile bytes, redrawn with reduced opacity when setAlpha
 * was given a value below 1. When no tile is stored, readImage composes one from other zoom levels
 * instead. Lookup, SQL, read and memory errors end as NO_TILE after being logged in debug builds
 * or sent to Crashlytics otherwise. Subclasses reuse readImage and the tiles field.
 */
package com.fenletix.logbook.feature.tiles.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.TILE_SIZE
import com.fenletix.android.map.api.TileProvider
import com.fenletix.android.map.model.Tile
import com.fenletix.android.mbtiles.MBTiles
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.letOrNull
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.sql.SQLException
import java.util.NoSuchElementException

open class MBTileProvider(
    protected val context: Context,
    file: File?,
    possibleObsoleteYOrdering: Boolean = false
) : TileProvider {
    // Empty tile databases are ignored; obsolete Y ordering only applies to files without a known generator
    protected val tiles: MBTiles? = file?.takeIf { it.exists() }?.letOrNull { MBTiles(it) }
        ?.takeIf { it.getTileCount() > 0 }
        ?.apply { obsoleteYOrdering = possibleObsoleteYOrdering && metadata.generator == 0 }

    /**
     * Opacity on a 0 to 255 scale; at the default 255, readImage returns the stored bytes without
     * decoding them.
     */
    private var alpha = DEC_FF

    /**
     * Scales a 0 to 1 fraction to the 0 to 255 scale by truncation, so 0.5 gives 127.
     */
    fun setAlpha(alpha: Float) {
        this.alpha = (alpha * DEC_FF).toInt()
    }

    fun updatable(): Boolean = true
    /**
     * Never throws for the four caught types; each is reported, and the map gets NO_TILE for that
     * position.
     */
    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        return try {
            readImage(zoom, x, y)?.let { Tile(it) } ?: TileProvider.NO_TILE
        } catch (e: NoSuchElementException) {
            if (AppRegistry.DEBUG) {
                Log.println(Log.ERROR, LOG_TAG, (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e))
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            TileProvider.NO_TILE
        } catch (e: SQLException) {
            if (AppRegistry.DEBUG) {
                Log.println(Log.ERROR, LOG_TAG, (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e))
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            TileProvider.NO_TILE
        } catch (e: IOException) {
            if (AppRegistry.DEBUG) {
                Log.println(Log.ERROR, LOG_TAG, (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e))
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            TileProvider.NO_TILE
        } catch (e: OutOfMemoryError) {
            if (AppRegistry.DEBUG) {
                Log.println(Log.ERROR, LOG_TAG, (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e))
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            TileProvider.NO_TILE
        }
    }

    protected fun readImage(zoom: Int, x: Int, y: Int): ByteArray? {
        return tiles?.getTile(zoom, x, y)?.data
            ?.let {
                if (alpha != DEC_FF) {
                    val src = BitmapFactory.decodeByteArray(it, 0, it.size)
                    // The output is always TILE_SIZE square, with the source drawn at the origin,
                    // and is re-encoded as PNG whatever the stored format was.
                    val result = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888)
                    val paint = Paint().apply { this.alpha = this@MBTileProvider.alpha }
                    Canvas(result).drawBitmap(src, 0f, 0f, paint)
                    ByteArrayOutputStream().use { result.compress(Bitmap.CompressFormat.PNG, PNG_QUALITY, it); it.toByteArray() }
                } else {
                    it
                }
            }
            ?: tiles?.composeFromLowerLevels(zoom, x, y, 1..2, 3..10)
    }

    companion object {
        const val PNG_QUALITY = 100
        private const val DEC_FF = 255

        private val LOG_TAG = MBTileProvider::class.simpleName
    }
}
