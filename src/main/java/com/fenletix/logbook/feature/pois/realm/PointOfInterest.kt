/*
 * Stores one map point in Realm: a name, group, description, icon key, latitude, longitude and
 * zoom, plus origin id and created, updated, synchronized and deleted timestamps. Jackson writes
 * the internal `_icon` field under the JSON key "icon" and leaves out `displayName`.
 */
package com.fenletix.logbook.feature.pois.realm

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fenletix.android.persistence.DisplayableEntity
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Each construction gives `originId` a fresh random UUID and sets `createdAt` and `updatedAt` to
 * that moment, while `id` stays null until assigned.
 */
class PointOfInterest(
    @PrimaryKey
    override var id: RealmUUID? = null,
    @Index
    override var originId: RealmUUID = RealmUUID.random(),
    @Index
    var name: String = "",
    @Index
    var group: String = "",
    @get:JsonProperty("icon")
    internal var _icon: String = "POI_MARKER_STAR_3",
    var description: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var zoom: Double = 0.0,
    @Index
    override var synchronizedAt: RealmInstant? = null,
    override var createdAt: RealmInstant = RealmInstant.now(),
    @Index
    override var updatedAt: RealmInstant = RealmInstant.now(),
    @Index
    override var deletedAt: RealmInstant? = null
) : RealmObject, SynchronizableEntity, DisplayableEntity, ShareableEntity {
    /**
     * Realm Kotlin builds model objects through a no-argument constructor, so this one passes only
     * `id = null` and every other field keeps its default.
     */
    constructor() : this(id = null)
    /**
     * Reads through to `name`.
     */
    @get:JsonIgnore
    override val displayName: String
        get() = name

    /**
     * Prints every stored field, with `_icon` labelled as icon.
     */
    override fun toString(): String {
        return "PointOfInterest(id=$id, originId=$originId, name=$name, group='$group', icon='$_icon', description='$description', latitude=$latitude, longitude=$longitude, zoom=$zoom, synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
    }
}
