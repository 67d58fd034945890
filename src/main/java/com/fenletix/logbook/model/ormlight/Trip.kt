/*
 * Maps one trip of the logbook: its people, name and number, opening and closing time and place, a
 * link to the previous trip, and engine and boat checks. Every property declared here is read-only
 * from outside: all have private setters except openingTimestamp, which is a val. Their values
 * come from ORMLite filling the fields when rows are read.
 */
package com.fenletix.logbook.model.ormlight

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.util.Date

@DatabaseTable(tableName = "trips")
class Trip : AbstractRemoteEntity() {
    @DatabaseField(columnName = "yacht_id", canBeNull = false, index = true)
    var yachtId: Long? = null
        private set

    /**
     * The skipper and radio operator ids are plain required Long columns, not declared as ORMLite
     * foreign fields.
     */
    @DatabaseField(columnName = "skipper_id", canBeNull = false, index = true)
    var skipperId: Long? = null
        private set

    @DatabaseField(columnName = "radioop_id", canBeNull = false, index = true)
    var radioOperatorId: Long? = null
        private set

    @DatabaseField(columnName = "name", canBeNull = false)
    var name: String? = null
        private set

    @DatabaseField(columnName = "number", canBeNull = false, index = true)
    var number: Int? = null
        private set

    /**
     * Defaults to the time the object is created and is stored as epoch milliseconds.
     */
    @DatabaseField(columnName = "opening_timestamp", canBeNull = false, dataType = DataType.DATE_LONG, index = true)
    val openingTimestamp: Date = Date(System.currentTimeMillis())

    /**
     * The only nullable timestamp here, whereas the closing place is required, so the closing
     * place needs a value even while this one is null.
     */
    @DatabaseField(columnName = "closing_timestamp", index = true, dataType = DataType.DATE_LONG)
    var closingTimestamp: Date? = null
        private set

    @DatabaseField(columnName = "opening_place", canBeNull = false)
    var openingPlace: String? = null
        private set

    @DatabaseField(columnName = "closing_place", canBeNull = false)
    var closingPlace: String? = null
        private set

    /**
     * Optional id of another trip, stored as a plain Long and indexed for lookups.
     */
    @DatabaseField(columnName = "previous_trip_id", index = true)
    var previousTripId: Long? = null
        private set

    @DatabaseField(columnName = "engine_comment")
    var engineComment: String? = null
        private set

    /**
     * Engine fuel, water, oil and exhaust are all required; the engine comment is the only
     * optional engine field.
     */
    @DatabaseField(columnName = "engine_fuel", canBeNull = false)
    var engineFuel: Double? = null
        private set

    @DatabaseField(columnName = "engine_water", canBeNull = false)
    var engineWater: Double? = null
        private set

    @DatabaseField(columnName = "engine_oil", canBeNull = false)
    var engineOil: Double? = null
        private set

    @DatabaseField(columnName = "engine_exhaust", canBeNull = false)
    var engineExhaust: Boolean? = null
        private set

    @DatabaseField(columnName = "boat_comment")
    var boatComment: String? = null
        private set

    @DatabaseField(columnName = "boat_bat1", canBeNull = false)
    var boatBat1: Double? = null
        private set

    @DatabaseField(columnName = "boat_bat2", canBeNull = false)
    var boatBat2: Double? = null
        private set

    @DatabaseField(columnName = "boat_water", canBeNull = false)
    var boatWater: Double? = null
        private set

    @DatabaseField(columnName = "boat_gas", canBeNull = false)
    var boatGas: Boolean? = null
        private set

    @DatabaseField(columnName = "boat_bilge", canBeNull = false)
    var boatBilge: Boolean? = null
        private set

    @DatabaseField(columnName = "deviation")
    var deviation: Double? = null
        private set
}
