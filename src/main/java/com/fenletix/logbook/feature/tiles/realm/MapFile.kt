/*
 * Stores one map file as a Realm object, with its ids and timestamps exposed through
 * ShareableEntity and its name, displayed flag, origin and update time indexed for queries.
 */
package com.fenletix.logbook.feature.tiles.realm

import com.fenletix.android.persistence.ShareableEntity
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The id stays null until it is set, while each new instance gets a random originId and takes the
 * current time as its creation and update times.
 */
class MapFile(
        @PrimaryKey
        override var id: RealmUUID? = null,
        @Index
        override var originId: RealmUUID = RealmUUID.random(),
        @Index
        var name: String = "",
        var file: String = "",
        @Index
        var displayed: Boolean = false,
        var attribution: String = "",
        override var createdAt: RealmInstant = RealmInstant.now(),
        @Index
        override var updatedAt: RealmInstant = RealmInstant.now(),
) : RealmObject, ShareableEntity {
    /**
     * Realm needs an empty constructor to build objects it reads back.
     */
    constructor() : this(id = null)
    /**
     * Omits attribution and prints file under the label uri.
     */
    override fun toString(): String =
            "MapFile(id=$id, originId=$originId, name='$name', uri='$file', displayed=$displayed, createdAt=$createdAt, updatedAt=$updatedAt)"
}
