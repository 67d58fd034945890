/*
 * Serves the route and way point screens, which use Realm Java models, and links them to the Realm
 * Kotlin navigation models by uuid. All queries share one filter: deleted way points are dropped,
 * the route id must match and results are sorted by order. Reads run in use blocks and return
 * detached copies, while renumbering runs in a transaction.
 */
package com.fenletix.logbook.feature.navigation

import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.realm.Route
import com.fenletix.logbook.model.realm.WayPoint
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import java.util.Date
import com.fenletix.logbook.feature.navigation.realm.Route as NavigationRoute
import com.fenletix.logbook.feature.navigation.realm.WayPoint as NavigationWayPoint

/**
 * Way points of the route (Realm Java models of the route and way point screens), without deleted
 * ones, ordered by "order".
 */
private fun Realm.wayPointQuery(route: Route?): RealmQuery<WayPoint> =
    where(WayPoint::class.java).isNull("deletedAt").equalTo("route.id", route?.id).sort("order", Sort.ASCENDING)

/**
 * Detached first way point of the route, or null when it has none.
 */
fun PersistenceHelper.firstWayPoint(route: Route?): WayPoint? = use { realm ->
    realm.wayPointQuery(route).findFirst()?.let { realm.copyFromRealm(it) }
}

/**
 * Number of the route's way points, deleted ones not counted.
 */
fun PersistenceHelper.countWayPoints(route: Route): Long = use { realm -> realm.wayPointQuery(route).count() }

/**
 * Numbers the remaining way points of the route again from 0, keeping their order.
 */
fun reorder(persistenceHelper: PersistenceHelper, route: Route) = persistenceHelper.transaction {
    // Runs inside the transaction, so the managed way points are changed in place; for example,
    // orders 1, 3, 4 become 0, 1, 2.
    wayPointQuery(route).findAll().forEachIndexed { index, wayPoint ->
        if (wayPoint.order != index) {
            wayPoint.order = index
            // Only renumbered way points are stamped, leaving the updatedAt of the others as it
            // was.
            wayPoint.updatedAt = Date()
        }
    }
}

/**
 * [NavigationAction.gotoMap] for the route of the route screens: the map shows the navigation route
 * with the same id.
 */
fun NavigationAction.gotoMap(interaction: Interaction, route: Route?) =
    gotoMap(interaction, route?.uuid?.let { interaction.persistenceHelper.fetch(NavigationRoute::class, it) })

/**
 * [NavigationAction.wayPoint] for the route and way point of the route screens, acting on the
 * navigation route and way point with the same ids; nothing happens when there is no such route.
 */
fun NavigationAction.wayPoint(interaction: Interaction, route: Route, point: WayPoint? = null) {
    // With no navigation route for this uuid nothing runs. The way point argument is null when
    // point is null, has no uuid or has no match.
    interaction.persistenceHelper.fetch(NavigationRoute::class, route.uuid)?.let { navigationRoute ->
        wayPoint(interaction, navigationRoute, point?.uuid?.let { interaction.persistenceHelper.fetch(NavigationWayPoint::class, it) })
    }
}
