/*
 * Downloads map tiles from a stored map server into an MBTiles store. With bounds it fetches every
 * tile inside them across the usable zoom range; without bounds it fetches again every tile
 * already in the store. doWork loads the server record, sets the analytics parameters and computes
 * the total, then one of two loops passes each tile coordinate to downloadTile. downloadTile keeps
 * the first transparent tile as an in-memory reference and never saves tiles identical to it.
 * Progress is reported every PROCESSED_PRIME tiles, and once the server is found onFinish runs
 * however the work ends.
 */
package com.fenletix.logbook.feature.tiles.services

import android.content.Context
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.fenletix.android.download.DownloadCallable
import com.fenletix.android.download.DownloadWorkItem
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.mbtiles.MBTiles
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.image.isTransparent
import com.fenletix.android.ui.compose.navigation.NavigationAction
import com.fenletix.logbook.feature.tiles.model.TilesRange
import com.fenletix.logbook.feature.tiles.model.latLngBounds
import com.fenletix.logbook.feature.tiles.realm.MapServer
import com.fenletix.logbook.feature.tiles.realm.getTileUrls
import com.fenletix.logbook.feature.tiles.realm.type
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

class DownloadMapServerTilesCallable(
    context: Context,
    private val persistenceHelper: PersistenceHelper,
    private val item: DownloadWorkItem,
    private val tiles: MBTiles,
    onProgress: suspend (UUID, Long, Long, Boolean, String?, String?, NavigationAction?) -> Unit,
    onFailed: suspend (Int, String, String?) -> Unit,
    private val onFinish: () -> Unit
) : DownloadCallable(context, item.uuid, isIEC = false, onProgress = onProgress, onFailed = onFailed) {

    /**
     * Null selects refresh mode over the stored tiles; non-null selects area download and also
     * lets downloadTile skip tiles already stored.
     */
    private val bounds: LatLngBounds? = item.latLngBounds

    override var firebaseAnalyticsParams = emptyMap<String, Any>()

    /**
     * Set once, by the first transparent tile downloaded; that tile is not saved, and later
     * downloads with the same bytes are dropped too.
     */
    private var empty: ByteArray? = null

    override suspend fun doWork() {
        onProgress(0, 0)

        // When no MapServer has the work item's uuid, the work returns after the zero progress
        // report, and onFinish is not called.
        val mapServer = persistenceHelper.realm.query(MapServer::class, "id == $0", uuid.toRealmUUID())
            .first()
            .find()
            ?: return

        firebaseAnalyticsParams = mapOf(
            FirebaseAnalytics.Param.ITEM_NAME to mapServer.name,
            FirebaseAnalytics.Param.ITEM_VARIANT to mapServer.type.name,
            FirebaseAnalytics.Param.SOURCE to (mapServer.downloadUrl ?: mapServer.url),
            FirebaseAnalytics.Param.LEVEL to item.data
        )

        // Computed before the loops start, so intermediate reports always have a fixed
        // denominator.
        val tileCount = getTileCount(mapServer)
        try {
            onProgress(0, tileCount)
            if (bounds == null) {
                refreshTiles(mapServer, tileCount)
            } else {
                downloadTiles(mapServer, bounds, tileCount)
            }
            // Pins progress to the total, because the loops only report when the counter is a
            // multiple of PROCESSED_PRIME.
            onProgress(tileCount, tileCount)
        } finally {
            onFinish()
        }
    }

    private suspend fun refreshTiles(mapServer: MapServer, tileCount: Long) {
        var counter = 0L
        tiles.getTiles().forEach {
            // Checking cancellation before each tile stops a long loop between downloads rather
            // than after it.
            currentCoroutineContext().ensureActive()
            waitForInternetConnection()
            downloadTile(mapServer, it.tileColumn, it.tileRow, it.zoomLevel)
            counter++
            if (counter % PROCESSED_PRIME == 0L) {
                onProgress(counter, tileCount)
            }
        }
    }

    private suspend fun downloadTiles(
        mapServer: MapServer,
        bounds: LatLngBounds,
        tileCount: Long
    ) {
        // Intersects the app and server zoom limits. For example, app 0..20 and server 5..18 give
        // 5..18, while a server at 22..24 gives 22 > 20 and nothing is downloaded.
        val minZoom = max(MapRegistry.zoomMin.toInt(), mapServer.zoomMin)
        val maxZoom = min(MapRegistry.zoomMax.toInt(), mapServer.zoomMax)
        if (minZoom > maxZoom) return

        var counter = 0L
        for (zoom in minZoom..maxZoom) {
            val range = TilesRange(bounds, zoom)
            for (x in range.minX..range.maxX) {
                for (y in range.minY..range.maxY) {
                    currentCoroutineContext().ensureActive()
                    waitForInternetConnection()
                    downloadTile(mapServer, x, y, zoom)
                    counter++
                    if (counter % PROCESSED_PRIME == 0L) {
                        onProgress(counter, tileCount)
                    }
                }
            }
        }
    }

    private fun downloadTile(mapServer: MapServer, x: Int, y: Int, zoom: Int) {
        // Tiles for which the server yields no URLs are skipped silently. When it yields several,
        // a random one is used for each tile.
        val url = mapServer.getTileUrls(x, y, zoom)?.random() ?: return
        // Only area mode skips stored tiles; refresh mode fetches every stored tile again.
        if (bounds != null && tiles.existTile(zoom, x, y)) {
            return
        }
        if (AppRegistry.DEBUG) {
            Log.d(LOG_TAG, "Downloading tile $url...")
        }
        try {
            val bytes = url.openStream().use { it.readBytes() }
            // Only the first transparent tile becomes the reference; a later transparent tile with
            // different bytes is saved normally.
            if (empty == null && bytes.isTransparent()) {
                empty = bytes
                if (AppRegistry.DEBUG) {
                    Log.d(LOG_TAG, "Found empty at zoom=$zoom, x=$x, y=$y")
                }
            } else if (empty?.contentEquals(bytes) == true) {
                if (AppRegistry.DEBUG) {
                    Log.d(LOG_TAG, "Same as empty at zoom=$zoom, x=$x, y=$y")
                }
            } else {
                tiles.saveTile(bytes, zoom, x, y)
                if (AppRegistry.DEBUG) {
                    Log.d(LOG_TAG, "Saving zoom=$zoom, x=$x, y=$y")
                }
            }
        } catch (e: Exception) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, e.localizedMessage ?: e.message ?: e::class.java.simpleName, e)
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Sums TilesRange counts per zoom in the same clamped range, e.g. 4 tiles at zoom 5 plus 16 at
     * zoom 6 gives 20. An empty range makes reduceOrNull null and gives 0, and without bounds it
     * uses the stored tile count.
     */
    private fun getTileCount(mapServer: MapServer): Long {
        return bounds?.let {
            (max(MapRegistry.zoomMin.toInt(), mapServer.zoomMin)..min(MapRegistry.zoomMax.toInt(), mapServer.zoomMax))
                .map { TilesRange(bounds, it).count() }
                .reduceOrNull { acc, i -> acc + i }
                ?: 0L
        } ?: tiles.getTileCount()
    }

    companion object {

        private val LOG_TAG = DownloadMapServerTilesCallable::class.simpleName

        // Progress is reported after every this many processed tiles
        private const val PROCESSED_PRIME = 13

    }

}
