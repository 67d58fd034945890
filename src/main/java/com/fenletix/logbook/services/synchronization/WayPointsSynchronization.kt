/*
 * Fills the generic Synchronization base with the WayPoint-specific query, page extractor and
 * conversions. Uploads send each way point's route as its uuid. Both merge paths look up the local
 * Route with one Realm query per way point, matching the id field against the string form of the
 * server's routeId, and build a new WayPoint linked to the route found. For example, a fetched
 * page of three nodes, with one node that is not a way point and one way point whose route is not
 * stored, yields one WayPoint.
 */
package com.fenletix.logbook.services.synchronization

import android.content.Context
import android.content.SyncResult
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.fenletix.logbook.FetchNewWayPointsQuery
import com.fenletix.logbook.SYNCHRONIZE_BATCH_SIZE
import com.fenletix.logbook.SynchronizeWayPointsMutation
import com.fenletix.logbook.model.realm.Route
import com.fenletix.logbook.model.realm.WayPoint
import com.fenletix.logbook.type.WayPointSync
import io.realm.Realm
import java.util.Date

/**
 * Synchronizes WayPoint records with the server through the shared Synchronization flow, fetching
 * new way points in pages of 1000. Each way point belongs to a route, so routes are synchronized
 * first and way points whose route is not stored locally are dropped.
 */
class WayPointsSynchronization(
	context: Context,
	realm: Realm,
	apolloClient: ApolloClient,
	synchronizationTimestamp: Date,
	syncResult: SyncResult = SyncResult(),
	progress: (Int, Int) -> Unit = { _, _ -> }
) : Synchronization<WayPoint, FetchNewWayPointsQuery.Data, FetchNewWayPointsQuery.Node, SynchronizeWayPointsMutation.Data>(
		context,
		realm,
		WayPoint::class,
		apolloClient,
		{ since, offset, limit -> FetchNewWayPointsQuery(since, offset, limit) },
		{ data -> data.result?.let { it.nodes to it.totalCount } },
		synchronizationTimestamp,
		SYNCHRONIZE_BATCH_SIZE,
		syncResult,
		progress
	) {

	// Way points without an id, a route id or timestamps are left out of the mutation
	override fun getMutation(batch: List<WayPoint>): SynchronizeWayPointsMutation =
		SynchronizeWayPointsMutation(batch.mapNotNull { wayPoint ->
			val id = wayPoint.id
			// A way point without a route gives a null routeId and is left out below.
			val routeId = wayPoint.route?.uuid
			// Copying the values into locals lets the null checks smart-cast them for the
			// WayPointSync arguments.
			val createdAt = wayPoint.createdAt
			val updatedAt = wayPoint.updatedAt
			// For example, of three way points where one has no route and one has no createdAt,
			// the mutation carries one.
			if (id != null && routeId != null && createdAt != null && updatedAt != null) {
				WayPointSync(id = id,
				             routeId = routeId,
				             latitude = wayPoint.latitude,
				             longitude = wayPoint.longitude,
				             order = wayPoint.order,
				             createdAt = createdAt,
				             updatedAt = updatedAt,
				             deletedAt = Input.optional(wayPoint.deletedAt))
			} else {
				// mapNotNull drops this null, so the rest of the batch is still sent.
				null
			}
		})

	// Only nodes that resolve to a way point whose route is stored locally are kept.
	override fun mergeFetchedWithLocalDatabase(items: List<FetchNewWayPointsQuery.Node?>): List<WayPoint> =
		items.mapNotNull { it?.asWayPoint }
				.mapNotNull { wayPoint ->
					realm.where(Route::class.java).equalTo("id", wayPoint.routeId.toString()).findFirst()?.let { route ->
						WayPoint(id = wayPoint.id,
						         route = route,
						         latitude = wayPoint.latitude,
						         longitude = wayPoint.longitude,
						         order = wayPoint.order,
						         createdAt = wayPoint.createdAt,
						         updatedAt = wayPoint.updatedAt,
						         deletedAt = wayPoint.deletedAt)
					}
				}

	// Rebuilds local way points from the server's mutation answer using the same mapping as the
	// fetch path.
	override fun mergeSyncedWithLocalDatabase(result: SynchronizeWayPointsMutation.Data): List<WayPoint> =
		result.result.mapNotNull { wayPoint ->
			realm.where(Route::class.java).equalTo("id", wayPoint.routeId.toString()).findFirst()?.let { route ->
				WayPoint(id = wayPoint.id,
				         route = route,
				         latitude = wayPoint.latitude,
				         longitude = wayPoint.longitude,
				         order = wayPoint.order,
				         createdAt = wayPoint.createdAt,
				         updatedAt = wayPoint.updatedAt,
				         deletedAt = wayPoint.deletedAt)
			}
		}
}
