/*
 * Defines one Realm-stored log entry record. It pairs the identity, ownership and audit fields
 * required by the shared persistence interfaces with a flat set of mostly nullable attributes.
 * Nothing here computes or validates values: callers set the fields directly and Realm stores
 * them.
 */
package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date
import java.util.UUID

class LogEntry(): RealmObject, SynchronizableEntity, ShareableEntity {
    /**
     * Each new instance gets a fresh random UUID string as its primary key, so separately created
     * entries get distinct keys unless the id is reassigned.
     */
    @PrimaryKey
    override var id: String = UUID.randomUUID().toString()
    /**
     * Indexed for lookups by owner, and empty until the caller assigns the owning user.
     */
    @Index
    override var userId: String = ""

    /**
     * These audit fields stay null until saving code sets them, because nothing in this class
     * fills them.
     */
    override var createdAt: Date? = null
    override var updatedAt: Date? = null
    override var updatedBy: String? = null

    /**
     * Both lists start empty rather than null, so readers can iterate them without null checks.
     */
    var starredIds: List<String> = listOf()
    override var sharedUserIds: List<String> = listOf()

    var destination: String = ""
    var type: String = ""
    var aircraft: String? = null
    var jumpChute: String? = null
    var jumpJumpmaster: String? = null
    var numberInGroup: Int? = null
    var exitIndex: Int? = null
    var landing: String? = null
    var license: String? = null
    var landingTemperature: Double? = null
    var image: String? = null

    var crew: String? = null
    var from: Date? = null
    var location: String? = null
    var goal: String? = null
    var total: String? = null
    var notes: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var gear: String? = null
    var wind: Double? = null

    /**
     * Nullable Booleans keep a third state, unset, which is distinct from false.
     */
    var isOk: Boolean? = null
    var duration: String? = null
    var carnet: String? = null
    var jumpEquipment: String? = null

    /**
     * Together the two values form a wind speed range, and either end may be null on its own.
     */
    var windSpeedFrom: Float? = null
    var windSpeedTo: Float? = null
    var aircraftId: String? = null
    var count: String? = null
    var rigId: String? = null
    var altitude: Float? = null
    var learning: String? = null

    var aircraftType: String? = null
    var airspace: String? = null
    var categoryOfArea: String? = null
    var flightType: String? = null
    var ifr: Boolean? = null
    var isTraining: Boolean? = null
    var observer: String? = null
    var online: Boolean? = null
    var pilot: String? = null
    var registration: String? = null

    var sky: Int? = null
    var visibility: Int? = null
    var barometer: Double? = null
    var temperatureAir: Double? = null
    var temperatureWater: Double? = null
    var tags: String? = null
}
