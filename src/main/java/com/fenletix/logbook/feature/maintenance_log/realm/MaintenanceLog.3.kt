package com.fenletix.logbook.feature.maintenance_log.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity

import io.realm.kotlin.types.RealmObject

/**
 * Maintenance log entry persisted in Realm. The Realm compiler plugin generates the managed
 * accessors, which read and write through the object reference when the object is managed
 * and otherwise use the plain backing fields.
 */
open class MaintenanceLog: RealmObject, SynchronizableEntity, ShareableEntity {
    //Engine
    var oilAdded: Double = 0.0
    /**
     * Both change flags default to false, so a new entry records no oil or filter change until one
     * is set explicitly.
     */
    var oilChange: Boolean = false
    var oilFilterChange: Boolean = false
    //Transmission
    var transmissionFluidLevel: Int = 1
    /**
     * Stays 0.0 when no fluid was added, independent of the recorded level above.
     */
    var transmissionFluidAdded: Double = 0.0
}
