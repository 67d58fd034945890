package com.fenletix.logbook.feature.maintenance_log.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity

import io.realm.kotlin.types.RealmObject

/*
 * Persisted properties dateOffset, engineHours, fuelLevel, fuelAdded and fuelAdditive.
 * The Realm compiler plugin generates their accessors: they use the backing field while
 * the object is unmanaged and the live realm object once it is managed.
 */
open class MaintenanceLog : RealmObject, SynchronizableEntity, ShareableEntity {
    /**
     * Zero is the default a new unmanaged object keeps until set; after the object is managed,
     * reads and writes go to the realm.
     */
    var dateOffset: Int = 0

    var engineHours: Int = 0

    var fuelLevel: Int = 0

    /**
     * Fractional amounts are allowed here, unlike the whole-number level and hours.
     */
    var fuelAdded: Double = 0.0

    var fuelAdditive: Boolean = false

}
