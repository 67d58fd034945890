/*
 * Builds the download tasks for a queued "Tiles" work item from the map server stored in Realm
 * under the item's UUID. A server with both a parseable download URL and a local tiles file gets
 * one resumable whole-file download. Any other server gets a tile-by-tile task writing into an
 * MBTiles store. Those stores are cached in tilesWriters per server ID until the task's onFinish
 * closes them, and failures are logged in debug builds or sent to Crashlytics.
 */
package com.fenletix.logbook.feature.tiles.services

import android.content.Context
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.download.DownloadCallable
import com.fenletix.android.download.DownloadFileCallable
import com.fenletix.android.download.DownloadWorkItem
import com.fenletix.android.mbtiles.MBTiles
import com.fenletix.android.mbtiles.model.MetadataBounds
import com.fenletix.android.mbtiles.model.MetadataEntry
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.letOrNull
import com.fenletix.logbook.feature.tiles.model.latLngBounds
import com.fenletix.logbook.feature.tiles.realm.MapServer
import com.fenletix.logbook.feature.tiles.realm.tilesFile

import java.io.File
import java.net.URI
import java.net.URL
import java.util.UUID

import kotlin.collections.emptyMap

private const val LOG_TAG = "DownloadMapServerExt"

// Open tile writers, keyed by map server ID
private val tilesWriters: MutableMap<UUID, MBTiles> = hashMapOf()

/**
 * Returns null for items of another type, for an unknown or ID-less server, or when no task can be
 * built; otherwise it returns a one-element list.
 */
fun ItemProcessingWorker.getMapServerDownloadCallable(item: DownloadWorkItem): List<DownloadCallable>? =
	(item.takeIf { it.type == "Tiles" })
		?.uuid?.let { uuid ->
			persistenceHelper.realm.query(MapServer::class, "id == $0", uuid.toRealmUUID()).first().find()
		}
		?.let { mapServer -> mapServer.id?.let { it to mapServer } }
		?.let { (id, mapServer) ->
			val downloadUrl: URL? = try {
				// A malformed URL string is caught below and treated as no URL, so the item goes
				// down the tile-by-tile branch.
				mapServer.downloadUrl?.let { URI(it).toURL() }
			} catch (e: Exception) {
				if (AppRegistry.DEBUG) {
					Log.e(LOG_TAG, (e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e))
				} else {
					FirebaseCrashlytics.getInstance().recordException(e)
				}
				null
			}
			val mapServerFile: File? = mapServer.tilesFile(applicationContext)
			// If either value is missing, the code falls through to the tile-by-tile branch.
			if (downloadUrl != null && mapServerFile != null)
				listOf(
					DownloadFileCallable(
						context = applicationContext,
						uuid = id.toUUID(),
						url = downloadUrl,
						file = mapServerFile,
						allowResume = true,
						emptyMap(),
						onProgress = this::onProgress,
						onFailed = this::onFailed
					)
				)
			else try {
				// A null writer makes the whole result null. onFinish closes the cached writer and
				// removes it, so the next request for this server opens the file again.
				getTilesWriter(applicationContext, id.toUUID(), mapServer, item.latLngBounds)
					?.let { tilesWriter ->
						listOf(
							DownloadMapServerTilesCallable(
								context = applicationContext,
								persistenceHelper = persistenceHelper,
								item = item,
								tiles = tilesWriter,
								onProgress = this::onProgress,
								onFailed = this::onFailed,
								onFinish = {
									tilesWriters[id.toUUID()]?.close()
									tilesWriters.remove(id.toUUID())
								})
						)
					}
			} catch (e: RuntimeException) {
				if (AppRegistry.DEBUG) {
					Log.e(LOG_TAG, (e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e))
				} else {
					FirebaseCrashlytics.getInstance().recordException(e)
				}
				null
			}
		}

private fun getTilesWriter(context: Context, tileServerId: UUID, mapServer: MapServer, bounds: LatLngBounds?): MBTiles? {
	// Only the first call for an ID opens the file and rewrites its metadata. Later calls return
	// the cached writer unchanged and ignore their bounds.
	if (!tilesWriters.containsKey(tileServerId)) {
		mapServer.tilesFile(context)
			?.letOrNull { MBTiles(it) }
			?.also { tilesWriter ->
				bounds?.let {
					val tilesetBounds = tilesWriter.metadata.tilesetBounds
					// The requested area is merged into the stored bounds, so a second download of
					// a neighbouring area widens them instead of replacing them. Arguments go
					// longitude before latitude, southwest corner first.
					tilesetBounds.extend(MetadataBounds(it.southwest.longitude, it.southwest.latitude, it.northeast.longitude, it.northeast.latitude))
					// A stored generator of 0 clears the existing tiles before the new metadata,
					// marked generator 2, is written.
					if (tilesWriter.metadata.generator == 0)
						tilesWriter.clear()
					// The version is one above the stored one; for example, 3 becomes 4.
					val metadata = MetadataEntry(
						name = "${mapServer.name} tiles",
						type = MetadataEntry.TileSetType.BASE_LAYER,
						version = tilesWriter.metadata.tilesetVersion + 1,
						description = "Tiles for ${mapServer.name} (${mapServer.id})",
						format = MetadataEntry.TileMimeType.PNG,
						bounds = tilesetBounds,
						attribution = "See ${mapServer.url}",
						generator = 2
					)
					// A failed metadata write is only logged, and the writer is still cached and
					// returned.
					try {
						tilesWriter.metadata = metadata
					} catch (e: Exception) {
						if (AppRegistry.DEBUG) {
							Log.e(LOG_TAG, (e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e))
						} else {
							FirebaseCrashlytics.getInstance().recordException(e)
						}
					}
				}
				// The writer is cached even when bounds is null, and then its metadata is left as
				// found.
				tilesWriters[tileServerId] = tilesWriter
			}
	}
	return tilesWriters[tileServerId]
}
