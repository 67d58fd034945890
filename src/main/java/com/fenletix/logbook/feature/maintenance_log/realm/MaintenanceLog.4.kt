package com.fenletix.logbook.feature.maintenance_log.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity

import io.realm.kotlin.types.RealmObject

/**
 * Realm needs a no-argument constructor; every parameter's default supplies it, so removing a
 * default breaks object creation.
 */
open class MaintenanceLog(
    var holdingTankPumped: Boolean = false,
    var holdingTankAdditive: Boolean = false,
    var freshWaterTank1: Int = 0,
    var freshWaterTank2: Int = 0,
    var freshWaterAdded: Boolean = false
) : RealmObject, SynchronizableEntity, ShareableEntity
