/*
 * Connects BoardCash records to the shared backend synchronization by giving the generic
 * BackendSynchronization four things: a query for fetching new records, a way to read that query's
 * result, a way to build an upload mutation, and mappings from server data back to BoardCash
 * entities. Local records go out through getMutation. What the server returns from that mutation,
 * and any fetched nodes, come back as BoardCash objects through mergeSyncedWithLocalDatabase and
 * mapToEntities. Both return paths use the same field rules.
 */
package com.fenletix.android.feature.cash.synchronization

import android.content.Context
import com.apollographql.apollo3.api.Optional
import com.fenletix.android.feature.cash.realm.BoardCash
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.synchronization.R
import com.fenletix.logbook.feature.synchronization.synchronization.BackendSynchronization
import com.fenletix.logbook.graphql.FetchNewBoardCashQuery
import com.fenletix.logbook.graphql.SynchronizeBoardCashMutation
import com.fenletix.logbook.graphql.type.BoardCashSync
import io.realm.kotlin.Realm

/**
 * The progress callback defaults to a lambda that does nothing. getQueryResult gives null when the
 * response has no result. Otherwise it gives the page's nodes paired with the server's totalCount.
 */
class BoardCashSynchronization(
        context: Context,
        progress: suspend (phase: String, current: Int, total: Int) -> Unit = { _, _, _ -> }
) :
    BackendSynchronization<BoardCash, FetchNewBoardCashQuery.Data, FetchNewBoardCashQuery.Node, SynchronizeBoardCashMutation.Data>(
            context = context,
            nameId = R.string.expenses,
            model = BoardCash::class,
            newQuery = { from, batchSize, offset ->
                FetchNewBoardCashQuery(from, batchSize, offset)
            },
            getQueryResult = { data ->
                data.result
                        ?.let { it.nodes to it.totalCount }
            },
            progress = progress
    ) {
    // Records with a null id are dropped, because mapNotNull discards the null that id?.to(...)
    // yields. For example, a batch of three records where one has no id sends two BoardCashSync
    // entries. Nullable fields wrapped with presentIfNotNull are sent as absent rather than as an
    // explicit null, so an unset deletedAt is left out of the request.
    override fun getMutation(batch: List<BoardCash>): SynchronizeBoardCashMutation =
            SynchronizeBoardCashMutation(
                    batch.mapNotNull { boardCash -> boardCash.id?.to(boardCash) }
                            .map { (uuid, boardCash) ->
                                BoardCashSync(
                                        id = uuid.toUUID(),
                                        originId = Optional.presentIfNotNull(boardCash.originId.toUUID()),
                                        groupType = Optional.presentIfNotNull(boardCash.groupType),
                                        groupId = Optional.presentIfNotNull(boardCash.groupId.toUUID()),
                                        currency = boardCash.currency,
                                        description = boardCash.description,
                                        exchangeRates = Optional.presentIfNotNull(boardCash.exchangeRates),
                                        expenses = Optional.presentIfNotNull(boardCash.expenses),
                                        createdAt = boardCash.createdAt.toDate(),
                                        updatedAt = boardCash.updatedAt.toDate(),
                                        deletedAt = Optional.presentIfNotNull(boardCash.deletedAt?.toDate())
                                )
                            }
            )

    // Rebuilds a BoardCash from each record the mutation returns, in the same order as the
    // response.
    override fun Realm.mergeSyncedWithLocalDatabase(result: SynchronizeBoardCashMutation.Data): List<BoardCash> {
        // If the server omits originId, the record's own id is used instead. groupType and groupId
        // must be present: the !! operators throw a NullPointerException if either is null, which
        // aborts the whole mapping.
        return result.result
                .map { synced ->
                    BoardCash(
                            id = synced.id.toRealmUUID(),
                            originId = synced.originId?.toRealmUUID() ?: synced.id.toRealmUUID(),
                            groupType = synced.groupType!!,
                            groupId = synced.groupId?.toRealmUUID()!!,
                            currency = synced.currency,
                            description = synced.description,
                            exchangeRates = synced.exchangeRates,
                            expenses = synced.expenses,
                            createdAt = synced.createdAt.toRealmInstant(),
                            updatedAt = synced.updatedAt.toRealmInstant(),
                            deletedAt = synced.deletedAt?.toRealmInstant()
                    )
                }
    }

    // Turns fetched query nodes into BoardCash entities. The fields follow the same rules as
    // mergeSyncedWithLocalDatabase.
    override fun List<FetchNewBoardCashQuery.Node>.mapToEntities(realm: Realm): List<BoardCash> {
        // The overload is given the onBoardCash selector and yields pairs of a node and its
        // fragment. The id is read from the node and every other field from the fragment, with
        // originId falling back to the node id.
        return mapToEntities { it.onBoardCash }
                .map { (node, boardCash) ->
                    BoardCash(
                            id = node.id.toRealmUUID(),
                            originId = boardCash.originId?.toRealmUUID() ?: node.id.toRealmUUID(),
                            groupType = boardCash.groupType!!,
                            groupId = boardCash.groupId?.toRealmUUID()!!,
                            currency = boardCash.currency,
                            description = boardCash.description,
                            exchangeRates = boardCash.exchangeRates,
                            expenses = boardCash.expenses,
                            createdAt = boardCash.createdAt.toRealmInstant(),
                            updatedAt = boardCash.updatedAt.toRealmInstant(),
                            deletedAt = boardCash.deletedAt?.toRealmInstant()
                    )
                }
    }
}
