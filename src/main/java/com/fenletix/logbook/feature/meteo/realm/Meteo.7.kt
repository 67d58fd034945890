package com.fenletix.logbook.feature.meteo.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Persisted by Realm, so every stored property needs a default value. The class is open and its
 * members are public overrides of the two persistence interfaces.
 */
public open class Meteo : RealmObject, SynchronizableEntity, ShareableEntity {
    /**
     * The key is nullable and starts as null, and Realm allows only one stored object per key
     * value, so at most one object can be stored while the key is still null.
     */
    @PrimaryKey
    public override var id: RealmUUID? = null

    /**
     * A fresh random UUID is drawn each time an instance is constructed, unless it is assigned
     * afterwards.
     */
    @Index
    public override var originId: RealmUUID = RealmUUID.random()

    @Index
    public var name: String = ""

    public var url: String? = null

    public var grid: Double? = null

    public var source: String? = null

    public var models: String? = null

    public var updateInterval: Int? = null

    public var stepInterval: Int? = null

    public var forecastInterval: Int? = null

    @Index
    public var isPublic: Boolean = false

    @Index
    public var isSystem: Boolean = false

    public var zoomMin: Int? = null

    public var zoomMax: Int? = null

    public var latStart: Double? = null

    public var latEnd: Double? = null

    public var lngStart: Double? = null

    public var lngEnd: Double? = null

    public var attribution: String? = null

    @Index
    public var isDisplayed: Boolean = false

    @Index
    var isLocal: Boolean = false

    @Index
    override var synchronizedAt: RealmInstant? = null

    /**
     * Both timestamps default to construction time, so a new object begins with createdAt equal to
     * updatedAt.
     */
    public override var createdAt: RealmInstant = RealmInstant.now()

    @Index
    public override var updatedAt: RealmInstant = RealmInstant.now()

    @Index
    public override var deletedAt: RealmInstant? = null

    public override fun toString(): String =
        "Meteo(id=$id, originId=$originId, name='$name', url=$url, grid=$grid, source=$source, models=$models, updateInterval=$updateInterval, stepInterval=$stepInterval, forecastInterval=$forecastInterval, isPublic=$isPublic, isSystem=$isSystem, zoomMin=$zoomMin, zoomMax=$zoomMax, latStart=$latStart, latEnd=$latEnd, lngStart=$lngStart, lngEnd=$lngEnd, attribution=$attribution, isDisplayed=$isDisplayed, isLocal=$isLocal, synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
}
