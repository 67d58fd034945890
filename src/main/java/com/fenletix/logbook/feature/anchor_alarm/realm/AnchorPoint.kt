/*
 * Stores one latitude/longitude position as a Realm object, optionally tied to an anchor through
 * anchorId, and exposes id, originId and timestamps through ShareableEntity. Each new instance
 * gets a random originId and creation and update times of now, while id stays null until assigned.
 */
package com.fenletix.logbook.feature.anchor_alarm.realm

import com.fenletix.android.persistence.ShareableEntity
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

class AnchorPoint(
        @PrimaryKey
        override var id: RealmUUID? = null,
        @Index
        override var originId: RealmUUID = RealmUUID.random(),
        @Index
        var anchorId: RealmUUID? = null,
        var latitude: Double = .0,
        var longitude: Double = .0,
        override var createdAt: RealmInstant = RealmInstant.now(),
        @Index
        override var updatedAt: RealmInstant = RealmInstant.now()
) : RealmObject, ShareableEntity {
    /**
     * Realm Kotlin needs a no-argument constructor to build objects it reads back; this one
     * delegates so every default above applies.
     */
    constructor() : this(id = null)

    override fun toString(): String = "AnchorPoint(id=$id, originId=$originId, latitude=$latitude, " +
            "longitude=$longitude, createdAt=$createdAt, updatedAt=$updatedAt)"
}
