package com.fenletix.logbook.feature.navigation.realm

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fenletix.android.persistence.DisplayableEntity
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm entity for a route. Every property has a default so the object can be built with no
 * arguments; id stays null until assigned, while originId, createdAt and updatedAt get fresh
 * values on each construction.
 */
open class Route(

    /** Primary key, must be unique, type UUID. */
    @PrimaryKey override var id: RealmUUID? = null,

    /** Identifier of the origin, type UUID. */
    @Index override var originId: RealmUUID = RealmUUID.random(),

    /** Name of the item, type string. */
    @Index var name: String = "",

    /** Additional description, type string. */
    var description: String = "",

    /** Type of the item, type string. */
    @Index var type: String = "",

    /** Synchronization date, type date. */
    @Index override var synchronizedAt: RealmInstant? = null,

    /** Creation date, type date. */
    override var createdAt: RealmInstant = RealmInstant.now(),

    /** Update date, type date. */
    @Index override var updatedAt: RealmInstant = RealmInstant.now(),

    /** Deletion date, type date. */
    @Index override var deletedAt: RealmInstant? = null

) : RealmObject, SynchronizableEntity, ShareableEntity, DisplayableEntity {
    constructor() : this(id = null)
    /**
     * Kept out of JSON because it only mirrors name, so serializing it would duplicate that field.
     */
    @get:JsonIgnore
    override val displayName: String
        get() = name

    /**
     * Written by hand so every persisted field appears in the output; add new properties here as
     * well.
     */
    override fun toString(): String = "Route(id=$id, originId=$originId, name='$name', description='$description'" +
            ", type='$type', synchronizedAt=$synchronizedAt, createdAt=$createdAt" +
            ", updatedAt=$updatedAt, deletedAt=$deletedAt)"
}
