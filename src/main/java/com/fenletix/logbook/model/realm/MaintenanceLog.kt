/*
 * Holds one maintenance log entry as a Realm-stored object linked to a yacht, with engine hours,
 * fluid levels, amounts added and yes/no checks kept as plain properties. Every constructor
 * parameter has a default, which gives Realm the no-argument constructor it needs, and the class
 * is open so Realm can subclass it. The entry's date is stored together with a time zone offset,
 * and formatDate combines the two for display. The four timestamps come from SynchronizableEntity,
 * and toString dumps every stored property.
 */
package com.fenletix.logbook.model.realm

import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.SynchronizableEntity
import com.fenletix.android.commons.support.currentTimeZoneOffset
import com.fenletix.android.commons.support.format
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required
import java.util.Date

@RealmClass
open class MaintenanceLog(
        @PrimaryKey override var id: String? = null,
        var yacht: Yacht? = null,
        var place: String = "",
        var date: Date = Date(),
        var dateOffset: Int = currentTimeZoneOffset(),
        var engineHours: Int = 0,

        var fuelLevel: Int = 0,
        var fuelAdded: Double = 0.0,
        var fuelAdditive: Boolean = false,
        var fuelFilterCheck: Boolean = false,
        var fuelFilterChanged: Boolean = false,

        var oilLevel: Int = 0,
        var oilAdded: Double = 0.0,
        var oilChange: Boolean = false,
        var oilFilterChange: Boolean = false,

        var transmissionFluidLevel: Int = 0,
        var transmissionFluidAdded: Double = 0.0,

        var bilgeWaterLevel: Int = 0,
        var bilgeWaterPumped: Boolean = false,

        var holdingTankLevel: Int = 0,
        var holdingTankPumped: Boolean = false,
        var holdingTankAdditive: Boolean = false,

        var freshWaterTank1: Int = 0,
        var freshWaterTank2: Int = 0,
        var freshWaterAdded: Boolean = false,

        var stuffingBoxChecked: Boolean = false,
        var stuffingBoxDrips: Int = 0,

        var coolantLevel: Int = 0,
        var coolantAdded: Boolean = false,

        var impellerChecked: Boolean = false,
        var racorFilterChecked: Boolean = false,
        var epirbTest: Boolean = false,

        var other: String = "",
        var notes: String = "",

        @Index override var synchronizedAt: Date? = null,
        @Required override var createdAt: Date? = null,
        @Index @Required override var updatedAt: Date? = null,
        @Index override var deletedAt: Date? = null
) : RealmObject(), SynchronizableEntity {

    // Passes the stored dateOffset rather than the device's current offset, so the formatted text
    // depends on the offset saved with the entry.
    fun formatDate(decoration: Decoration): String = format(date, dateOffset, decoration)

    // Builds the text by listing the properties in declaration order.
    override fun toString(): String {
        // yacht is rendered through its own toString, so the linked record's text appears nested
        // inside this one; other and notes are wrapped in single quotes so empty or padded text
        // stays visible.
        return "MaintenanceLog(id=$id, yacht=$yacht, place=$place, date=$date, dateOffset=$dateOffset, " +
               "engineHours=$engineHours, fuelLevel=$fuelLevel, fuelAdded=$fuelAdded, fuelAdditive=$fuelAdditive, " +
               "fuelFilterCheck=$fuelFilterCheck, fuelFilterChanged=$fuelFilterChanged, oilLevel=$oilLevel, " +
               "oilAdded=$oilAdded, oilChange=$oilChange, oilFilterChange=$oilFilterChange, " +
               "transmissionFluidLevel=$transmissionFluidLevel, transmissionFluidAdded=$transmissionFluidAdded, " +
               "bilgeWaterLevel=$bilgeWaterLevel, bilgeWaterPumped=$bilgeWaterPumped, holdingTankLevel=$holdingTankLevel, " +
               "holdingTankPumped=$holdingTankPumped, holdingTankAdditive=$holdingTankAdditive, " +
               "freshWaterTank1=$freshWaterTank1, freshWaterTank2=$freshWaterTank2, freshWaterAdded=$freshWaterAdded, " +
               "stuffingBoxChecked=$stuffingBoxChecked, stuffingBoxDrips=$stuffingBoxDrips, " +
               "coolantLevel=$coolantLevel, coolantAdded=$coolantAdded, impellerChecked=$impellerChecked, " +
               "racorFilterChecked=$racorFilterChecked, epirbTest=$epirbTest, other='$other', notes='$notes', " +
               "synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
    }
}
