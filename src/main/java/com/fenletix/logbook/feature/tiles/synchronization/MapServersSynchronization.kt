/*
 * Keeps the user's map servers in step with the backend by plugging MapServer-specific hooks into
 * the generic BackendSynchronization base. Locally created servers are picked oldest first and
 * sent in batches as a GraphQL mutation. The records the backend returns, and the nodes fetched
 * page by page, are merged back into objects that are either copied out of Realm by id or newly
 * created. Because every merged object is an unmanaged copy, its fields can be overwritten freely.
 * Once entities are deleted, the tile files of servers marked deleted are removed, and any file
 * that cannot be removed is reported.
 */
package com.fenletix.logbook.feature.tiles.synchronization

import android.content.Context
import android.util.Log
import com.apollographql.apollo3.api.Optional
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.feature.synchronization.synchronization.BackendSynchronization
import com.fenletix.logbook.feature.tiles.R
import com.fenletix.logbook.feature.tiles.realm.MapServer
import com.fenletix.logbook.feature.tiles.realm.mirrors
import com.fenletix.logbook.feature.tiles.realm.tilesFile
import com.fenletix.logbook.feature.tiles.realm.type
import com.fenletix.logbook.graphql.FetchNewMapServersQuery
import com.fenletix.logbook.graphql.SynchronizeMapServersMutation
import com.fenletix.logbook.graphql.type.MapServerSync
import com.fenletix.logbook.graphql.type.TileServerType
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.Sort

/**
 * progress defaults to a no-op. getQueryResult returns the page's nodes with totalCount, or an
 * empty list and 0 when the response has no result.
 */
class MapServersSynchronization(context: Context, progress: suspend (String, Int, Int) -> Unit = { _, _, _ -> }) :
    BackendSynchronization<MapServer, FetchNewMapServersQuery.Data, FetchNewMapServersQuery.Node, SynchronizeMapServersMutation.Data>(
        context,
        nameId = R.string.map_servers_base,
        model = MapServer::class,
        newQuery = { since, page, size -> FetchNewMapServersQuery(since, page, size) },
        getQueryResult = { data -> data.result?.let { it.nodes to it.totalCount } ?: (emptyList<FetchNewMapServersQuery.Node>() to 0) },
        progress = progress
    ) {

    companion object {
        /**
         * Used only in debug builds, to log tile files that could not be deleted.
         */
        private val LOG_TAG = MapServersSynchronization::class.simpleName
    }

    // System servers are never uploaded. Sorting by createdAt ascending sends older records before
    // newer ones, so batches follow creation order.
    override fun Realm.findAllToSynchronize(): RealmQuery<MapServer> =
        query(MapServer::class, "system == false")
            .sort("createdAt", Sort.ASCENDING)

    // Servers with a null id are dropped before mapping. The type is matched by comparing the enum
    // name with rawValue, and an unknown name falls back to BASE. isPublic is always sent as
    // false. Blank mirrors are discarded before joining, so ["a", " ", "b"] becomes "a;b".
    override fun getMutation(batch: List<MapServer>): SynchronizeMapServersMutation =
        SynchronizeMapServersMutation(
            batch
                .mapNotNull { server -> server.id?.let { id -> id to server } }
                .map { (id, server) ->
                    MapServerSync(
                        id = id.toUUID(),
                        originId = Optional.presentIfNotNull(server.originId.toUUID()),
                        name = server.name,
                        url = server.url,
                        order = server.order,
                        type = TileServerType.entries.firstOrNull { it.rawValue == server.type.name } ?: TileServerType.BASE,
                        isPublic = false,
                        zoomMin = Optional.presentIfNotNull(server.zoomMin),
                        zoomMax = Optional.presentIfNotNull(server.zoomMax),
                        downloadable = server.downloadable,
                        downloadUrl = Optional.presentIfNotNull(server.downloadUrl),
                        mirrors = server.mirrors.filter { it.isNotBlank() }.joinToString(";"),
                        retina = server.retina,
                        attribution = server.attribution,
                        createdAt = server.createdAt.toDate(),
                        updatedAt = server.updatedAt.toDate(),
                        deletedAt = Optional.presentIfNotNull(server.deletedAt?.toDate())
                    )
                }
        )

    // Each returned record replaces every synced field of the local server with the same id. When
    // no local server has that id, a new one is created. copyFromRealm yields an unmanaged object,
    // so apply can change it outside a write transaction.
    override fun Realm.mergeSyncedWithLocalDatabase(
        result: SynchronizeMapServersMutation.Data
    ): List<MapServer> = result.result.map { synced ->
        // Try to get the original map server (otherwise create a new one). Update the fields
        (query(MapServer::class, "id == $0", synced.id.toRealmUUID()).first()
            .find()
            ?.let { copyFromRealm(it) }
            ?: MapServer(id = synced.id.toRealmUUID()))
            .apply {
                // A missing originId falls back to the record's own id, so originId is never null
                // after a merge.
                originId = synced.originId?.toRealmUUID() ?: synced.id.toRealmUUID()
                name = synced.name
                url = synced.url
                order = synced.order
                // The raw backing fields take the backend's strings unchanged, with no enum lookup
                // or mirror splitting at this point.
                _type = synced.type.rawValue
                zoomMin = synced.zoomMin
                zoomMax = synced.zoomMax
                downloadable = synced.downloadable
                downloadUrl = synced.downloadUrl
                _mirrors = synced.mirrors
                retina = synced.retina
                attribution = synced.attribution
                createdAt = synced.createdAt.toRealmInstant()
                updatedAt = synced.updatedAt.toRealmInstant()
                deletedAt = synced.deletedAt?.toRealmInstant()
            }
    }

    // The base mapToEntities pairs each node with the part chosen by onMapServer. Each pair is
    // merged exactly like a mutation result, looking up the local server by the node's id.
    override fun List<FetchNewMapServersQuery.Node>.mapToEntities(realm: Realm) =
        mapToEntities { it.onMapServer }
            .map { (node, server) ->
                (realm.query(MapServer::class, "id == $0", node.id.toRealmUUID()).first()
                    .find()
                    ?.let { realm.copyFromRealm(it) }
                    ?: MapServer(id = node.id.toRealmUUID()))
                    .apply {
                        // Same fallback as the mutation merge: without an originId, the node's own
                        // id is used.
                        originId = server.originId?.toRealmUUID() ?: node.id.toRealmUUID()
                        name = server.name
                        url = server.url
                        order = server.order
                        _type = server.type.rawValue
                        zoomMin = server.zoomMin
                        zoomMax = server.zoomMax
                        downloadable = server.downloadable
                        downloadUrl = server.downloadUrl
                        _mirrors = server.mirrors
                        retina = server.retina
                        attribution = server.attribution
                        createdAt = server.createdAt.toRealmInstant()
                        updatedAt = server.updatedAt.toRealmInstant()
                        deletedAt = server.deletedAt?.toRealmInstant()
                    }
            }

    // The sequence is lazy, so the delete() call inside filter runs only when forEach pulls each
    // element. Only servers with deletedAt set, a non-null tiles file, and a file that exists but
    // fails to delete produce an exception.
    override val onAfterDelete: (List<MapServer>) -> Unit = { entities ->
        entities
            .asSequence()
            .filter { it.deletedAt != null }
            .mapNotNull { it.tilesFile(context) }
            .filter { it.exists() && it.delete().not() }
            .map { RuntimeException("Cannot delete ${it.absolutePath}!") }
            .forEach {
                // Debug builds log the failure locally. Other builds record it in Crashlytics as a
                // non-fatal exception, so cleanup continues for the remaining files.
                if (AppRegistry.DEBUG) Log.e(LOG_TAG, it.message, it)
                else FirebaseCrashlytics.getInstance().recordException(it)
            }
    }
}
