/*
 * Reads a route's waypoints from Realm through one shared query. That query drops soft-deleted
 * waypoints and sorts by order, so "first" means the lowest order.
 */
package com.fenletix.logbook.feature.navigation

import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import io.realm.kotlin.Realm
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.Sort
import java.util.UUID

/**
 * A null route passes null as the route id instead of removing the filter.
 */
fun Realm.firstWayPoint(route: Route?): WayPoint? = this.wayPointQuery(routeId = route?.id?.toUUID()).first().find()

/**
 * Reversing the sort and taking the first result gives the highest order.
 */
fun Realm.lastWayPoint(routeId: UUID?): WayPoint? = this.wayPointQuery(routeId = routeId, sort = Sort.DESCENDING).first().find()

fun Realm.fetchWayPoints(route: Route?): List<WayPoint> = this.wayPointQuery(routeId = route?.id?.toUUID()).find()

/**
 * The $0 placeholder is bound to the converted id.
 */
fun TypedRealm.wayPointQuery(routeId: UUID?, sort: Sort = Sort.ASCENDING): RealmQuery<WayPoint> =
    query(WayPoint::class, "route.id == $0 AND deletedAt == nil", routeId?.toRealmUUID())
        .sort("order", sort)
