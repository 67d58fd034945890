/*
 * Connects tile maps to the app. Construction wires everything up: navigation destinations,
 * work-item subtypes for the object mapper, background work handlers for downloads and tile
 * generation, map overlays, menus and UI, and backup directories. Overlays are supplied as creator
 * lambdas that read map servers, files and overlays from Realm through the injected
 * PersistenceHelper when MapRegistry invokes them. Each overlay gets a z-index from a base
 * constant plus its position in the query result. prepare runs a one-time Realm migration on the
 * IO dispatcher.
 */
package com.fenletix.logbook.feature.tiles

import android.content.Context
import com.fenletix.android.backup.BackupRegistry
import com.fenletix.android.download.DownloadWorkItem
import com.fenletix.android.jackson.AndroidObjectMapper
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.map.model.TileOverlay
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.persistence.removeSynchronization
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.support.oneTimeMigration
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.Z_INDEX_MAP_FILE_START
import com.fenletix.logbook.Z_INDEX_MAP_OVERLAY_START
import com.fenletix.logbook.Z_INDEX_MAP_SERVER_BASE
import com.fenletix.logbook.Z_INDEX_MAP_SERVER_PARTIAL_START
import com.fenletix.logbook.feature.tiles.adapters.HighlightTileProvider
import com.fenletix.logbook.feature.tiles.model.GenerateTilesWorkItem
import com.fenletix.logbook.feature.tiles.model.UploadTilesWorkItem
import com.fenletix.logbook.feature.tiles.realm.ApiKey
import com.fenletix.logbook.feature.tiles.realm.MapFile
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import com.fenletix.logbook.feature.tiles.realm.MapServer
import com.fenletix.logbook.feature.tiles.realm.TileServerType
import com.fenletix.logbook.feature.tiles.realm.getApiKey
import com.fenletix.logbook.feature.tiles.realm.normalizedUrls
import com.fenletix.logbook.feature.tiles.realm.tilesFile
import com.fenletix.logbook.feature.tiles.services.GenerateTilesCallable
import com.fenletix.logbook.feature.tiles.services.getMapServerDownloadCallable
import com.fenletix.logbook.feature.tiles.ui.MapOverlayPagerReference
import com.fenletix.logbook.feature.tiles.ui.MapOverlayReference
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.types.TypedRealmObject
import java.io.File
import kotlin.reflect.KClass
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers

@Singleton
class TilesPlugin @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper
) : Plugin, PluginPrepare, RealmPlugin {

    /**
     * Realm model classes this plugin adds to the shared schema.
     */
    override val schema: Set<KClass<out TypedRealmObject>> =
        setOf(ApiKey::class, MapFile::class, MapOverlay::class, MapServer::class)

    init {
        // Binds each screen reference type to the composable that renders it, so navigating with
        // that reference opens the right screen.
        NavigationGraph
            .graph[MapOverlayPagerReference::class] =
            ComposableSingletonsTilesPlugin.lambda_1
        NavigationGraph
            .graph[MapOverlayReference::class] =
            ComposableSingletonsTilesPlugin.lambda_2

        // Registers both work-item classes as subtypes with the shared mapper, so queued items can
        // be stored and restored as their concrete types.
        AndroidObjectMapper.registerSubtypes(GenerateTilesWorkItem::class.java)
        AndroidObjectMapper.registerSubtypes(UploadTilesWorkItem::class.java)

        // Downloads reuse the generic DownloadWorkItem, so the callable list for them comes from
        // getMapServerDownloadCallable.
        ItemProcessingWorker
            .register(DownloadWorkItem::class) { item ->
                getMapServerDownloadCallable(item)
            }
        // One GenerateTilesCallable per item, keyed by the item's uuid, with progress and failure
        // routed back to this plugin.
        ItemProcessingWorker
            .register(GenerateTilesWorkItem::class) { item ->
                listOf(
                    GenerateTilesCallable(
                        context = this.applicationContext,
                        persistenceHelper = this.persistenceHelper,
                        uuid = item.uuid,
                        onProgress = this::onProgress,
                        onFailed = this::onFailed
                    )
                )
            }

        // Only registrations happen here; the Realm queries inside each creator run later, when
        // MapRegistry calls it.
        registerMapServers()
        registerMapFiles()
        registerMapOverlays()
        registerMapDownloadOverlayAndUi()

        BackupRegistry.registerDirectory(
            key = "map_servers",
            titleId = R.string.map_servers,
            path = "Maps",
            forRemote = false
        )
        BackupRegistry.registerDirectory(
            key = "map_files",
            titleId = R.string.map_servers_local,
            path = "MapFiles",
            forRemote = false
        )
        // Both overlay entries point at the Overlays folder and are split only by their filters:
        // .jpg files here, .mbtiles databases and their -journal files below.
        BackupRegistry.registerDirectory(
            key = "map_overlays",
            titleId = R.string.map_overlays,
            path = "Overlays",
            forRemote = false,
            filter = { it.endsWith(".jpg") }
        )
        BackupRegistry.registerDirectory(
            key = "map_overlays_mbtiles",
            titleId = R.string.map_overlays_mbtiles,
            path = "Overlays",
            forRemote = false,
            filter = { it.endsWith(".mbtiles") || it.endsWith(".mbtiles-journal") }
        )
    }

    /**
     * Method injection makes Hilt call this after construction. super<Plugin> picks Plugin's
     * implementation explicitly because the class has several supertypes.
     */
    @Inject
    override fun register() = super<Plugin>.register()

    override suspend fun cleanup() = super<Plugin>.cleanup()

    override suspend fun prepare() {
        // The migration is run under the name given. Its write strips synchronization from the
        // three synced model classes.
        oneTimeMigration(
            context = context,
            dispatcher = Dispatchers.IO,
            name = "remove-synchronization"
        ) {
            persistenceHelper.realm.write {
                removeSynchronization(ApiKey::class, MapOverlay::class, MapServer::class)
            }
        }
    }

    private fun registerMapServers() {
        // Each server type starts at its own z-index base, and servers of that type are stacked
        // above it by list position. For example, the third OVERLAY server returned gets 200f + 2
        // = 202f.
        MapRegistry.registerOverlay(
            creator = {
                listOf(
                    TileServerType.BASE to Z_INDEX_MAP_SERVER_BASE,
                    TileServerType.PARTIAL to Z_INDEX_MAP_SERVER_PARTIAL_START,
                    TileServerType.OVERLAY to 200f
                ).flatMap { (tileServerType, zIndex) ->
                    persistenceHelper.realm.fetchMapServers(tileServerType, true)
                        .mapIndexed { index, mapServer ->
                            TileOverlay(
                                name = mapServer.name,
                                urls = mapServer.normalizedUrls(mapServer.getApiKey(persistenceHelper)),
                                file = mapServer.tilesFile(context),
                                zIndex = zIndex + index
                            )
                        }
                }
            }
        )
    }

    private fun registerMapFiles() {
        MapRegistry.registerOverlay(
            creator = {
                persistenceHelper.realm.fetchMapFiles(true)
                    .mapNotNull { mapFile ->
                        File(mapFile.file).takeIf { it.exists() }
                    }
                    .mapIndexed { index, it ->
                        TileOverlay(name = it.name, file = it, zIndex = Z_INDEX_MAP_FILE_START + index)
                    }
            }
        )
    }

    private fun registerMapOverlays() {
        MapRegistry.registerMenu(
            item = ComposableSingletonsTilesPlugin.lambda_3
        )
        MapRegistry.registerOverlay(
            creator = {
                persistenceHelper.realm.fetchMapOverlays(true)
                    .mapNotNull { overlay ->
                        overlay.tilesFile(context)?.let { overlay.name to it }
                    }
                    .mapIndexed { index, (name, file) ->
                        TileOverlay(name = name, file = file, zIndex = Z_INDEX_MAP_OVERLAY_START + index)
                    }
            }
        )
    }

    private fun registerMapDownloadOverlayAndUi() {
        // Menu, UI and overlay are all registered under MAP_CONCERN_FEATURE_TILES_DOWNLOAD, so
        // they appear together only in that map context.
        MapRegistry.registerMenu(
            feature = MAP_CONCERN_FEATURE_TILES_DOWNLOAD,
            item = ComposableSingletonsTilesPlugin.lambda_4
        )
        MapRegistry.registerUi(
            feature = MAP_CONCERN_FEATURE_TILES_DOWNLOAD,
            composable = ComposableSingletonsTilesPlugin.lambda_5
        )
        MapRegistry.registerOverlay(
            feature = MAP_CONCERN_FEATURE_TILES_DOWNLOAD,
            creator = { mapContext ->
                val mapServer = mapContext.arguments.firstOrNull()
                    ?.toUuidOrNull()
                    ?.let { uuid ->
                        persistenceHelper.realm
                            .query(MapServer::class, "id = $0", uuid)
                            .first()
                            .find()
                    }
                mapServer?.let {
                    // The single highlight layer uses 299f, which places it above the OVERLAY
                    // server range that starts at 200f as long as there are fewer than 99 such
                    // servers.
                    listOf(
                        TileOverlay(
                            name = mapServer.name,
                            provider = HighlightTileProvider(
                                context = context,
                                mapServer = mapServer
                            ),
                            zIndex = 299f
                        )
                    )
                } ?: emptyList()
            }
        )
    }

    companion object {

        /**
         * Feature key shared by the download menu, UI and overlay registrations above.
         */
        const val MAP_CONCERN_FEATURE_TILES_DOWNLOAD = "mapConcernFeatureTilesDownload"

        const val DOWNLOAD_TYPE_TILES = "Tiles"
    }
}
