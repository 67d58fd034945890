package com.fenletix.logbook.feature.tiles.synchronization

import android.content.Context
import com.apollographql.apollo3.api.Optional
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.synchronization.R
import com.fenletix.logbook.feature.synchronization.synchronization.BackendSynchronization
import com.fenletix.logbook.feature.tiles.realm.ApiKey
import com.fenletix.logbook.graphql.FetchNewApiKeysQuery
import com.fenletix.logbook.graphql.SynchronizeApiKeysMutation
import com.fenletix.logbook.graphql.type.ApiKeySync
import io.realm.kotlin.Realm

/**
 * Configures the generic backend synchronization for ApiKey records. New keys are fetched with
 * FetchNewApiKeysQuery, built from since, skip and limit. When the response has no result,
 * getQueryResult returns an empty node list with a total count of zero instead of null. Progress
 * defaults to a callback that does nothing.
 */
class ApiKeysSynchronization(
    context: Context,
    progress: suspend (String, Int, Int) -> Unit = { _, _, _ -> }
) : BackendSynchronization<
        ApiKey,
        FetchNewApiKeysQuery.Data,
        FetchNewApiKeysQuery.Node,
        SynchronizeApiKeysMutation.Data
        >(
    context = context,
    nameId = R.string.api_key,
    model = ApiKey::class,
    newQuery = { since, skip, limit -> FetchNewApiKeysQuery(since, skip, limit) },
    getQueryResult = { data -> data.result?.let { it.nodes to it.totalCount } ?: (emptyList<FetchNewApiKeysQuery.Node>() to 0) },
    progress = progress
) {

    // Builds the upload mutation from a batch. Keys whose id is null are dropped before mapping,
    // so the mutation can hold fewer entries than the batch. originId and deletedAt are sent as
    // Optional values that are absent when null; for example, a key that was never deleted goes
    // out with deletedAt absent.
    override fun getMutation(batch: List<ApiKey>): SynchronizeApiKeysMutation =
        SynchronizeApiKeysMutation(
            batch
                .mapNotNull { apiKey -> apiKey.id?.let { it to apiKey } }
                .map { (id, apiKey) ->
                    ApiKeySync(
                        id = id.toUUID(),
                        originId = Optional.presentIfNotNull(apiKey.originId.toUUID()),
                        name = apiKey.name,
                        key = apiKey.key,
                        createdAt = apiKey.createdAt.toDate(),
                        updatedAt = apiKey.updatedAt.toDate(),
                        deletedAt = Optional.presentIfNotNull(apiKey.deletedAt?.toDate())
                    )
                }
        )

    // Rebuilds local ApiKey objects from the server's copy of the synced batch. When the server
    // returns no originId, the key's own id is used as its origin, so every merged key has a
    // non-null originId. The Realm receiver is not used in this body.
    override fun Realm.mergeSyncedWithLocalDatabase(result: SynchronizeApiKeysMutation.Data): List<ApiKey> =
        result.result.map { synced ->
            ApiKey(
                id = synced.id.toRealmUUID(),
                originId = synced.originId?.toRealmUUID() ?: synced.id.toRealmUUID(),
                name = synced.name,
                key = synced.key,
                createdAt = synced.createdAt.toRealmInstant(),
                updatedAt = synced.updatedAt.toRealmInstant(),
                deletedAt = synced.deletedAt?.toRealmInstant()
            )
        }

    // Converts fetched nodes to entities through the inherited mapToEntities, which pairs each
    // node with its onApiKey fragment. The id comes from the node and the other fields come from
    // the fragment. A missing originId falls back to the node id, as in the merge above.
    override fun List<FetchNewApiKeysQuery.Node>.mapToEntities(realm: Realm): List<ApiKey> =
        mapToEntities { node -> node.onApiKey }.map { (node, apiKey) ->
            ApiKey(
                id = node.id.toRealmUUID(),
                originId = apiKey.originId?.toRealmUUID() ?: node.id.toRealmUUID(),
                name = apiKey.name,
                key = apiKey.key,
                createdAt = apiKey.createdAt.toRealmInstant(),
                updatedAt = apiKey.updatedAt.toRealmInstant(),
                deletedAt = apiKey.deletedAt?.toRealmInstant()
            )
        }
}
