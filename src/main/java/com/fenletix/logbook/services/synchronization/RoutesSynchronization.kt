/*
 * Fills the generic Synchronization base with the Route-specific pieces. The query factory takes
 * the since timestamp, an offset and a limit. The extractor returns a page's nodes with the total
 * count, or null when the answer has no result. Three overrides convert between local Route
 * records and the server's types: the upload override builds one mutation per batch, and the two
 * merge overrides build new Route objects from server data without reading the local database.
 */
package com.fenletix.logbook.services.synchronization

import android.content.Context
import android.content.SyncResult
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.fenletix.logbook.FetchNewRoutesQuery
import com.fenletix.logbook.SYNCHRONIZE_BATCH_SIZE
import com.fenletix.logbook.SynchronizeRoutesMutation
import com.fenletix.logbook.model.realm.Route
import com.fenletix.logbook.type.RouteSync
import io.realm.Realm
import java.util.Date

/**
 * Synchronizes Route records with the server through the shared Synchronization flow, fetching new
 * routes in pages of 1000.
 */
class RoutesSynchronization(
	context: Context,
	realm: Realm,
	apolloClient: ApolloClient,
	synchronizationTimestamp: Date,
	syncResult: SyncResult = SyncResult(),
	progress: (Int, Int) -> Unit = { _, _ -> }
) : Synchronization<Route, FetchNewRoutesQuery.Data, FetchNewRoutesQuery.Node, SynchronizeRoutesMutation.Data>(
		context,
		realm,
		Route::class,
		apolloClient,
		{ since, offset, limit -> FetchNewRoutesQuery(since, offset, limit) },
		{ data -> data.result?.let { it.nodes to it.totalCount } },
		synchronizationTimestamp,
		SYNCHRONIZE_BATCH_SIZE,
		syncResult,
		progress
	) {

	// Routes without an id or without timestamps are left out of the mutation
	override fun getMutation(batch: List<Route>): SynchronizeRoutesMutation =
		SynchronizeRoutesMutation(batch.mapNotNull { route ->
			val id = route.id
			// Copying the values into locals lets the null check below smart-cast them for the
			// RouteSync arguments.
			val createdAt = route.createdAt
			val updatedAt = route.updatedAt
			// RouteSync needs all three values. For example, a batch of three routes where one
			// lacks updatedAt yields a mutation carrying two routes.
			if (id != null && createdAt != null && updatedAt != null) {
				RouteSync(id = id,
				          name = route.name,
				          description = route.description,
				          type = route.type,
				          createdAt = createdAt,
				          updatedAt = updatedAt,
				          deletedAt = Input.optional(route.deletedAt))
			} else {
				// Returning null lets mapNotNull drop this route while the rest of the batch is
				// still sent.
				null
			}
		})

	// Only nodes that resolve to a route are kept; other node types are dropped.
	override fun mergeFetchedWithLocalDatabase(items: List<FetchNewRoutesQuery.Node?>): List<Route> =
		items.mapNotNull { it?.asRoute }
				.map { route ->
					Route(id = route.id,
					      name = route.name,
					      description = route.description,
					      type = route.type,
					      createdAt = route.createdAt,
					      updatedAt = route.updatedAt,
					      deletedAt = route.deletedAt)
				}

	// Rebuilds local routes from the server's mutation answer using the same mapping as the fetch
	// path.
	override fun mergeSyncedWithLocalDatabase(result: SynchronizeRoutesMutation.Data): List<Route> =
		result.result.map { route ->
			Route(id = route.id,
			      name = route.name,
			      description = route.description,
			      type = route.type,
			      createdAt = route.createdAt,
			      updatedAt = route.updatedAt,
			      deletedAt = route.deletedAt)
		}
}
