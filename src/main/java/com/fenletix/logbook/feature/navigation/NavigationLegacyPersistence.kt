/*
 * Reads and writes navigation routes and way points through Realm Kotlin for callers holding the
 * Realm Java PersistenceHelper, using only its context to reach one shared Realm. Reads return
 * copies detached with copyFromRealm, so the results are plain objects no longer tied to the
 * Realm. Writes run as blocking write transactions on the calling thread.
 */
package com.fenletix.logbook.feature.navigation

import android.content.Context
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.google_map.toGLatLngBounds
import com.fenletix.android.persistence.Entity
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.persistence.deleteEntity
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import com.google.android.gms.maps.model.LatLngBounds
import io.realm.kotlin.Realm
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import java.util.UUID
import kotlin.reflect.KClass
import com.fenletix.android.persistence.PersistenceHelper as RealmPersistenceHelper

/**
 * Routes and way points are kept in the Realm Kotlin database. The helper reaching it is created
 * once, from the application context of the first caller, and shared afterwards.
 */
private var navigationPersistenceHelper: RealmPersistenceHelper? = null

/**
 * The first caller's application context builds the helper, which avoids holding on to an
 * activity. Later calls reuse that helper whatever context they pass.
 */
private fun navigationRealm(context: Context): Realm =
    (navigationPersistenceHelper ?: RealmPersistenceHelper(context.applicationContext).also { navigationPersistenceHelper = it }).realm

/**
 * Detached way points of the given route, ordered, without deleted ones.
 */
fun PersistenceHelper.fetchWayPoints(route: Route?): List<WayPoint> =
    navigationRealm(context).let { realm -> realm.copyFromRealm(realm.fetchWayPoints(route)) }

/**
 * Detached route or way point with the given id, or null when there is none.
 */
fun <E : RealmObject> PersistenceHelper.fetch(model: KClass<E>, id: UUID?): E? =
    navigationRealm(context).let { realm ->
        id?.let { realm.query(model, "id == $0", it.toRealmUUID()).first().find() }?.let { realm.copyFromRealm(it) }
    }

/**
 * Bounds spanning every way point of the route, or null when it has none.
 */
fun Route.bounds(persistenceHelper: PersistenceHelper): LatLngBounds? =
    navigationRealm(persistenceHelper.context).bounds(this)?.toGLatLngBounds()

/**
 * Last way point of the route, or null when it has none.
 */
fun lastWayPoint(persistenceHelper: PersistenceHelper, route: Route?): WayPoint? =
    navigationRealm(persistenceHelper.context).let { realm ->
        realm.lastWayPoint(route?.id?.toUUID())?.let { realm.copyFromRealm(it) }
    }

/**
 * Stores the route or way point, creating it or replacing the stored one with the same id.
 */
fun <E> PersistenceHelper.createOrUpdate(entity: E) where E : Entity, E : RealmObject {
    // writeBlocking returns only after the transaction ends, so the calling thread waits for the
    // commit.
    navigationRealm(context).writeBlocking { createOrUpdate(entity) }
}

/**
 * Stores the route or way point like [createOrUpdate] and returns it.
 */
fun <E> PersistenceHelper.save(entity: E): E where E : Entity, E : RealmObject {
    // The argument itself is returned, not an object read back from Realm.
    createOrUpdate(entity)
    return entity
}

/**
 * Deletes the route or way point; one already synchronized is only marked deleted.
 */
fun <E> PersistenceHelper.delete(entity: E) where E : Entity, E : RealmObject {
    navigationRealm(context).writeBlocking { deleteEntity(entity) }
}

/**
 * Numbers the remaining way points of the route again from 0, keeping their order.
 */
fun PersistenceHelper.reorder(route: Route) {
    navigationRealm(context).writeBlocking {
        // Indexes follow the query's order; for example, orders 0, 2, 5 become 0, 1, 2.
        wayPointQuery(routeId = route.id?.toUUID()).find().forEachIndexed { index, wayPoint ->
            if (wayPoint.order != index) {
                wayPoint.order = index
                // Only way points whose number changes get a new updatedAt, so the others keep
                // their timestamps.
                wayPoint.updatedAt = RealmInstant.now()
            }
        }
    }
}
