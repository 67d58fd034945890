package com.fenletix.logbook.feature.maintenance_log.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import com.fenletix.android.support.currentTimeZoneOffset
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm entity for one maintenance log entry of a yacht. Every constructor parameter has a
 * default, so the class has the no-argument constructor Realm needs to instantiate stored objects.
 * The id primary key starts null and must be set before the object is stored. The originId gets a
 * fresh random UUID per instance and is indexed for lookups. The default date, createdAt and
 * updatedAt are taken when the object is built, not when it is saved, and dateOffset stores the
 * device time zone offset at that moment next to the date. Percentage fields such as levels are
 * plain Ints with no range check, and quantities added are Doubles, for example 12.33 liters. A
 * null deletedAt or synchronizedAt means the entry is not deleted or not yet synchronized.
 */
open class MaintenanceLog(

	@PrimaryKey
	override var id: RealmUUID? = null,

	@Index
	override var originId: RealmUUID = RealmUUID.random(),

	var yachtId: RealmUUID? = null,

	var place: String = "",

	var date: RealmInstant = RealmInstant.now(),
	var dateOffset: Int = currentTimeZoneOffset(),

	/**
	 * Engine Hours
	 */
	var engineHours: Int = 0,

	/**
	 * Main Engine
	 * Diesel Fuel Level before added fuel
	 */
	var fuelLevel: Int = 0,

	/**
	 * Main Engine
	 * Volume of fuel added, for example 12.33 liters
	 */
	var fuelAdded: Double = 0.0,

	/**
	 * Main Engine
	 * Added fuel additive
	 */
	var fuelAdditive: Boolean = false,

	/**
	 * Main Engine
	 * Checked the appearance of the water separator
	 */
	var fuelFilterCheck: Boolean = false,

	/**
	 * Main Engine
	 * Changed diesel and water separator
	 */
	var fuelFilterChanged: Boolean = false,

	/**
	 * Main Engine
	 * Oil level in % before adding
	 */
	var oilLevel: Int = 0,

	/**
	 * Main Engine
	 * Amount of oil added (in liters, for example 12.33 liters)
	 */
	var oilAdded: Double = 0.0,

	/**
	 * Main Engine
	 * Oil change (change strainer)
	 */
	var oilChange: Boolean = false,

	/**
	 * Main Engine
	 * Oil filter change
	 */
	var oilFilterChange: Boolean = false,

	/**
	 * Main Engine
	 * Transmission fluid level in % before filling
	 */
	var transmissionFluidLevel: Int = 0,

	/**
	 * Main Engine
	 * Transmission oil added (in liters, e.g. 12.33 liters)
	 */
	var transmissionFluidAdded: Double = 0.0,

	/**
	 * Water tanks
	 * Bilge water tank level in %
	 */
	var bilgeWaterLevel: Int = 0,

	/**
	 * Water tanks
	 * Flush bilge water
	 */
	var bilgeWaterPumped: Boolean = false,

	/**
	 * Water tanks
	 * Black water tank level in %
	 */
	var holdingTankLevel: Int = 0,

	/**
	 * Water tanks
	 * Pumped out the wastewater
	 */
	var holdingTankPumped: Boolean = false,

	/**
	 * Water tanks
	 * Added wastewater tank additives
	 */
	var holdingTankAdditive: Boolean = false,

	/**
	 * Water tanks
	 * Fresh water tank 1 status in %
	 */
	var freshWaterTank1: Int = 0,

	/**
	 * Water tanks
	 * Fresh water tank 2 status in %
	 */
	var freshWaterTank2: Int = 0,

	/**
	 * Water tanks
	 * Added water to one of the tanks
	 */
	var freshWaterAdded: Boolean = false,

	/**
	 * Propeller
	 * Checked the stuffing box for lubrication
	 */
	var stuffingBoxChecked: Boolean = false,

	/**
	 * Propeller
	 * How many drops per second have been noted when the shaft starts turning
	 */
	var stuffingBoxDrips: Int = 0,

	/**
	 * Main Engine / Generator
	 * Coolant level in %
	 */
	var coolantLevel: Int = 0,

	/**
	 * Main Engine / Generator
	 * Coolant added
	 */
	var coolantAdded: Boolean = false,

	/**
	 * Main Engine / Generator
	 * Checked tightness, elasticity, integrity, back-off
	 */
	var impellerChecked: Boolean = false,

	/**
	 * Main Engine / Generator
	 * Emptied the main water separator in the bottom of the Racor fuel filter
	 */
	var racorFilterChecked: Boolean = false,

	/**
	 * EPIRB
	 * EPIRB emergency transmitter test successfully carried out
	 */
	var epirbTest: Boolean = false,

	/**
	 * Free text
	 * Other notes, as free text
	 */
	var other: String = "",
	var notes: String = "",

	override var synchronizedAt: RealmInstant? = null,
	override var createdAt: RealmInstant = RealmInstant.now(),
	override var updatedAt: RealmInstant = RealmInstant.now(),
	override var deletedAt: RealmInstant? = null
) : RealmObject, SynchronizableEntity, ShareableEntity {
    constructor() : this(id = null)
	/**
	 * Lists every field explicitly for logging; a field added to the class is not printed until it
	 * is added here too. Only other and notes are quoted, so empty or space-padded text stays
	 * visible.
	 */
	override fun toString() =
	        "MaintenanceLog(id=$id, originId=$originId, yachtId=$yachtId, place=$place, date=$date, dateOffset=$dateOffset, engineHours=$engineHours, fuelLevel=$fuelLevel, fuelAdded=$fuelAdded, fuelAdditive=$fuelAdditive, fuelFilterCheck=$fuelFilterCheck, fuelFilterChanged=$fuelFilterChanged, oilLevel=$oilLevel, oilAdded=$oilAdded, oilChange=$oilChange, oilFilterChange=$oilFilterChange, transmissionFluidLevel=$transmissionFluidLevel, transmissionFluidAdded=$transmissionFluidAdded, bilgeWaterLevel=$bilgeWaterLevel, bilgeWaterPumped=$bilgeWaterPumped, holdingTankLevel=$holdingTankLevel, holdingTankPumped=$holdingTankPumped, holdingTankAdditive=$holdingTankAdditive, freshWaterTank1=$freshWaterTank1, freshWaterTank2=$freshWaterTank2, freshWaterAdded=$freshWaterAdded, stuffingBoxChecked=$stuffingBoxChecked, stuffingBoxDrips=$stuffingBoxDrips, coolantLevel=$coolantLevel, coolantAdded=$coolantAdded, impellerChecked=$impellerChecked, racorFilterChecked=$racorFilterChecked, epirbTest=$epirbTest, other='$other', notes='$notes', synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
}
