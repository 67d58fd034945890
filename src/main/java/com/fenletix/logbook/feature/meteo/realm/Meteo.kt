/*
 * Defines a Realm-persisted record that describes a tile or forecast source: a URL, grid and
 * interval settings, zoom limits, a lat/lng bounding box, visibility flags and sync timestamps.
 * The no-argument constructor builds an instance with all field defaults, and the secondary
 * constructor runs it first and then overwrites every field with its argument. The indexed fields
 * are the ones that can be filtered on efficiently.
 */
package com.fenletix.logbook.feature.meteo.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

// Realm needs the no-argument constructor to create managed instances.
open class Meteo() : RealmObject, SynchronizableEntity, ShareableEntity {

    /**
     * The primary key defaults to null, in the field and in the secondary constructor, so a caller
     * must pass an id to get a non-null key.
     */
    @PrimaryKey
    override var id: RealmUUID? = null
    /**
     * Every new instance gets its own random UUID unless one is passed in.
     */
    @Index
    override var originId: RealmUUID = RealmUUID.random()
    @Index
    var name: String = ""
    var url: String? = null
    var grid: Double? = null
    var source: String? = null
    var models: String? = null
    var updateInterval: Int? = null
    var stepInterval: Int? = null
    var forecastInterval: Int? = null
    /**
     * The boolean flags are indexed so queries can filter on them, and all of them default to
     * false.
     */
    @Index
    var isPublic: Boolean = false
    @Index
    var isSystem: Boolean = false
    var zoomMin: Int? = null
    var zoomMax: Int? = null
    /**
     * These bounds are nullable, and nothing here checks that start is below end.
     */
    var latStart: Double? = null
    var latEnd: Double? = null
    var lngStart: Double? = null
    var lngEnd: Double? = null
    var attribution: String? = null
    @Index
    var isDisplayed: Boolean = false
    @Index
    var isLocal: Boolean = false
    /**
     * This stays null until something assigns it.
     */
    @Index
    override var synchronizedAt: RealmInstant? = null
    /**
     * Both timestamps come from separate RealmInstant.now() calls, so they can differ slightly.
     */
    override var createdAt: RealmInstant = RealmInstant.now()
    @Index
    override var updatedAt: RealmInstant = RealmInstant.now()
    @Index
    override var deletedAt: RealmInstant? = null

    /**
     * Calling this() first sets the field defaults, including a random originId. The assignments
     * below then replace each one, so the argument defaults decide the final values.
     */
    constructor(
        id: RealmUUID? = null,
        originId: RealmUUID = RealmUUID.random(),
        name: String = "",
        url: String? = null,
        grid: Double? = null,
        source: String? = null,
        models: String? = null,
        updateInterval: Int? = null,
        stepInterval: Int? = null,
        forecastInterval: Int? = null,
        isPublic: Boolean = false,
        isSystem: Boolean = false,
        zoomMin: Int? = null,
        zoomMax: Int? = null,
        latStart: Double? = null,
        latEnd: Double? = null,
        lngStart: Double? = null,
        lngEnd: Double? = null,
        attribution: String? = null,
        isDisplayed: Boolean = false,
        isLocal: Boolean = false,
        synchronizedAt: RealmInstant? = null,
        createdAt: RealmInstant = RealmInstant.now(),
        updatedAt: RealmInstant = RealmInstant.now(),
        deletedAt: RealmInstant? = null
    ) : this() {
        this.id = id
        this.originId = originId
        this.name = name
        this.url = url
        this.grid = grid
        this.source = source
        this.models = models
        this.updateInterval = updateInterval
        this.stepInterval = stepInterval
        this.forecastInterval = forecastInterval
        this.isPublic = isPublic
        this.isSystem = isSystem
        this.zoomMin = zoomMin
        this.zoomMax = zoomMax
        this.latStart = latStart
        this.latEnd = latEnd
        this.lngStart = lngStart
        this.lngEnd = lngEnd
        this.attribution = attribution
        this.isDisplayed = isDisplayed
        this.isLocal = isLocal
        this.synchronizedAt = synchronizedAt
        this.createdAt = createdAt
        this.updatedAt = updatedAt
        this.deletedAt = deletedAt
    }

    /**
     * Every field appears here, and only name is wrapped in quotes.
     */
    public override fun toString(): String =
        "Meteo(id=$id, originId=$originId, name='$name', url=$url, grid=$grid, source=$source, models=$models, updateInterval=$updateInterval, stepInterval=$stepInterval, forecastInterval=$forecastInterval, isPublic=$isPublic, isSystem=$isSystem, zoomMin=$zoomMin, zoomMax=$zoomMax, latStart=$latStart, latEnd=$latEnd, lngStart=$lngStart, lngEnd=$lngEnd, attribution=$attribution, isDisplayed=$isDisplayed, isLocal=$isLocal, synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
}
