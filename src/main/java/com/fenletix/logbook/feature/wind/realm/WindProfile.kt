/*
 * Stores one wind profile in Realm: a wind reference, wind angle and wind speed paired with a
 * speed, optionally tied to a yacht by its UUID. The timestamps and IDs fill the properties
 * required by SynchronizableEntity and ShareableEntity.
 */
package com.fenletix.logbook.feature.wind.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The primary key starts null while originId gets a fresh random UUID, and both timestamps take
 * the creation moment. The indexed fields are the ones likely to be filtered on, such as
 * reference, angle and update or deletion time.
 */
class WindProfile(@PrimaryKey
                  override var id: RealmUUID? = null,
                  @Index
                  override var originId: RealmUUID = RealmUUID.random(),
                  var yachtId: RealmUUID? = null,
                  @Index
                  var windReference: String = "TRUE",
                  @Index
                  var windAngle: Int = 0,
                  var windSpeed: Double = 0.0,
                  var speed: Double = 0.0,
                  @Index
                  override var synchronizedAt: RealmInstant? = null,
                  override var createdAt: RealmInstant = RealmInstant.now(),
                  @Index
                  override var updatedAt: RealmInstant = RealmInstant.now(),
                  @Index
                  override var deletedAt: RealmInstant? = null) : RealmObject, SynchronizableEntity, ShareableEntity {
    /**
     * Realm's Kotlin SDK needs a no-argument constructor to create managed instances, so this
     * delegates with every other default left in place.
     */
    constructor() : this(id = null)

    override fun toString(): String = "WindProfile(id=$id, originId=$originId, yachtId=$yachtId, " +
            "windAngle=$windAngle, speed=$speed, synchronizedAt=$synchronizedAt, createdAt=$createdAt, " +
            "updatedAt=$updatedAt, deletedAt=$deletedAt)"
}
