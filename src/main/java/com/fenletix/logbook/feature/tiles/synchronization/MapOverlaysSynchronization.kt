/*
 * Synchronizes map overlay records with the backend and keeps each overlay's image file on the
 * device in step with them. The base synchronization is given a paged fetch query and a reader for
 * its nodes and total count. The overrides here convert fetched nodes and mutation results into
 * MapOverlay objects and build the outgoing mutation. They also upload the local image after a
 * device-side record is saved, download the remote image before an update is applied, and delete
 * the image and tiles files of deleted overlays. Failures in file or network work are logged in
 * debug builds and sent to Crashlytics otherwise.
 */
package com.fenletix.logbook.feature.tiles.synchronization

import android.content.Context
import android.util.Log
import com.apollographql.apollo3.api.Optional
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.fs.moveTo
import com.fenletix.android.fs.withTempFile
import com.fenletix.android.injection.ApplicationInjector
import com.fenletix.android.network.SynchronizationNetworkService
import com.fenletix.android.network.prepareFilePart
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.feature.synchronization.exceptions.SynchronizationDownloadException
import com.fenletix.logbook.feature.synchronization.synchronization.BackendSynchronization
import com.fenletix.logbook.feature.tiles.R
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import com.fenletix.logbook.feature.tiles.realm.imageFile
import com.fenletix.logbook.feature.tiles.realm.tilesFile
import com.fenletix.logbook.graphql.FetchNewMapOverlaysQuery
import com.fenletix.logbook.graphql.SynchronizeMapOverlaysMutation
import com.fenletix.logbook.graphql.type.MapOverlaySync
import dagger.hilt.android.EntryPointAccessors
import io.realm.kotlin.Realm
import java.io.FileOutputStream

/**
 * The fetch query is built from since, offset and limit. A response whose result is null reads as
 * no nodes and a total of 0. The progress callback does nothing unless one is passed.
 */
class MapOverlaysSynchronization(
    context: Context,
    progress: suspend (
        description: String, total: Int, progress: Int
    ) -> Unit = { _, _, _ -> }
) : BackendSynchronization<MapOverlay, FetchNewMapOverlaysQuery.Data, FetchNewMapOverlaysQuery.Node, SynchronizeMapOverlaysMutation.Data>(
    context,
    R.string.map_overlays,
    MapOverlay::class,
    { since, offset, limit ->
        FetchNewMapOverlaysQuery(since, offset, limit)
    },
    { response ->
        response.result?.let { result -> result.nodes to result.totalCount } ?: (emptyList<FetchNewMapOverlaysQuery.Node>() to 0)
    },
    progress
) {
    companion object {
        /**
         * Tag used by the debug Log calls below.
         */
        internal val LOG_TAG = MapOverlaysSynchronization::class.simpleName
    }

    // The app's service, assigned at construction, for the image transfers of onNewerOnDevice and
    // onBeforeUpdate.
    lateinit var synchronizationNetworkService: SynchronizationNetworkService

    // Resolves the service through the Hilt entry point on the application, so it is set before
    // any override runs.
    init {
        synchronizationNetworkService = EntryPointAccessors.fromApplication(context, ApplicationInjector::class.java).synchronizationNetworkService()
    }

    // Only overlays with a deletedAt value lose their image and tiles files; other overlays keep
    // them. The sequence is lazy, so each delete is attempted while forEach walks it. Only files
    // that exist and fail to delete become a reported exception.
    override val onAfterDelete: (List<MapOverlay>) -> Unit = { entities ->
        entities.asSequence()
            .filter { it.deletedAt != null }
            .flatMap { listOf(it.imageFile(context), it.tilesFile(context)) }
            .filterNotNull()
            .filter { it.exists() }
            .filter { !it.delete() }
            .map { RuntimeException("Cannot delete ${it.absolutePath}!") }
            .forEach { e ->
                if (AppRegistry.DEBUG) {
                    Log.e(LOG_TAG, e.message, e)
                } else {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
    }

    // The record is saved before the upload, so a failed upload leaves the saved record in place.
    // The exception is reported and not rethrown.
    override val onNewerOnDevice: suspend (MapOverlay, suspend () -> Unit) -> Unit = { entity, save ->
        save()
        if (entity.deletedAt == null) {
            val uuid = entity.id?.toUUID()
            val file = entity.imageFile(context)
            // The upload needs both a UUID and a local image path; a deleted overlay or one
            // missing either is saved without an upload.
            if (uuid != null && file != null) {
                try {
                    val body = prepareFilePart("image", "image/jpeg", file)
                    // The image is sent as a multipart part named "image" with type image/jpeg,
                    // and the request is executed within this call.
                    synchronizationNetworkService.uploadMapOverlayImage(uuid, body).execute().isSuccessful
                } catch (e: Exception) {
                    if (AppRegistry.DEBUG) {
                        val message = e.localizedMessage ?: e.message ?: e.javaClass.simpleName
                        Log.println(Log.ERROR, LOG_TAG, message + "\n" + Log.getStackTraceString(e))
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }

    // Each item of the mutation result becomes a new MapOverlay. A null originId falls back to the
    // item's own id, so a record that is its own origin has originId equal to id.
    override fun Realm.mergeSyncedWithLocalDatabase(result: SynchronizeMapOverlaysMutation.Data): List<MapOverlay> =
        result.result.map { remote ->
            MapOverlay(
                id = remote.id.toRealmUUID(),
                originId = remote.originId?.toRealmUUID() ?: remote.id.toRealmUUID(),
                name = remote.name,
                south = remote.south,
                west = remote.west,
                north = remote.north,
                east = remote.east,
                createdAt = remote.createdAt.toRealmInstant(),
                updatedAt = remote.updatedAt.toRealmInstant(),
                deletedAt = remote.deletedAt?.toRealmInstant()
            )
        }

    // The inherited overload pairs each node with its onMapOverlay fragment. The id comes from the
    // node and every other field comes from the fragment, with the same originId fallback as
    // above.
    override fun List<FetchNewMapOverlaysQuery.Node>.mapToEntities(realm: Realm): List<MapOverlay> =
        mapToEntities { it.onMapOverlay }.map { (node, mapOverlay) ->
            MapOverlay(
                id = node.id.toRealmUUID(),
                originId = mapOverlay.originId?.toRealmUUID() ?: node.id.toRealmUUID(),
                name = mapOverlay.name,
                south = mapOverlay.south,
                west = mapOverlay.west,
                north = mapOverlay.north,
                east = mapOverlay.east,
                createdAt = mapOverlay.createdAt.toRealmInstant(),
                updatedAt = mapOverlay.updatedAt.toRealmInstant(),
                deletedAt = mapOverlay.deletedAt?.toRealmInstant()
            )
        }

    // Entities missing any of the four bounds or the id are left out of the mutation. For example,
    // a batch of three with one null north and one null id sends a single item. The non-null
    // assertions below rely on this filter. originId and deletedAt are sent as absent when null.
    override fun getMutation(batch: List<MapOverlay>): SynchronizeMapOverlaysMutation =
            SynchronizeMapOverlaysMutation(
                items = batch
                    .filter { it.south != null && it.west != null && it.north != null && it.east != null }
                    .mapNotNull { entity -> entity.id?.let { id -> id to entity } }
                    .map { (id, entity) ->
                        MapOverlaySync(
                            id = id.toUUID(),
                            originId = Optional.presentIfNotNull(entity.originId.toUUID()),
                            name = entity.name,
                            south = entity.south!!,
                            west = entity.west!!,
                            north = entity.north!!,
                            east = entity.east!!,
                            createdAt = entity.createdAt.toDate(),
                            updatedAt = entity.updatedAt.toDate(),
                            deletedAt = Optional.presentIfNotNull(entity.deletedAt?.toDate())
                        )
                    }
            )

    // A deleted overlay is returned unchanged with no download. If the image download succeeds,
    // the entity is returned. If id or file is null, or the download fails, the result is null.
    override suspend fun onBeforeUpdate(entity: MapOverlay): MapOverlay? =
        if (entity.deletedAt != null) entity
        else {
            val id = entity.id
            val file = entity.imageFile(context)
            if (id != null && file != null) {
                try {
                    val request = synchronizationNetworkService.downloadMapOverlayImage(id.toUUID())
                    val response = request.execute()
                    if (response.isSuccessful) {
                        // The block's value, which is the entity, becomes the result of the whole
                        // branch.
                        context.withTempFile { val tempFile = this
                            // copied is the byte count from copyTo, or null when the response has
                            // no body.
                            val copied = FileOutputStream(tempFile).buffered().use { out ->
                                response.body()?.byteStream()?.use { `in` ->
                                    `in`.copyTo(out) }
                            }
                            // The move happens only if the temp file's length equals the copied
                            // count, for example 2048 and 2048. A null count never matches, so an
                            // empty body ends in the exception below.
                            if (tempFile.length() == copied && tempFile.moveTo(file)) {
                                // Image downloaded and moved to its place
                                entity
                            } else {
                                throw SynchronizationDownloadException(
                                    "Image ${tempFile.absolutePath} (${tempFile.length()}B, copied: ${copied}B) rename to ${file.absolutePath} failed!"
                                )
                            }
                        }
                    } else {
                        // This exception and the one above are caught by the handler below, so the
                        // caller sees null instead of an exception.
                        throw SynchronizationDownloadException(
                            "Image $id download failed: (${response.code()}) ${response.message()}"
                        )
                    }
                } catch (e: Exception) {
                    if (AppRegistry.DEBUG) {
                        val message = e.localizedMessage ?: e.message ?: e.javaClass.simpleName
                        Log.println(Log.ERROR, LOG_TAG, message + "\n" + Log.getStackTraceString(e))
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    // Any failure, including a file move that did not happen, yields null after it
                    // is reported.
                    null
                }
            } else null
        }
}
