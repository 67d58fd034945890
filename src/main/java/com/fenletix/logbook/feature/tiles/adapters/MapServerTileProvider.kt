/*
 * Supplies tiles for one map server. It first reads the image from the server's local MBTiles file
 * through the base provider. If that gives nothing or fails, it downloads the tile from the
 * server's URL template. Read failures are reported to Crashlytics and trigger the download.
 * Download failures return NO_TILE with no report. Providers count as equal when their servers
 * share an id.
 */
package com.fenletix.logbook.feature.tiles.adapters

import android.content.Context
import com.fenletix.android.commons.TILE_SIZE
import com.fenletix.android.map.api.TileProvider
import com.fenletix.android.map.model.Tile
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.fenletix.logbook.feature.tiles.getTileUrl
import com.fenletix.logbook.feature.tiles.model.MapServer
import com.fenletix.logbook.feature.tiles.tilesFile
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.sql.SQLException

class MapServerTileProvider(context: Context,
                            private val mapServer: MapServer,
                            private val url: String)
    : MBTileProvider(context, mapServer.tilesFile(context)) {

    /**
     * readImage takes zoom first, not x. IO, SQL, missing-row and out-of-memory errors all become
     * null here so the download fallback runs. If getTileUrl gives null (zoom out of range or a
     * bad URI), the result is NO_TILE.
     */
    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        val tile: Tile =
                (try {
                    readImage(zoom, x, y)?.let { Tile(it, TILE_SIZE, TILE_SIZE) }
                } catch (ioEx: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(ioEx)
                    null
                } catch (dbEx: SQLException) {
                    FirebaseCrashlytics.getInstance().recordException(dbEx)
                    null
                } catch (nseEx: NoSuchElementException) {
                    FirebaseCrashlytics.getInstance().recordException(nseEx)
                    null
                } catch (oomEx: OutOfMemoryError) {
                    FirebaseCrashlytics.getInstance().recordException(oomEx)
                    null
                })
                // Fall back to downloading the tile from the map server
                ?: mapServer.getTileUrl(context, x, y, zoom)
                        ?.let { uri ->
                            try {
                                // The Firebase Performance wrapper opens the stream so the request
                                // is traced. use closes the stream even when reading throws, and
                                // the whole tile is held in memory.
                                Tile(FirebasePerfUrlConnection.openStream(uri.toURL()).use { it.tile }, TILE_SIZE, TILE_SIZE)
                            } catch (ex: Exception) {
                                TileProvider.NO_TILE
                            }
                        }
                ?: TileProvider.NO_TILE
        return tile
    }

    /**
     * Only the server id counts, so two providers for the same server with different url values
     * are equal.
     */
    override fun equals(other: Any?): Boolean = other is MapServerTileProvider
            && mapServer.id == other.mapServer.id

    /**
     * This matches equals: a null id hashes to 0, and two providers with null ids are equal.
     */
    override fun hashCode(): Int = mapServer.id?.hashCode() ?: 0

    /**
     * Reads the stream to its end into a byte array.
     */
    private val InputStream.tile: ByteArray
        get() = ByteArrayOutputStream().use { outputStream ->
            copyTo(outputStream)
            outputStream.toByteArray()
        }

    companion object {
        private val LOG_TAG = MapServerTileProvider::class.simpleName
    }
}
