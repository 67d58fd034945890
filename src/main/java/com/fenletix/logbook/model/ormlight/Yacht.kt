package com.fenletix.logbook.model.ormlight

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.fenletix.logbook.model.enums.YachtType

/**
 * Yacht entity. Contains technical details of a yacht
 */
@DatabaseTable(tableName = "yachts")
class Yacht: AbstractRemoteEntity() {
	/**
	 * IMO number of the yacht
	 */
	@DatabaseField(columnName = "imo")
	var imo: String? = null
		/**
		 * Setters are private, so outside code cannot change these fields; values are expected to
		 * come from ORMLite when a row is read.
		 */
		private set

	/**
	 * Name of the yacht
	 */
	@DatabaseField(columnName = "name", canBeNull = false, index = true)
	var name: String? = null
		/**
		 * The column is NOT NULL even though the Kotlin type is nullable, so saving a yacht whose
		 * name is still null fails at the database.
		 */
		private set

	/**
	 * Sail registration number of the yacht
	 */
	@DatabaseField(columnName = "regno")
	var regno: String? = null
		private set

	/**
	 * Name of the port the yacht is registered in
	 */
	@DatabaseField(columnName = "port", index = true)
	var port: String? = null
		private set

	/**
	 * The owner of the yacht
	 */
	@DatabaseField(columnName = "owner")
	var owner: String? = null
		private set

	/**
	 * Operator of the yacht (e.g. a commander)
	 */
	@DatabaseField(columnName = "operator")
	var operator: String? = null
		private set

	/**
	 * Brand and/or builder of the yacht
	 */
	@DatabaseField(columnName = "brand")
	var brand: String? = null
		private set

	/**
	 * Type of the yacht (sloop/ketch)
	 */
	@DatabaseField(columnName = "yacht_type", index = true, canBeNull = false, dataType = DataType.ENUM_STRING, unknownEnumName = "SLOOP")
	val type: YachtType = YachtType.SLOOP

	/**
	 * Maximum length of the yacht
	 */
	@DatabaseField(columnName = "max_length")
	var maxLength: Double? = null
		/**
		 * Dimensions carry no unit in the schema; every writer must use the same unit, or stored
		 * values will not be comparable.
		 */
		private set

	/**
	 * Maximum breadth of the yacht
	 */
	@DatabaseField(columnName = "max_breadth")
	var maxBreadth: Double? = null
		private set

	/**
	 * Breadth of the yacht at the waterline
	 */
	@DatabaseField(columnName = "beam")
	var beam: Double? = null
		private set

	/**
	 * Maximum draft of the yacht
	 */
	@DatabaseField(columnName = "max_draft")
	var maxDraft: Double? = null
		private set

	/**
	 * Maximum height of the yacht
	 */
	@DatabaseField(columnName = "max_height")
	var maxHeight: Double? = null
		private set

	/**
	 * Maximum displacement of the yacht
	 */
	@DatabaseField(columnName = "displacement")
	var displacement: String? = null
		/**
		 * Unlike the other measurements, displacement is stored as text, so it can hold a unit or
		 * free-form value and is not comparable numerically.
		 */
		private set

	/**
	 * Length of contact with water of the yacht
	 */
	@DatabaseField(columnName = "water_length")
	var waterLength: Double? = null
		private set

	/**
	 * Maximum count of passengers of the yacht
	 */
	@DatabaseField(columnName = "max_passengers")
	var maxPassengers: Int? = null
		/**
		 * Null means unknown, not zero; keep the nullable type so absent data stays distinct from
		 * an explicit 0.
		 */
		private set

	/**
	 * Maximal area of all sails of the yacht
	 */
	@DatabaseField(columnName = "total_sail_area")
	var totalSailArea: Double? = null
		private set

	/**
	 * Material of the hull of the yacht (fiberglass, carbon, steel and etc.)
	 */
	@DatabaseField(columnName = "hull_type")
	var hullType: String? = null
		private set

	/**
	 * Weight of the yacht's keel
	 */
	@DatabaseField(columnName = "keel_weight")
	var keelWeight: Double? = null
		private set

	/**
	 * Count of the yacht's water tanks
	 */
	@DatabaseField(columnName = "water_tank_count")
	var waterTankCount: Int? = null
		private set

	/**
	 * Total volume of the water tanks
	 */
	@DatabaseField(columnName = "water_tank_total_volume")
	var waterTankTotalVolume: Double? = null
		private set

	/**
	 * Type of the engine installed on the yacht (inboard/outboard)
	 */
	@DatabaseField(columnName = "engine_type")
	var engineType: String? = null
		private set

	/**
	 * Count of engines installed on the yacht
	 */
	@DatabaseField(columnName = "engine_count")
	var engineCount: Int? = null
		private set

	/**
	 * Number of engine's cylinders
	 */
	@DatabaseField(columnName = "engine_cylinders")
	var engineCylinders: Int? = null
		private set

	/**
	 * Power of the engine installed on the yacht
	 */
	@DatabaseField(columnName = "engine_power")
	var enginePower: Int? = null
		/**
		 * Stored as a whole number, so a fractional power rating is lost.
		 */
		private set

	/**
	 * Brand of the engine
	 */
	@DatabaseField(columnName = "engine_brand")
	var engineBrand: String? = null
		private set

	/**
	 * Model of the engine
	 */
	@DatabaseField(columnName = "engine_model")
	var engineModel: String? = null
		private set

	/**
	 * Type of drive the engine uses
	 */
	@DatabaseField(columnName = "engine_drive_type")
	var engineDriveType: String? = null
		private set

	/**
	 * The volume of the engine's fuel tank
	 */
	@DatabaseField(columnName = "fuel_tank_volume")
	var engineFuelTankVolume: Double? = null
		private set
}
