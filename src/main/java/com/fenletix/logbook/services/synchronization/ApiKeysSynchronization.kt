/*
 * Converts API keys between local Realm ApiKey objects and the GraphQL sync types for the generic
 * Synchronization base. The base receives a FetchNewApiKeysQuery factory taking since, first and
 * offset, and an extractor that pairs a page's nodes with totalCount, or yields null when the
 * response has no result. getMutation builds the upload, and the two merge methods rebuild ApiKey
 * objects from the mutation reply and from fetched pages.
 */
package com.fenletix.logbook.services.synchronization

import android.content.Context
import android.content.SyncResult
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.fenletix.logbook.FetchNewApiKeysQuery
import com.fenletix.logbook.SYNCHRONIZE_BATCH_SIZE
import com.fenletix.logbook.SynchronizeApiKeysMutation
import com.fenletix.logbook.model.realm.ApiKey
import com.fenletix.logbook.type.ApiKeySync
import io.realm.Realm
import java.util.Date

class ApiKeysSynchronization(
        context: Context,
        realm: Realm,
        apolloClient: ApolloClient,
        synchronizationTimestamp: Date,
        syncResult: SyncResult = SyncResult(),
        progress: (current: Int, max: Int) -> Unit = { _, _ -> }
) : Synchronization<ApiKey, FetchNewApiKeysQuery.Data, FetchNewApiKeysQuery.Node, SynchronizeApiKeysMutation.Data>(
        context, realm, ApiKey::class, apolloClient,
        { since, first, offset -> FetchNewApiKeysQuery(since, first, offset) },
        { data -> data.result?.let { it.nodes to it.totalCount } },
        synchronizationTimestamp, batchSize = SYNCHRONIZE_BATCH_SIZE, progress = progress, syncResult = syncResult
) {
    // Records missing id, createdAt or updatedAt are skipped without error. For a batch of three
    // keys where one has a null updatedAt, the mutation carries two ApiKeySync entries. Name and
    // key are passed through unchecked, and deletedAt is wrapped with Input.optional.
    override fun getMutation(batch: List<ApiKey>): SynchronizeApiKeysMutation =
            batch.mapNotNull { apiKey -> apiKey.id?.let { it to apiKey } }.mapNotNull { (id, apiKey) ->
                apiKey.createdAt?.let { createdAt ->
                    apiKey.updatedAt?.let { updatedAt ->
                        ApiKeySync(
                                id = id,
                                name = apiKey.name,
                                key = apiKey.key,
                                createdAt = createdAt,
                                updatedAt = updatedAt,
                                deletedAt = Input.optional(apiKey.deletedAt)
                        )
                    }
                }
            }.let { SynchronizeApiKeysMutation(it) }

    // Maps every record in the reply one to one into a new ApiKey with no filtering, so the output
    // is exactly as long as result.result.
    override fun mergeSyncedWithLocalDatabase(result: SynchronizeApiKeysMutation.Data): List<ApiKey> =
            result.result.map { apiKey ->
                ApiKey(
                        id = apiKey.id,
                        name = apiKey.name,
                        key = apiKey.key,
                        createdAt = apiKey.createdAt,
                        updatedAt = apiKey.updatedAt,
                        deletedAt = apiKey.deletedAt
                )
            }

    override fun mergeFetchedWithLocalDatabase(items: List<FetchNewApiKeysQuery.Node?>): List<ApiKey> {
        // Null nodes and nodes whose asApiKey view is null are dropped before mapping, so the
        // returned list may be shorter than items.
        return items.mapNotNull { it?.asApiKey }
                .map { apiKey ->
                    ApiKey(
                            id = apiKey.id,
                            name = apiKey.name,
                            key = apiKey.key,
                            createdAt = apiKey.createdAt,
                            updatedAt = apiKey.updatedAt,
                            deletedAt = apiKey.deletedAt
                    )
                }
    }
}
