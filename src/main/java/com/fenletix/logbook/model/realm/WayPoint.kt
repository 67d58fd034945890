/*
 * Stores one point of a route as a Realm object. It links to its Route, holds coordinates and an
 * indexed order, and carries the SynchronizableEntity timestamps. latLng offers the coordinates as
 * a maps LatLng.
 */
package com.fenletix.logbook.model.realm

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fenletix.android.commons.model.realm.SynchronizableEntity
import com.google.android.gms.maps.model.LatLng
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required
import java.util.Date

/**
 * Coordinates default to 0.0 and order defaults to 0, so an unfilled way point sits at latitude 0,
 * longitude 0. route stays null until it is linked, and the link is a Realm reference to a Route
 * row.
 */
@RealmClass
open class WayPoint(
        @PrimaryKey override var id: String? = null,
        var route: Route? = null,
        var latitude: Double = 0.0,
        var longitude: Double = 0.0,
        @Index var order: Int = 0,
        @Index override var synchronizedAt: Date? = null,
        @Required override var createdAt: Date? = null,
        @Index @Required override var updatedAt: Date? = null,
        @Index override var deletedAt: Date? = null
) : RealmObject(), SynchronizableEntity {

    /**
     * Position of the way point, made of the stored latitude and longitude; left out of JSON.
     */
    @get:JsonIgnore
    val latLng: LatLng
        get() = LatLng(latitude, longitude)

    override fun toString(): String {
        return "WayPoint(id=$id, route=$route, latitude=$latitude, longitude=$longitude, order=$order, synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
    }
}
