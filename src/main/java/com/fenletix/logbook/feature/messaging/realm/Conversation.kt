/*
 * Defines a Realm-stored conversation record keyed by a nullable UUID, with indexed device and
 * update/deletion timestamps, all defaulting at construction.
 */
package com.fenletix.logbook.feature.messaging.realm

import com.fenletix.android.persistence.RestorableEntity
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

class Conversation(
    @PrimaryKey
    override var id: RealmUUID? = null,
    @Index
    var deviceId: RealmUUID = RealmUUID.random(),
    var yachtName: String = "",
    override var createdAt: RealmInstant = RealmInstant.now(),
    @Index
    override var updatedAt: RealmInstant = RealmInstant.now(),
    @Index
    override var deletedAt: RealmInstant? = null,
) : RealmObject, RestorableEntity {
    /**
     * Realm Kotlin instantiates stored objects through a no-argument constructor; this one leaves
     * id null and draws a fresh random deviceId.
     */
    constructor() : this(id = null)
    override fun toString(): String = "Conversation(id=$id, deviceId=$deviceId, yachtName=$yachtName, " +
            "createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
}
