/*
 * Defines a Realm-stored map overlay, a named area bounded by south, west, north and east
 * coordinates with a shown or hidden flag, plus the ids and timestamps required by the
 * synchronization and sharing interfaces.
 */
package com.fenletix.logbook.feature.tiles.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Bounds are nullable, so an overlay can exist without an area; originId gets a fresh random UUID
 * for each instance unless one is passed in.
 */
class MapOverlay(
    @PrimaryKey
    override var id: RealmUUID? = null,
    @Index
    override var originId: RealmUUID = RealmUUID.random(),
    var name: String = "",
    var south: Double? = null,
    var west: Double? = null,
    var north: Double? = null,
    var east: Double? = null,
    var displayed: Boolean = false,
    @Index
    override var synchronizedAt: RealmInstant? = null,
    override var createdAt: RealmInstant = RealmInstant.now(),
    @Index
    override var updatedAt: RealmInstant = RealmInstant.now(),
    @Index
    override var deletedAt: RealmInstant? = null,
) : RealmObject, SynchronizableEntity, ShareableEntity {
    /**
     * Realm Kotlin needs a no-argument constructor; this one leaves every property at its default.
     */
    constructor() : this(id = null)
    override fun toString(): String {
        return "MapOverlay(id=$id, originId=$originId, name=$name, south=$south, west=$west, north=$north, east=$east, displayed=$displayed, synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
    }
}
