/*
 * Realm-stored anchor record holding an optional position and radius, a list of coordinates,
 * active and remote flags and a token, plus the identity and timestamp fields that ShareableEntity
 * declares.
 */
package com.fenletix.logbook.feature.anchor_alarm.realm

import com.fenletix.android.persistence.ShareableEntity
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Only id is the primary key and it starts null, while originId gets a fresh random UUID per
 * instance; originId and updatedAt are indexed for lookups.
 */
class Anchor(
    @PrimaryKey
    override var id: RealmUUID? = null,

    @Index
    override var originId: RealmUUID = RealmUUID.random(),

    var latitude: Double? = null,

    var longitude: Double? = null,

    var radius: Double? = null,

    var coordinates: RealmList<Double> = realmListOf(),

    var isActive: Boolean = false,

    var isRemote: Boolean = false,

    var token: String? = null,

    override var createdAt: RealmInstant = RealmInstant.now(),

    @Index
    override var updatedAt: RealmInstant = RealmInstant.now()
) : RealmObject, ShareableEntity {
    /**
     * Realm needs a no-argument constructor; delegating gives every field its default, including
     * new timestamps.
     */
    constructor() : this(id = null)

    /**
     * Prints all eleven properties in declaration order, with the token included.
     */
    override fun toString(): String {
        return "Anchor(" +
                "id=$id, " +
                "originId=$originId, " +
                "latitude=$latitude, " +
                "longitude=$longitude, " +
                "radius=$radius, " +
                "coordinates=$coordinates, " +
                "isActive=$isActive, " +
                "isRemote=$isRemote, " +
                "token=$token, " +
                "createdAt=$createdAt, " +
                "updatedAt=$updatedAt" +
                ")"
    }
}
