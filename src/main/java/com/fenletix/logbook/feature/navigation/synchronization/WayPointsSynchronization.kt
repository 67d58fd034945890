/*
 * Synchronizes WayPoint records with the GraphQL backend by supplying waypoint-specific
 * conversions to BackendSynchronization, in the same way routes are handled. A waypoint stores a
 * reference to its Route, so both the upload and the download path depend on that link. Outgoing
 * waypoints need a route id before they can be sent. Incoming waypoints look up their route by id
 * in the local Realm and take a detached copy of it. A waypoint whose route is not stored locally
 * is left out, so its route has to be stored before the waypoint.
 */
package com.fenletix.logbook.feature.navigation.synchronization

import android.content.Context
import com.apollographql.apollo3.api.Optional
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import com.fenletix.logbook.feature.synchronization.R
import com.fenletix.logbook.feature.synchronization.synchronization.BackendSynchronization
import com.fenletix.logbook.graphql.FetchNewWayPointsQuery
import com.fenletix.logbook.graphql.SynchronizeWayPointsMutation
import com.fenletix.logbook.graphql.type.WayPointSync
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query

/**
 * A fetch response without a result is unpacked as zero nodes with a total count of zero.
 */
class WayPointsSynchronization(
    context: Context,
    progress: suspend (String, current: Int, total: Int) -> Unit = { _, _, _ -> }
) : BackendSynchronization<WayPoint,
        FetchNewWayPointsQuery.Data,
        FetchNewWayPointsQuery.Node,
        SynchronizeWayPointsMutation.Data>(
    context,
    R.string.waypoints,
    WayPoint::class,
    { updatedSince, limit, offset -> FetchNewWayPointsQuery(updatedSince, limit, offset) },
    { it.result?.let { result -> result.nodes to result.totalCount } ?: (emptyList<FetchNewWayPointsQuery.Node>() to 0) },
    progress
) {
    override fun getMutation(batch: List<WayPoint>): SynchronizeWayPointsMutation =
        SynchronizeWayPointsMutation(batch.mapNotNull { wayPoint ->
            val id = wayPoint.id
            // A waypoint is only uploaded when both its own id and its route's id are set, and any
            // other waypoint is skipped.
            val routeId = wayPoint.route?.id
            if (id != null && routeId != null) {
                WayPointSync(
                    id = id.toUUID(),
                    originId = Optional.presentIfNotNull(wayPoint.originId.toUUID()),
                    routeId = routeId.toUUID(),
                    latitude = wayPoint.latitude,
                    longitude = wayPoint.longitude,
                    order = wayPoint.order,
                    createdAt = wayPoint.createdAt.toDate(),
                    updatedAt = wayPoint.updatedAt.toDate(),
                    deletedAt = Optional.presentIfNotNull(wayPoint.deletedAt?.toDate()),
                )
            } else null
        })

    // Each returned waypoint looks up its Route by routeId in this Realm. copyFromRealm provides
    // an unmanaged copy of the route for the new WayPoint. If no matching route exists, the
    // waypoint is dropped from the result. A missing originId falls back to the waypoint's own id.
    override fun Realm.mergeSyncedWithLocalDatabase(
        result: SynchronizeWayPointsMutation.Data
    ): List<WayPoint> =
        result.result.mapNotNull { wayPoint ->
            query<Route>("id == $0", wayPoint.routeId.toRealmUUID()).first().find()
                ?.let { copyFromRealm(it) }
                ?.let { route ->
                    WayPoint(
                        id = wayPoint.id.toRealmUUID(),
                        originId = (wayPoint.originId ?: wayPoint.id).toRealmUUID(),
                        route = route,
                        latitude = wayPoint.latitude,
                        longitude = wayPoint.longitude,
                        order = wayPoint.order,
                        createdAt = wayPoint.createdAt.toRealmInstant(),
                        updatedAt = wayPoint.updatedAt.toRealmInstant(),
                        deletedAt = wayPoint.deletedAt?.toRealmInstant()
                    )
                }
        }

    // Fetched nodes get the same route lookup against the passed realm, and nodes whose route is
    // missing are dropped. For example, a node whose routeId matches no stored Route produces no
    // WayPoint. The node's id is used as originId when none is given.
    override fun List<FetchNewWayPointsQuery.Node>.mapToEntities(realm: Realm): List<WayPoint> =
        mapToEntities { it.onWayPoint }
            .mapNotNull { (entity, add) ->
                realm.query<Route>("id == $0", add.routeId.toRealmUUID()).first().find()
                    ?.let { realm.copyFromRealm(it) }
                    ?.let { route ->
                        WayPoint(
                            id = (entity.id).toRealmUUID(),
                            originId = (add.originId ?: entity.id).toRealmUUID(),
                            route = route,
                            latitude = add.latitude,
                            longitude = add.longitude,
                            order = add.order,
                            createdAt = add.createdAt.toRealmInstant(),
                            updatedAt = add.updatedAt.toRealmInstant(),
                            deletedAt = add.deletedAt?.toRealmInstant()
                        )
                    }
            }
}
