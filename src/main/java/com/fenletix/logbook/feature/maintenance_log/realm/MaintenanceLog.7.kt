package com.fenletix.logbook.feature.maintenance_log.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmObject

/**
 * Realm entity for one maintenance log entry of a yacht, persisted locally and taking part in
 * synchronization and sharing through the implemented interfaces.
 */
open class MaintenanceLog : RealmObject, SynchronizableEntity, ShareableEntity {
    /**
     * Lists every field explicitly for logging; a field added to the class is not printed until it
     * is added here too. Only other and notes are quoted, so empty or space-padded text stays
     * visible.
     */
    override fun toString() =
            "MaintenanceLog(id=$id, originId=$originId, yachtId=$yachtId, place=$place, date=$date, dateOffset=$dateOffset, engineHours=$engineHours, fuelLevel=$fuelLevel, fuelAdded=$fuelAdded, fuelAdditive=$fuelAdditive, fuelFilterCheck=$fuelFilterCheck, fuelFilterChanged=$fuelFilterChanged, oilLevel=$oilLevel, oilAdded=$oilAdded, oilChange=$oilChange, oilFilterChange=$oilFilterChange, transmissionFluidLevel=$transmissionFluidLevel, transmissionFluidAdded=$transmissionFluidAdded, bilgeWaterLevel=$bilgeWaterLevel, bilgeWaterPumped=$bilgeWaterPumped, holdingTankLevel=$holdingTankLevel, holdingTankPumped=$holdingTankPumped, holdingTankAdditive=$holdingTankAdditive, freshWaterTank1=$freshWaterTank1, freshWaterTank2=$freshWaterTank2, freshWaterAdded=$freshWaterAdded, stuffingBoxChecked=$stuffingBoxChecked, stuffingBoxDrips=$stuffingBoxDrips, coolantLevel=$coolantLevel, coolantAdded=$coolantAdded, impellerChecked=$impellerChecked, racorFilterChecked=$racorFilterChecked, epirbTest=$epirbTest, other='$other', notes='$notes', synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
}
