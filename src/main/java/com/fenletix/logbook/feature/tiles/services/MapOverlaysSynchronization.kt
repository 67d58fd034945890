/*
 * Keeps map overlay records in the local Realm database in step with a GraphQL backend, and moves
 * each overlay's image file through a separate network service. The generic base class is
 * configured here to fetch pages of 1000 with since, skip and limit, and it calls the overrides
 * below as hooks. Server records are turned into new MapOverlay objects. Image uploads and
 * downloads run synchronously inside the hooks, and a hook that returns null for an entity drops
 * it from the list it hands back. Failures are reported to Crashlytics instead of being thrown to
 * the caller.
 */
package com.fenletix.logbook.feature.tiles.services

import android.content.Context
import android.content.SyncResult

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.logbook.FetchNewMapOverlaysQuery
import com.fenletix.logbook.SynchronizeMapOverlaysMutation
import com.fenletix.logbook.feature.tiles.imageFile
import com.fenletix.logbook.feature.tiles.model.MapOverlay
import com.fenletix.logbook.feature.tiles.tempFile
import com.fenletix.logbook.feature.tiles.tilesFile
import com.fenletix.logbook.net.prepareFilePart
import com.fenletix.logbook.net.SynchronizationNetworkService
import com.fenletix.logbook.services.synchronization.Synchronization
import com.fenletix.logbook.type.MapOverlaySync

import io.realm.Realm

import java.io.BufferedOutputStream
import java.io.FileOutputStream
import java.util.Date

/**
 * The response lambda pairs the page's nodes with totalCount, and yields null when the query
 * result is null.
 */
class MapOverlaysSynchronization(context: Context,
                                 realm: Realm,
                                 apolloClient: ApolloClient,
                                 private val synchronizationNetworkService: SynchronizationNetworkService,
                                 synchronizationTimestamp: Date,
                                 syncResult: SyncResult = SyncResult(),
                                 progress: (Int, Int) -> Unit = { _, _ -> }) :
    Synchronization<MapOverlay, FetchNewMapOverlaysQuery.Data, FetchNewMapOverlaysQuery.Node, SynchronizeMapOverlaysMutation.Data>(
        context, realm, MapOverlay::class, apolloClient,
        { since, skip, limit -> FetchNewMapOverlaysQuery(since, skip, limit) },
        { it.result?.run { nodes to totalCount } },
        synchronizationTimestamp, 1000, syncResult, progress
    ) {
    // Only overlays with all four bounds, an id, createdAt and updatedAt go into the mutation. For
    // example, a batch of three where one lacks north and another lacks updatedAt sends a single
    // MapOverlaySync.
    override fun getMutation(batch: List<MapOverlay>): SynchronizeMapOverlaysMutation =
        batch.filter { overlay -> overlay.getSouth() != null && overlay.getWest() != null && overlay.getNorth() != null && overlay.getEast() != null }
            .mapNotNull { overlay -> overlay.id?.let { it to overlay } }
            .mapNotNull { (id, overlay) ->
                overlay.createdAt?.let { createdAt -> overlay.updatedAt?.let { updatedAt -> id to (overlay to (createdAt to updatedAt)) } }
            }
            .map { (id, overlayWithDates) ->
                val (overlay, dates) = overlayWithDates
                val (createdAt, updatedAt) = dates
                // The non-null assertions hold because the first filter already dropped overlays
                // with any missing bound.
                MapOverlaySync(id, overlay.getName(), overlay.getSouth()!!, overlay.getWest()!!, overlay.getNorth()!!, overlay.getEast()!!,
                    createdAt, updatedAt, Input.optional(overlay.deletedAt))
            }
            .let { SynchronizeMapOverlaysMutation(it) }

    // Builds a fresh MapOverlay from each returned record by copying its nine fields, without
    // reading any existing local object.
    override fun mergeSyncedWithLocalDatabase(result: SynchronizeMapOverlaysMutation.Data): List<MapOverlay> =
        result.result.map {
            MapOverlay(
                id = it.id,
                name = it.name,
                south = it.south,
                west = it.west,
                north = it.north,
                east = it.east,
                createdAt = it.createdAt,
                updatedAt = it.updatedAt,
                deletedAt = it.deletedAt
            )
        }

    override fun mergeFetchedWithLocalDatabase(items: List<FetchNewMapOverlaysQuery.Node?>): List<MapOverlay> {
        // Null nodes, and nodes whose asMapOverlay is null, are skipped before conversion.
        val converted = items.mapNotNull { it?.asMapOverlay }
        return converted.map {
            MapOverlay(
                id = it.id,
                name = it.name,
                south = it.south,
                west = it.west,
                north = it.north,
                east = it.east,
                createdAt = it.createdAt,
                updatedAt = it.updatedAt,
                deletedAt = it.deletedAt
            )
        }
    }

    // Deleted entities are returned without any upload. For example, given one deleted entity, one
    // without an image file and one whose upload fails, two entities come back.
    override fun onNewerOnDevice(entities: Collection<MapOverlay>): List<MapOverlay> = entities
        .mapNotNull { entity ->
            if (entity.deletedAt != null) entity
            else {
                val uuid = entity.uuid
                val file = entity.imageFile(context)
                // A missing uuid or image file is not an error, so the entity is still returned
                // unchanged. An unsuccessful upload throws, so it drops the entity from the list
                // like any other exception.
                if (uuid != null && file != null) try {
                    synchronizationNetworkService.uploadMapOverlayImage(
                        uuid,
                        prepareFilePart("image", "image/jpeg", file)
                    ).execute().takeIf { it.isSuccessful } ?: throw RuntimeException("Image $uuid upload failed")

                    entity
                } catch (e: Exception) {
                    // Returning null here removes the entity from the result of mapNotNull.
                    FirebaseCrashlytics.getInstance().recordException(e)
                    null
                } else entity
            }
        }

    // The image is downloaded into a temporary file and moved in place only when the whole body was copied
    override fun onBeforeUpdate(entity: MapOverlay): MapOverlay? = if (entity.deletedAt != null) entity
    else {
        val uuid = entity.uuid
        // Missing parent directories are created. If that fails, the file counts as null and the
        // entity is dropped.
        val tempFile = entity.tempFile(context)?.takeIf { it.parentFile?.run { exists() || mkdirs() } == true }
        val imageFile = entity.imageFile(context)?.takeIf { it.parentFile?.run { exists() || mkdirs() } == true }
        // A missing uuid, temp file or image file returns null, unlike the upload hook, which
        // keeps such entities.
        if (uuid != null && tempFile != null && imageFile != null) try {
            // downloaded holds the byte count returned by copyTo, or null when the response has no
            // body.
            val downloaded = synchronizationNetworkService.downloadMapOverlayImage(uuid)
                .execute()
                .let { response ->
                    if (response.isSuccessful) BufferedOutputStream(FileOutputStream(tempFile), 8192)
                        .use { outputStream ->
                            response.body()
                                ?.byteStream()
                                ?.use { inputStream -> inputStream.copyTo(outputStream) }
                        }
                    else throw RuntimeException(
                        "Image $uuid download failed: (${response.code()}) ${response.message()} " +
                            "to ${tempFile.absolutePath}"
                    ).also { FirebaseCrashlytics.getInstance().recordException(it) }
                }
            // The entity is kept only if the temp file's length equals the bytes copied and the
            // rename succeeds. For example, a 52340-byte copy with a temp file of another length
            // throws.
            if (downloaded != null && tempFile.length() == downloaded && tempFile.renameTo(imageFile))
                entity
            else throw RuntimeException(
                "Image ${tempFile.absolutePath} (${tempFile.length()}B, copied: ${downloaded}B) " +
                    "rename to ${imageFile.absolutePath} failed!"
            ).also { FirebaseCrashlytics.getInstance().recordException(it) }
        } catch (e: Exception) {
            // Any failure in the download or rename ends here and drops the entity.
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        } else null
    }

    // Only entities with deletedAt lose their image and tiles files. Files that are absent are
    // ignored, and a file that exists but cannot be deleted is reported, not thrown.
    override fun onAfterDelete(entities: Collection<MapOverlay>) {
        entities.filter { it.deletedAt != null }
            .flatMap { entity -> listOf(entity.imageFile(context), entity.tilesFile(context)) }
            .filterNotNull()
            .filter { it.exists() && !it.delete() }
            .map { RuntimeException("Cannot delete ${it.absolutePath}!") }
            .forEach { FirebaseCrashlytics.getInstance().recordException(it) }
    }

    companion object {
        private val LOG_TAG = MapOverlaysSynchronization::class.simpleName
    }

}
