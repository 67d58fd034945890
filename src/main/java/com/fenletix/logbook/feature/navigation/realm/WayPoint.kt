/*
 * Stores one way point in Realm: a position, its place in the route, and the synchronization
 * timestamps it shares with other synchronizable entities. The route property links back to a
 * Route object. Index annotations mark originId, order, and the synchronized, updated and deleted
 * dates for Realm indexing.
 */
package com.fenletix.logbook.feature.navigation.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm entity for one way point of a route. Every property has a default so the object can be
 * built with no arguments; id stays null until assigned.
 */
open class WayPoint(

    /** Primary key, must be unique, type UUID. */
    @PrimaryKey override var id: RealmUUID? = null,

    /** Identifier of the origin, type UUID. */
    @Index override var originId: RealmUUID = RealmUUID.random(),

    /** Route the way point belongs to. */
    var route: Route? = null,

    /** Latitude, type double. */
    var latitude: Double = 0.0,

    /** Longitude, type double. */
    var longitude: Double = 0.0,

    /** Position of the way point in its route, type integer. */
    @Index var order: Int = 0,

    /** Synchronization date, type date. */
    @Index override var synchronizedAt: RealmInstant? = null,

    /** Creation date, type date. */
    override var createdAt: RealmInstant = RealmInstant.now(),

    /** Update date, type date. */
    @Index override var updatedAt: RealmInstant = RealmInstant.now(),

    /** Deletion date, type date. */
    @Index override var deletedAt: RealmInstant? = null

) : RealmObject, SynchronizableEntity, ShareableEntity {
    /**
     * Default values are evaluated on each call, so every no-argument instance gets its own random
     * originId, and its createdAt and updatedAt are set to the moment of construction.
     */
    constructor() : this(id = null)
}
