/*
 * A Realm-persisted record of one logbook entry, holding position, navigation readings, sail
 * settings, lights, engine, weather observations, crew and synchronization timestamps. Lights,
 * weather and entry type are stored as strings in protected backing fields and exposed through
 * typed properties that convert on every read and write. Small helpers derive engine state,
 * heading and speed from whichever readings are present. setLocation copies a location fix into
 * the position fields, converting bearing and speed units.
 */
package com.fenletix.logbook.model.realm

import android.location.Location

import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.SynchronizableEntity
import com.fenletix.android.commons.support.currentTimeZoneOffset
import com.fenletix.android.commons.support.format
import com.fenletix.android.commons.support.geomagneticField
import com.fenletix.android.commons.units.AngleUnit
import com.fenletix.android.commons.units.SpeedUnit
import com.fenletix.logbook.model.enums.Light
import com.fenletix.logbook.model.enums.LogEntryType
import com.fenletix.logbook.model.enums.Weather
import com.fenletix.logbook.feature.trips.enums.toLights

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

import java.util.Date
import java.util.Locale

@Suppress("KDocUndefinedPropertyName")
@RealmClass
open class LogEntry(
    @PrimaryKey override var id: String? = null,
    open var trip: Trip? = null,
    /** Time of log entry */
    @Index
    @Required
    open var timestamp: Date = Date(),
    open var timestampOffset: Int = currentTimeZoneOffset(),

    /** Position */
    @Required
    open var latitude: Double? = null,
    @Required
    open var longitude: Double? = null,

    /** Compass azimuth */
    open var compass: Double? = null,
    /** Local declination from true North, calculated from the location if possible */
    open var declination: Double = 0.0,
    /** Local inclination from True Vertical Down */
    open var inclination: Double? = null,
    /** Leeway drift direction */
    open var drift: Double? = null,
    /** Course over ground */
    open var cog: Double? = null,
    /** The logged distance */
    @Required
    open var log: Double? = null,
    /** Speed through water */
    open var speed: Double? = null,
    /** Speed over ground */
    open var sog: Double? = null,
    /** Sails */
    /* Sail spinnaker */
    open var sailSpinnaker: Boolean? = null,
    /** Sail genoa */
    @Suppress("KDocUndefinedPropertyName")
    open var sailGenoa: Int? = null,
    /** Sail jib */
    open var sailJib: Int? = null,
    /** Sail stay */
    open var sailStay: Int? = null,
    /** Sail main */
    open var sailMain: Int? = null,
    /** Sail back */
    open var sailBack: Int? = null,
    /** Sail top bar */
    open var sailTop: Int? = null,
    /** Front and back lights */
    @Suppress("KDocUndefinedPropertyName")
    protected open var _lights: String? = null,
    /** Engine RPM, 0 when off */
    open var engine: Int? = null,
    /** True (or environment) wind direction */
    open var windDirection: Double? = null,
    /** True (or environment) wind strength (beaufort) */
    open var windStrength: Int? = null,
    /** True (or environment) wind speed */
    open var windSpeed: Double? = null,
    /** Sea state (beaufort) */
    open var sea: Int? = null,
    open var waveHeight: Double? = null,
    /** Sky state (beaufort) */
    open var sky: Int? = null,
    open var visibility: Int? = null,
    /** Barometer state */
    open var barometer: Double? = null,
    open var relativeHumidity: Int? = null,
    open var rain: Int? = null,
    open var airTemperature: Double? = null,
    open var waterTemperature: Double? = null,
    open var depth: Double? = null,
    @Suppress("KDocUndefinedPropertyName")
    protected open var _weather: String? = null,
    open var firstMate: Person? = null,
    open var helm: Person? = null,
    open var narrative: String? = null,
    @Required
    open var comment: String = "",
    @Index
    @Required
    protected open var _type: String = LogEntryType.MANUAL.name,

    @Index
    override var synchronizedAt: Date? = null,
    @Required
    override var createdAt: Date? = null,
    @Index
    @Required
    override var updatedAt: Date? = null,
    @Index
    override var deletedAt: Date? = null

) : RealmObject(), SynchronizableEntity {

    // The getter parses _lights with toLights and maps each result to Light by name, so
    // Light.valueOf throws if a parsed name has no matching Light constant.
    var lights: Collection<Light>
        get() = _lights.toLights().map { Light.valueOf(it.name) }
        set(value) {
            // Keys are concatenated with no separator, and an empty collection stores an empty
            // string rather than null, which still counts as defined.
            _lights = value.joinToString("") { it.key }
        }

    /** Returns whether the given light combination is set */
    fun hasLights(vararg lightsToCheck: Light) =
        when {
            // With nothing stored the answer is false, even when no lights are asked about.
            lights.isEmpty() -> false
            // Asking with no arguments only checks that some light is set.
            lightsToCheck.isEmpty() -> true
            // Sizes must match before membership is checked: with A and B stored, hasLights(A, B)
            // is true, hasLights(A) fails here, and hasLights(A, C) fails on the membership check
            // below.
            lights.size != lightsToCheck.size -> false
            else -> lights.all { it in lightsToCheck }
        }

    // This is true both for a null field and for a stored value that parses to no lights.
    fun hasNoLights() = lights.isEmpty()
    // Tells an entry whose lights were never set apart from one explicitly set to an empty
    // collection.
    fun definedLights() = _lights != null
    fun undefinedLights() = !definedLights()

    /** Returns whether the engine is on (there is any rpm value) */
    fun getEngineOn() = (engine ?: 0) > 0

    // The getter never returns null: a null or unrecognised _weather reads back as UNKNOWN. The
    // name match is case-sensitive, unlike type.
    var weather: Weather?
        get() = Weather.values().find { it.name == _weather } ?: Weather.UNKNOWN
        set(value) {
            // Assigning null clears the backing field, and the next read yields UNKNOWN.
            _weather = value?.name
        }

    // The stored name is uppercased with Locale.US so that matching does not depend on the device
    // locale, and any unmatched value reads back as MANUAL.
    var type: LogEntryType
        get() = LogEntryType.values().find { it.name == _type.toUpperCase(Locale.US) } ?: LogEntryType.MANUAL
        set(value) {
            _type = value.name
        }

    // getManual is true for every type other than AUTO, not only for MANUAL.
    fun getAuto() = type == LogEntryType.AUTO
    fun getManual() = !getAuto()

    /** Returns COG heading if available, otherwise Compass azimuth */
    fun getHeading() = cog ?: compass

    /** Returns SOG if available, otherwise Speed */
    fun getAnySpeed() = sog ?: speed

    // Formatting uses the offset saved with the entry rather than the device's current zone, so
    // the entry shows its recorded local time.
    fun formatTimestamp(decoration: Decoration) = timestamp.format(timestampOffset, decoration)

    @Deprecated("Remove")
    fun setLocation(location: Location) {
        // Position is always overwritten, while course, speed and declination below change only
        // when the fix carries them and otherwise keep their previous values.
        this.latitude = location.latitude
        this.longitude = location.longitude
        if (location.hasBearing()) {
            // The bearing from the fix is passed through AngleUnit.DEGREES.toCircle before it is
            // stored as course over ground.
            this.cog = AngleUnit.DEGREES.toCircle(value = location.bearing)
        }
        if (location.hasSpeed()) {
            // Location speed is in metres per second; for example, 5 m/s becomes about 9.72 knots.
            this.sog = SpeedUnit.METER_PER_SECOND.convertTo(
                toUnit = SpeedUnit.KNOTS,
                value = location.speed.toDouble()
            )
        }
        if (location.hasAltitude()) {
            // The declination stays at its previous value, 0.0 by default, when the fix has no
            // altitude.
            this.declination = location.geomagneticField().declination.toDouble()
        }
    }

    // Lights, weather and type appear as their raw backing strings, not as parsed values.
    override fun toString(): String = "LogEntry(id=$id, trip=$trip, timestamp=$timestamp, " +
            "timestampOffset=$timestampOffset, latitude=$latitude, longitude=$longitude, compass=$compass, " +
            "declination=$declination, inclination=$inclination, drift=$drift, cog=$cog, log=$log, " +
            "speed=$speed, sog=$sog, sailSpinnaker=$sailSpinnaker, sailGenoa=$sailGenoa, sailJib=$sailJib, " +
            "sailStay=$sailStay, sailMain=$sailMain, sailBack=$sailBack, sailTop=$sailTop, _lights=$_lights, " +
            "engine=$engine, windDirection=$windDirection, windStrength=$windStrength, windSpeed=$windSpeed, " +
            "sea=$sea, waveHeight=$waveHeight, sky=$sky, visibility=$visibility, barometer=$barometer, " +
            "relativeHumidity=$relativeHumidity, rain=$rain, airTemperature=$airTemperature, " +
            "waterTemperature=$waterTemperature, depth=$depth, _weather=$_weather, firstMate=$firstMate, " +
            "helm=$helm, narrative=$narrative, comment='$comment', _type='$_type', " +
            "synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"

}
