/*
 * Extends the local MBTiles provider with a network fallback: a tile missing from the file is
 * fetched from a randomly chosen URL template in urls. Local read errors are reported and treated
 * as a missing tile, so the download is still tried. A failed or absent download gives NO_TILE.
 */
package com.fenletix.logbook.feature.tiles.adapters

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.fenletix.android.map.api.TileProvider
import com.fenletix.android.map.model.Tile
import com.fenletix.android.map.model.tileUrl
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.toUrlOrNull
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.io.use

class OnlineMBTileProvider(
    context: Context,
    private val urls: List<String>?,
    file: File?
) : MBTileProvider(context, file) {
    /**
     * Unlike the base class, only IOException and OutOfMemoryError are caught here, and they yield
     * null instead of NO_TILE so that the network path runs.
     */
    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        return try {
            readImage(zoom, x, y)?.let { Tile(it) }
        } catch (e: IOException) {
            if (AppRegistry.DEBUG) {
                Log.println(Log.ERROR, LOG_TAG, (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e))
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            null
        } catch (e: OutOfMemoryError) {
            if (AppRegistry.DEBUG) {
                Log.println(Log.ERROR, LOG_TAG, (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e))
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            null
        }
            // Not available locally: download the tile from a random mirror
            ?: urls?.random()
                ?.tileUrl(x, y, zoom)
                ?.toUrlOrNull()
                ?.let { url ->
                    try {
                        // Any exception during the download gives NO_TILE without logging, and the
                        // downloaded bytes are returned but not written to the local file.
                        FirebasePerfUrlConnection.openStream(url).use { stream -> Tile(getTile(stream)) }
                    } catch (e: Exception) {
                        TileProvider.NO_TILE
                    }
                }
            ?: TileProvider.NO_TILE
    }

    /**
     * Buffers the whole stream in memory; the caller's use block closes the stream.
     */
    private fun getTile(inputStream: InputStream) = ByteArrayOutputStream().use {
        inputStream.copyTo(it)
        it.toByteArray()
    }

    companion object {
        private val LOG_TAG = OnlineMBTileProvider::class.simpleName
    }
}
