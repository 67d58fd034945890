/*
 * Defines a Realm-stored record that pairs a name with a key string and carries the id, origin id
 * and timestamps required by the synchronizable and shareable entity interfaces.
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
 * Every property has a default, so originId gets a fresh random UUID and createdAt and updatedAt
 * get the current instant whenever an instance is created.
 */
open class ApiKey(
    @PrimaryKey
    override var id: RealmUUID? = null,
    @Index
    override var originId: RealmUUID = RealmUUID.random(),
    @Index
    var name: String = "",
    var key: String = "",
    @Index
    override var synchronizedAt: RealmInstant? = null,
    override var createdAt: RealmInstant = RealmInstant.now(),
    @Index
    override var updatedAt: RealmInstant = RealmInstant.now(),
    @Index
    override var deletedAt: RealmInstant? = null
) : RealmObject, SynchronizableEntity, ShareableEntity {
    /**
     * Realm needs a no-argument constructor; this one leaves id null and keeps every other
     * default.
     */
    constructor() : this(id = null)

    override fun toString(): String = "ApiKey(id=$id, originId=$originId name='$name', key='$key'," +
            " synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
}
