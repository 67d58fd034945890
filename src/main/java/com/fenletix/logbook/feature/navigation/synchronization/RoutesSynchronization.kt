/*
 * Synchronizes Route records between the local Realm database and a GraphQL backend by plugging
 * route-specific conversions into BackendSynchronization. The constructor gives the superclass a
 * label resource, the entity class, a factory for the paged fetch query and a function that
 * unpacks a fetch response into its nodes and total count. The three overrides convert routes into
 * the upload mutation and turn mutation results and fetched nodes back into Route objects,
 * switching between server UUID and date types and Realm UUID and instant types.
 */
package com.fenletix.logbook.feature.navigation.synchronization

import android.content.Context
import com.apollographql.apollo3.api.Optional
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.synchronization.R
import com.fenletix.logbook.feature.synchronization.synchronization.BackendSynchronization
import com.fenletix.logbook.graphql.FetchNewRoutesQuery
import com.fenletix.logbook.graphql.SynchronizeRoutesMutation
import com.fenletix.logbook.graphql.type.RouteSync
import io.realm.kotlin.Realm

/**
 * The response unpacker reads a missing result as an empty node list with a total count of zero,
 * so it does not fail.
 */
class RoutesSynchronization(
    context: Context,
    progress: suspend (name: String, current: Int, total: Int) -> Unit = { _, _, _ -> }
) : BackendSynchronization<Route,
        FetchNewRoutesQuery.Data,
        FetchNewRoutesQuery.Node,
        SynchronizeRoutesMutation.Data>(
    context,
    R.string.routes,
    Route::class,
    { updatedSince, limit, offset -> FetchNewRoutesQuery(updatedSince, limit, offset) },
    { it.result?.let { result -> result.nodes to result.totalCount } ?: (emptyList<FetchNewRoutesQuery.Node>() to 0) },
    progress
) {
    // Routes whose id is null are dropped by mapNotNull and never uploaded.
    // Optional.presentIfNotNull leaves originId and deletedAt absent from the request when their
    // converted value is null.
    override fun getMutation(batch: List<Route>): SynchronizeRoutesMutation =
        SynchronizeRoutesMutation(batch.mapNotNull { route ->
            route.id?.let { id ->
                RouteSync(
                    id = id.toUUID(),
                    originId = Optional.presentIfNotNull(route.originId.toUUID()),
                    name = route.name,
                    description = route.description,
                    type = route.type,
                    createdAt = route.createdAt.toDate(),
                    updatedAt = route.updatedAt.toDate(),
                    deletedAt = Optional.presentIfNotNull(route.deletedAt?.toDate()),
                )
            }
        })

    // When the server returns no originId, the route's own id is used as its origin, so id A with
    // originId null becomes a Route with originId A.
    override fun Realm.mergeSyncedWithLocalDatabase(result: SynchronizeRoutesMutation.Data): List<Route> =
        result.result.map { route ->
            Route(
                id = route.id.toRealmUUID(),
                originId = (route.originId ?: route.id).toRealmUUID(),
                name = route.name,
                description = route.description,
                type = route.type,
                createdAt = route.createdAt.toRealmInstant(),
                updatedAt = route.updatedAt.toRealmInstant(),
                deletedAt = route.deletedAt?.toRealmInstant(),
            )
        }

    // Each pair supplies the id from its first part and the route fields from its second part, and
    // it uses the same originId fallback as the merge.
    override fun List<FetchNewRoutesQuery.Node>.mapToEntities(realm: Realm): List<Route> =
        mapToEntities { it.onRoute }
            .map { (entity, add) ->
                Route(
                    id = entity.id.toRealmUUID(),
                    originId = (add.originId ?: entity.id).toRealmUUID(),
                    name = add.name,
                    description = add.description,
                    type = add.type,
                    createdAt = add.createdAt.toRealmInstant(),
                    updatedAt = add.updatedAt.toRealmInstant(),
                    deletedAt = add.deletedAt?.toRealmInstant(),
                )
            }
}
