package com.fenletix.logbook.feature.tiles.services

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.mbtiles.MBTiles
import com.fenletix.android.download.DownloadWorkItem
import com.fenletix.android.google_map.toLatLngBounds
import com.fenletix.android.mbtiles.model.MetadataBounds
import com.fenletix.android.mbtiles.model.MetadataEntry
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.services.LocalBinder
import com.fenletix.android.commons.tasks.CancellableRunnable
import com.fenletix.android.persistence.injection.ApplicationInjector
import com.fenletix.logbook.R
import com.fenletix.logbook.REQUEST_CODE_DOWNLOAD_MAP_CANCEL
import com.fenletix.logbook.feature.tiles.model.MapServer
import com.fenletix.logbook.feature.tiles.model.latLngBounds
import com.fenletix.logbook.feature.tiles.tilesFile
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.services.ItemProcessingService
import com.fenletix.logbook.services.WorkItemRunnable
import dagger.hilt.android.EntryPointAccessors
import com.fenletix.logbook.support.Action
import java.io.File
import java.net.URI
import java.net.URL
import java.util.UUID
import javax.inject.Inject

/**
 * Service that fills a map server's offline area, either by downloading one file for the whole
 * server or by writing tiles for one or more requested areas into a shared MBTiles writer.
 */
class DownloadMapServerAreaService : ItemProcessingService() {
    companion object {
        /**
         * Intent extra holding exactly four doubles in the order southwest latitude, southwest
         * longitude, northeast latitude, northeast longitude; arrays of any other length are
         * ignored by onStart.
         */
        const val ARG_BOUNDS = "bounds"

        /**
         * Preference key prefix, suffixed with "_" and the map server uuid; the stored value lists
         * areas separated by ";", each area being its four numbers joined by
         * PREF_BOUNDS_SEPARATOR, e.g. "10.0,20.0,11.0,21.0;30.0,40.0,31.0,41.0".
         */
        private const val PREF_BOUNDS = "bounds"
        private const val PREF_BOUNDS_SEPARATOR = ","
    }

    @Inject
    protected lateinit var connectivityManager: ConnectivityManager

    @Inject
    protected lateinit var persistenceHelper: PersistenceHelper

    override var binder: IBinder = LocalBinder(this)

    /**
     * Open MBTiles writer per map server uuid, filled by getTilesWriter and emptied when that
     * server's last tile job finishes.
     */
    private var tilesWriters = hashMapOf<UUID, MBTiles>()

    /**
     * Count of tile jobs still pending per map server uuid; onStart adds the number of areas it
     * schedules and each tile job's onFinish subtracts one.
     */
    private val tilesWriterJobs = hashMapOf<UUID, Int>()

    // region Overrides
    override fun onCreate() {
        super.onCreate()
        // Injection must come first, because persistenceHelper is lateinit and reading it before
        // injection throws.
        component.inject(this)
        persistenceHelper.configure()
    }

    override fun onStart(intent: Intent?, startId: Int, uuid: UUID, restore: Boolean): List<CancellableRunnable>? {
        // A four-element array such as [10.0, 20.0, 11.0, 21.0] becomes southwest (10, 20) and
        // northeast (11, 21). The new area is then appended to the stored list through a set, so
        // an area string already stored is not added twice.
        val bounds = intent
            ?.getDoubleArrayExtra(ARG_BOUNDS)
            ?.takeIf { it.size == 4 }
            ?.let {
                LatLngBounds(LatLng(it[0], it[1]), LatLng(it[2], it[3]))
            }
        // Remember the requested area so that it can be restored later
        bounds
            ?.let { b ->
                getSharedPreferences("${PREF_BOUNDS}_$uuid", "")
                    .takeIf { it.isNotEmpty() }
                    .let { it?.split(";")?.toMutableSet() ?: mutableSetOf() }
                    .apply { add(b.let { listOf(it.southwest.latitude, it.southwest.longitude, it.northeast.latitude, it.northeast.longitude) }.joinToString(PREF_BOUNDS_SEPARATOR)) }
                    .also { setSharedPreferences("${PREF_BOUNDS}_$uuid", it.joinToString(";")) }
            }

        // Areas to process are chosen in order: the area from the intent alone; or, when the
        // intent carries an "id" extra, a single null entry meaning no area limit; or, only when
        // restoring, the stored areas. Stored entries without exactly four parseable numbers are
        // dropped, so "1.0,2.0,3.0,4.0;bad" yields one area.
        val boundsList = bounds
            ?.let { listOf(it) }
            ?: intent?.getStringExtra("id")?.let { listOf(null) }
            ?: getSharedPreferences("${PREF_BOUNDS}_$uuid", "")
                .takeIf { restore }
                ?.takeIf { it.isNotEmpty() }
                ?.split(";")
                ?.map { it.split(PREF_BOUNDS_SEPARATOR).mapNotNull { it.toDoubleOrNull() } }
                ?.filter { it.size == 4 }
                ?.map { LatLngBounds(LatLng(it[0], it[1]), LatLng(it[2], it[3])) }


        // Nothing is scheduled (null) unless the server is found and has a uuid, which is why the
        // later mapServer.uuid!! cannot fail on this path.
        return persistenceHelper.fetch(MapServer::class, uuid)
            ?.let { server -> server.uuid?.let { it to server } }
            ?.let { (mapServerId, mapServer) ->
                val downloadUrl: URL? = try {
                    // URI parsing and toURL throw on malformed or relative addresses; the error is
                    // recorded and the server is treated as having no download URL.
                    mapServer.downloadUrl?.let { URI(it).toURL() }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    null
                }
                val tilesFile = mapServer.tilesFile(applicationContext)
                // With both a URL and a target file, a single whole-file download is scheduled and
                // boundsList is not used.
                if (downloadUrl != null && tilesFile != null) {
                    listOf(getDownloadFileCallable(startId, mapServerId, downloadUrl, tilesFile))
                } else {
                    val tilesWriter = getTilesWriter(mapServerId, mapServer, boundsList)
                    if (tilesWriter != null && boundsList != null) {
                        // Adds to any count already pending for the same server, e.g. one job
                        // still running plus two new areas gives 3, so the shared writer stays
                        // open until all three finish.
                        tilesWriterJobs[mapServerId] = (tilesWriterJobs[mapServerId] ?: 0) + boundsList.size
                        boundsList.map { getDownloadMapServerTilesCallable(startId, mapServer, it, tilesWriter) }
                    } else {
                        // No work when there is no writer or no area list.
                        null
                    }
                }
            }
    }

    /**
     * Each finished area removes the first stored entry. "a;b;c" becomes "b;c" and returns false;
     * a lone "a" leaves subList(1, 1) empty, so the key is removed and true is returned. A
     * cancellation also removes the key and returns true, even when areas remain.
     */
    override fun onFinish(startId: Int, uuid: UUID, cancelled: Boolean): Boolean {
        // Drop the first (finished) area and keep the rest
        val remainingBounds: List<String> = getSharedPreferences("${PREF_BOUNDS}_$uuid", "")
            .takeIf { it.isNotEmpty() }
            ?.split(";")
            ?.takeIf { it.isNotEmpty() }
            ?.let { it.subList(1, it.size) }
            ?: emptyList()
        return if (!cancelled && remainingBounds.isNotEmpty()) {
            setSharedPreferences("${PREF_BOUNDS}_$uuid", remainingBounds.joinToString(";"))
            false
        } else {
            removeSharedPreferences("${PREF_BOUNDS}_$uuid")
            true
        }
    }

    /**
     * Wraps the tile download so the outer onFinish can track the per-server job count. The work
     * item carries the area, or no area when bounds is null.
     */
    private fun getDownloadMapServerTilesCallable(startId: Int, mapServer: MapServer, bounds: LatLngBounds?, tilesWriter: MBTiles): CancellableRunnable =
        WorkItemRunnable(DownloadMapServerTilesCallable(
            context = applicationContext,
            persistenceHelper = EntryPointAccessors.fromApplication(applicationContext, ApplicationInjector::class.java).persistenceHelper(),
            item = DownloadWorkItem("Tiles", mapServer.uuid!!).apply { latLngBounds = bounds?.toLatLngBounds() },
            tiles = tilesWriter,
            onProgress = { id, progress, max, iec, _, _, _ -> updateProgress(id, progress, max, iec) },
            onFailed = { _, _, _ -> },
            onFinish = {}),
            onFinish = { uuid, isCancelled ->
                val remainingJobs = (tilesWriterJobs[uuid] ?: 1) - 1
                if (remainingJobs > 0) {
                    // With a count of 3, the count drops to 2 and the writer stays open for the
                    // other jobs.
                    tilesWriterJobs[uuid] = remainingJobs
                } else {
                    // A missing count defaults to 1 and so also lands here: the last job closes
                    // the shared writer and forgets it, so a later onStart opens a fresh one.
                    tilesWriterJobs.remove(uuid)
                    tilesWriters[uuid]?.close()
                    tilesWriters.remove(uuid)
                }
                finish(startId, uuid, isCancelled)
            })

    /**
     * Whole-file download; progress is always reported with iec = true, and completion finishes
     * under the map server uuid.
     */
    private fun getDownloadFileCallable(startId: Int, mapServerId: UUID, downloadUrl: URL, tilesFile: File): DownloadFileCallable =
        DownloadFileCallable(
            context = applicationContext,
            connectivityManager = connectivityManager,
            uuid = mapServerId,
            url = downloadUrl,
            file = tilesFile,
            onProgress = { id, progress, max -> updateProgress(id, progress, max, iec = true) },
            onFinish = { cancelled -> finish(startId, mapServerId, cancelled) })

    private fun getTilesWriter(tileServerId: UUID, mapServer: MapServer, boundsList: Collection<LatLngBounds?>?): MBTiles? {
        // One writer is kept per map server, so several areas of the same server share an open
        // file. It is closed and removed only when the last tile job using it finishes.
        if (!tilesWriters.containsKey(tileServerId)) {
            // A writer is only made when the server has a tiles file; otherwise nothing is stored
            // and null is returned.
            mapServer.tilesFile(applicationContext)?.let { f -> MBTiles(f) }?.also { tilesWriter ->
                if (boundsList != null) {
                    // The existing tileset bounds are widened by every non-null area.
                    // MetadataBounds takes longitude before latitude, so the LatLng values are
                    // reordered here.
                    tilesWriter.metadata.tilesetBounds.let { bounds ->
                        boundsList.filterNotNull()
                            .map { MetadataBounds(it.southwest.longitude, it.southwest.latitude, it.northeast.longitude, it.northeast.latitude) }
                            .forEach { bounds.extend(it) }

                        // When the stored generator value is 0, the writer is cleared before new
                        // metadata is written. The metadata below sets generator to 2.
                        if (tilesWriter.metadata.generator == 0) {
                            tilesWriter.clear()
                        }

                        // Version is the stored tileset version plus one, e.g. 3 becomes 4; the
                        // bounds field uses the widened bounds from above.
                        MetadataEntry(
                            name = "${mapServer.name} tiles",
                            type = MetadataEntry.TileSetType.BASE_LAYER,
                            version = tilesWriter.metadata.tilesetVersion + 1,
                            description = "Tiles for ${mapServer.name} (${mapServer.id})",
                            format = MetadataEntry.TileMimeType.PNG,
                            bounds = bounds,
                            attribution = "See ${mapServer.url}",
                            generator = 2)
                            .also {
                                // A failure to write metadata is only recorded, and the writer is
                                // still kept and used for tiles.
                                try {
                                    tilesWriter.metadata = it
                                } catch (e: Exception) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            }
                    }

                }
                tilesWriters[tileServerId] = tilesWriter
            }
        }
        // Returns the writer already held for this server, or the one just created, or null when
        // no tiles file exists.
        return tilesWriters[tileServerId]
    }

    override fun buildNotification(): NotificationCompat.Builder =
        this.let { ctx ->
            val cancelIntent = Intent(ctx, DownloadMapServerAreaService::class.java).apply { putExtra("cancel", true) }
            // The cancel action sends this service an intent with a "cancel" extra.
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code,
            // and FLAG_IMMUTABLE keeps it from being altered.
            NotificationCompat.Action(R.drawable.ic_menu_close,
                                      getString(android.R.string.cancel),
                                      PendingIntent.getService(this, REQUEST_CODE_DOWNLOAD_MAP_CANCEL, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                .let { notificationAction ->
                    NotificationCompat.Builder(ctx, "channel_task")
                        .setSmallIcon(R.mipmap.ic_launcher_simple)
                        .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_flat))
                        .setTicker(getString(R.string.map_overlay_download_title))
                        .setPriority(NotificationCompat.PRIORITY_MIN)
                        .setShowWhen(false)
                        .setAutoCancel(false)
                        .setOngoing(true)
                        .setContentIntent(Action.SHOW_MAP_OVERLAY_LIST.pendingIntent(this))
                        .addAction(notificationAction)
                }
        }

    /**
     * A negative progress selects the paused layout. The final let discards the builder, so every
     * call returns FLAG_ONLY_ALERT_ONCE.
     */
    override fun onNotification(notificationBuilder: NotificationCompat.Builder,
                                progress: Int,
                                count: Int,
                                displayCount: Int?,
                                progressUnits: String?,
                                countUnits: String?): Int =
        if (progress >= 0) {
            notificationBuilder
                .setContentTitle(getString(R.string.map_overlay_download_title))
                .setProgress(count, progress, count == 0)
                .run {
                    if (count > 0) {
                        // With a display count, the text shows progress and display count with
                        // their units, which default to empty; without one, it shows progress out
                        // of count. Both pick the plural form by itemCount.
                        if (displayCount != null) {
                            setContentText(resources.getQuantityString(R.plurals.map_server_download_file_text,
                                                                       itemCount,
                                                                       itemCount,
                                                                       progress,
                                                                       progressUnits ?: "",
                                                                       displayCount,
                                                                       countUnits ?: ""))
                        } else {
                            setContentText(resources.getQuantityString(R.plurals.map_server_download_text,
                                                                       itemCount,
                                                                       itemCount,
                                                                       progress,
                                                                       count))
                        }
                    } else {
                        // Text is cleared while the total is still unknown.
                        setContentText("")
                    }
                }
        } else {
            // The paused message depends on the large-data preference: when downloads are allowed
            // without Wi-Fi, the pause is explained as missing internet; otherwise as missing
            // Wi-Fi.
            notificationBuilder
                .setContentTitle(getString(R.string.map_overlay_download_paused_title))
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentText(getString(if (ApplicationPreferences.LargeDataWithoutWifi[this]) R.string.map_overlay_download_no_internet_message else R.string.map_overlay_download_no_wifi_message))
                .setProgress(1, 0, true)
                .setContentIntent(Action.SHOW_MAP_OVERLAY_LIST.pendingIntent(this))
        }.let { NotificationCompat.FLAG_ONLY_ALERT_ONCE }
    // endregion
}
