/*
 * Maps one logbook entry to the logs table: a position and time within a trip, plus optional
 * navigation, weather and engine readings. Only tripId, latitude, longitude, timestamp, log,
 * declination and type are declared with canBeNull = false, so those columns must have values when
 * a row is inserted. Most other columns are indexed for querying.
 */
package com.fenletix.logbook.model.ormlight

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.fenletix.logbook.model.enums.LogEntryType

import java.util.Date

@DatabaseTable(tableName = "logs")

class LogEntry : AbstractRemoteEntity() {

    /**
     * Links the entry to its trip by id; the column is required and indexed so a trip's entries
     * can be fetched together.
     */
    @DatabaseField(columnName = "trip_id", canBeNull = false, index = true)
    var tripId: Long? = null

    @DatabaseField(columnName = "latitude", canBeNull = false, index = true)
    var latitude: Double? = null

    @DatabaseField(columnName = "longitude", canBeNull = false, index = true)
    var longitude: Double? = null

    /**
     * Defaults to the time the object is created and is stored as epoch milliseconds (DATE_LONG),
     * so it sorts and compares as a number.
     */
    @DatabaseField(columnName = "timestamp", canBeNull = false, index = true, dataType = DataType.DATE_LONG)
    var timestamp: Date = Date(System.currentTimeMillis())

    @DatabaseField(columnName = "log", canBeNull = false)
    var log: Double? = null

    @DatabaseField(columnName = "inclination")
    var inclination: Double? = null

    /**
     * Defaults to 0.0 rather than null, so this required column has a value even when nothing was
     * set.
     */
    @DatabaseField(columnName = "declination", canBeNull = false)
    var declination: Double? = 0.0

    @DatabaseField(columnName = "sog")
    var sog: Double? = null

    @DatabaseField(columnName = "cog")
    var cog: Double? = null

    @DatabaseField(columnName = "speed")
    var speed: Double? = null

    @DatabaseField(columnName = "compass")
    var compass: Double? = null

    @DatabaseField(columnName = "drift")
    var drift: Double? = null

    @DatabaseField(columnName = "depth")
    var depth: Double? = null

    @DatabaseField(columnName = "wind_speed", index = true)
    var windSpeed: Double? = null

    @DatabaseField(columnName = "wind_direction", index = true)
    var windDirection: Double? = null

    @DatabaseField(columnName = "air_temperature", index = true)
    var airTemperature: Double? = null

    @DatabaseField(columnName = "water_temperature", index = true)
    var waterTemperature: Double? = null

    @DatabaseField(columnName = "rain", index = true)
    var rain: Int? = null

    @DatabaseField(columnName = "engine", index = true)
    var engine: Int? = null

    @DatabaseField(columnName = "sails", index = true)
    var sails: String? = null

    @DatabaseField(columnName = "visibility", index = true)
    var visibility: Int? = null

    @DatabaseField(columnName = "weather", index = true)
    var weather: String? = null

    @DatabaseField(columnName = "barometer", index = true)
    var barometer: Double? = null

    @DatabaseField(columnName = "relative_humidity", index = true)
    var relativeHumidity: Double? = null

    @DatabaseField(columnName = "lights", index = true)
    var lights: String? = null

    @DatabaseField(columnName = "wind_strength", index = true)
    var windStrength: Int? = null

    @DatabaseField(columnName = "sea", index = true)
    var sea: Int? = null

    @DatabaseField(columnName = "sky", index = true)
    var sky: Int? = null

    /**
     * Stored by enum name; a stored name that no longer matches any constant is read back as
     * MANUAL instead of failing, and new entries also default to MANUAL.
     */
    @DatabaseField(columnName = "log_type", canBeNull = false, index = true, unknownEnumName = "MANUAL", dataType = DataType.ENUM_STRING)
    var type: LogEntryType = LogEntryType.MANUAL

    @DatabaseField(columnName = "comment")
    var comment: String? = null

    /**
     * Holds a plain Long id and is not declared as an ORMLite foreign field.
     */
    @DatabaseField(columnName = "helm_id", index = true)
    var helmId: Long? = null

    @DatabaseField(columnName = "narrative", index = true)
    var narrative: String? = null

    @DatabaseField(columnName = "wave_height")
    var waveHeight: Double? = null


}
