/*
 * Stores a meteo record in Realm with the id, owner, group, visibility and timestamp fields used
 * for synchronizing and sharing. The public constructor fills these fields, the useLocalTime
 * setter keeps every linked timestamp's zone matched to the flag, and extend binds timestamps that
 * match by instant.
 */
package com.fenletix.logbook.feature.meteo.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import com.fenletix.logbook.BuildConfig
import io.realm.kotlin.types.RealmObject
import org.mongodb.kbson.ObjectId
import java.time.ZonedDateTime

open class Meteo protected constructor() : RealmObject, SynchronizableEntity, ShareableEntity {
    constructor(name: String, stepInterval: Int, forecastInterval: Int, isPublic: Boolean, userId: String, groupId: String, useLocalTime: Boolean) : this() {
        // Turns a fresh ObjectId into its hex string, because the id field is a plain String.
        this._id = ObjectId().toHexString()
        this.name = name
        this.stepInterval = stepInterval
        this.forecastInterval = forecastInterval
        this.isPublic = isPublic
        // Records made in debug builds are flagged here.
        this.isDebugZone = BuildConfig.DEBUG
        this.userId = userId
        this.groupId = groupId
        // Creation time is set in epoch seconds, the unit that modified keeps.
        this.modified = ZonedDateTime.now().toEpochSecond()
        this.useLocalTime = useLocalTime
    }

    override var _id: String = ""

    override var modified: Long = 0L

    override var name: String = ""

    override var userId: String? = null

    override var groupId: String? = null

    final override var isPublic: Boolean = false

    override var isDebugZone: Boolean = false

    override var downloaded: Long = 0

    var stepInterval: Int? = 0

    var forecastInterval: Int? = 0

    var useLocalTime: Boolean = false
        set(value) {
            // Re-derive the zone of every timestamp when switching between local and non-local time
            if (value != useLocalTime) {
                // Timestamps are rezoned before the new value is stored, and assigning the same
                // value changes nothing.
                timestamps.forEach { it.updateZoneStr(useLocalTime = value) }
            }
            field = value
        }

    /**
     * The callback counts the timestamps at the same instant as the entity's takenDate and binds
     * each of them to this record.
     */
    override fun extend(entities: List<SynchronizableEntity>): Collection<SynchronizableEntity> =
            entities.extend(comparator = compareBy(SynchronizableEntity::modified)) { entity ->
                timestamps.filter { it.isEqualInstant(entity.takenDate()) }
                        .onEach { timestamp -> timestamp.bindTo(this) }
                        .count()
            }
}
