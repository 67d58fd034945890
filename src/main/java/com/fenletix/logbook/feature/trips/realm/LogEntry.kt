/*
 * Defines a Realm-persisted record for a single logged moment of a trip: the instant and its zone
 * offset, position and the other numeric readings, sail, lights and engine fields, weather values,
 * two crew references and free text. The no-argument constructor delegates to the full
 * constructor, which assigns every field from a parameter that has a default. Because the class
 * implements SynchronizableEntity and ShareableEntity, id, originId and the four audit instants
 * are overrides of those contracts. toString turns related objects into their ids and instants
 * into dates.
 */
package com.fenletix.logbook.feature.trips.realm

import com.fasterxml.jackson.annotation.JsonProperty
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import com.fenletix.android.persistence.toDate
import com.fenletix.android.support.currentTimeZoneOffset
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

// Realm object for one entry of a trip log.
open class LogEntry : RealmObject, SynchronizableEntity, ShareableEntity {
    /**
     * Realm Kotlin needs an empty constructor to create objects. This one passes only id = null,
     * so each instance built this way still gets a fresh random originId, the current zone offset
     * and timestamps taken at construction.
     */
    constructor() : this(id = null)

    /**
     * Primary key, left null by both constructors unless a caller supplies one, while originId
     * always receives RealmUUID.random() by default.
     */
    @PrimaryKey
    final override var id: RealmUUID?

    @Index
    final override var originId: RealmUUID

    /**
     * toString prints only trip?.id here, never the whole trip object.
     */
    var trip: Trip? = null

    /**
     * Indexed, and defaults to RealmInstant.now() when the object is constructed.
     */
    @Index
    var timestamp: RealmInstant

    /**
     * Kept apart from timestamp because a RealmInstant carries no zone. The default
     * currentTimeZoneOffset() is evaluated per construction, so it reflects the device zone at
     * that moment.
     */
    var timestampOffset: Int

    /**
     * This field and most readings below are nullable and default to null, and no range is checked
     * in this class. Declination is the exception: it is non-null and falls back to 0.0.
     */
    var latitude: Double?

    var longitude: Double?

    var compass: Double?

    var declination: Double = 0.0

    var inclination: Double?

    var drift: Double?

    var cog: Double?

    var log: Double?

    var speed: Double?

    var sog: Double?

    var sailSpinnaker: Boolean?

    var sailGenoa: Int?

    var sailJib: Int?

    var sailStay: Int?

    var sailMain: Int?

    var sailBack: Int?

    var sailTop: Int?

    // Stored form of the lights, exposed to JSON as "lights"
    @get:JsonProperty("lights")
    var _lights: String?

    var engine: Int?

    var windDirection: Double?

    var windStrength: Int?

    var windSpeed: Double?

    var sea: Int?

    var waveHeight: Double?

    var sky: Int?

    var visibility: Int?

    var barometer: Double?

    var relativeHumidity: Int?

    var rain: Int?

    var airTemperature: Double?

    var waterTemperature: Double?

    var depth: Double?

    var _weather: String?

    var firstMate: Person?

    var helm: Person?

    var narrative: String?

    var comment: String

    /**
     * A plain indexed String defaulting to "MANUAL". Nothing in this class limits it to a fixed
     * set of values.
     */
    @Index
    var _type: String

    /**
     * toString wraps this in single quotes even when it is null, so an entry without extras prints
     * extras='null'.
     */
    var extras: String?

    @Index
    final override var synchronizedAt: RealmInstant?

    final override var createdAt: RealmInstant

    /**
     * Set only at construction. Nothing in this class refreshes it when other fields change.
     */
    @Index
    final override var updatedAt: RealmInstant

    /**
     * Null by default and indexed like synchronizedAt and updatedAt.
     */
    @Index
    final override var deletedAt: RealmInstant?

    constructor(
        id: RealmUUID? = null,
        originId: RealmUUID = RealmUUID.random(),
        trip: Trip? = null,
        timestamp: RealmInstant = RealmInstant.now(),
        timestampOffset: Int = currentTimeZoneOffset(),
        latitude: Double? = null,
        longitude: Double? = null,
        compass: Double? = null,
        declination: Double = 0.0,
        inclination: Double? = null,
        drift: Double? = null,
        cog: Double? = null,
        log: Double? = null,
        speed: Double? = null,
        sog: Double? = null,
        sailSpinnaker: Boolean? = null,
        sailGenoa: Int? = null,
        sailJib: Int? = null,
        sailStay: Int? = null,
        sailMain: Int? = null,
        sailBack: Int? = null,
        sailTop: Int? = null,
        _lights: String? = null,
        engine: Int? = null,
        windDirection: Double? = null,
        windStrength: Int? = null,
        windSpeed: Double? = null,
        sea: Int? = null,
        waveHeight: Double? = null,
        sky: Int? = null,
        visibility: Int? = null,
        barometer: Double? = null,
        relativeHumidity: Int? = null,
        rain: Int? = null,
        airTemperature: Double? = null,
        waterTemperature: Double? = null,
        depth: Double? = null,
        _weather: String? = null,
        firstMate: Person? = null,
        helm: Person? = null,
        narrative: String? = null,
        comment: String = "",
        _type: String = "MANUAL",
        extras: String? = null,
        synchronizedAt: RealmInstant? = null,
        createdAt: RealmInstant = RealmInstant.now(),
        updatedAt: RealmInstant = RealmInstant.now(),
        deletedAt: RealmInstant? = null
    ) {
        // Every parameter maps one-to-one onto its property, so adding a field means adding a
        // parameter, an assignment and a toString part. The defaults for timestamp, createdAt and
        // updatedAt each call RealmInstant.now() separately, so the three can differ slightly.
        this.id = id
        this.originId = originId
        this.trip = trip
        this.timestamp = timestamp
        this.timestampOffset = timestampOffset
        this.latitude = latitude
        this.longitude = longitude
        this.compass = compass
        this.declination = declination
        this.inclination = inclination
        this.drift = drift
        this.cog = cog
        this.log = log
        this.speed = speed
        this.sog = sog
        this.sailSpinnaker = sailSpinnaker
        this.sailGenoa = sailGenoa
        this.sailJib = sailJib
        this.sailStay = sailStay
        this.sailMain = sailMain
        this.sailBack = sailBack
        this.sailTop = sailTop
        this._lights = _lights
        this.engine = engine
        this.windDirection = windDirection
        this.windStrength = windStrength
        this.windSpeed = windSpeed
        this.sea = sea
        this.waveHeight = waveHeight
        this.sky = sky
        this.visibility = visibility
        this.barometer = barometer
        this.relativeHumidity = relativeHumidity
        this.rain = rain
        this.airTemperature = airTemperature
        this.waterTemperature = waterTemperature
        this.depth = depth
        this._weather = _weather
        this.firstMate = firstMate
        this.helm = helm
        this.narrative = narrative
        this.comment = comment
        this._type = _type
        this.extras = extras
        this.synchronizedAt = synchronizedAt
        this.createdAt = createdAt
        this.updatedAt = updatedAt
        this.deletedAt = deletedAt
    }

    /**
     * trip, firstMate and helm appear only as their ids, and instants are converted with toDate().
     * The nullable ones use ?. and print null, not a date. comment, _type and extras are quoted,
     * so a default entry shows comment='', _type='MANUAL' and deletedAt=null.
     */
    override fun toString() = "LogEntry(" +
            "id=${id}, " +
            "originId=${originId}, " +
            "tripId=${trip?.id}, " +
            "timestamp=${timestamp.toDate()}, " +
            "timestampOffset=${timestampOffset}, " +
            "latitude=${latitude}, " +
            "longitude=${longitude}, " +
            "compass=${compass}, " +
            "declination=${declination}, " +
            "inclination=${inclination}, " +
            "drift=${drift}, " +
            "cog=${cog}, " +
            "log=${log}, " +
            "speed=${speed}, " +
            "sog=${sog}, " +
            "sailSpinnaker=${sailSpinnaker}, " +
            "sailGenoa=${sailGenoa}, " +
            "sailJib=${sailJib}, " +
            "sailStay=${sailStay}, " +
            "sailMain=${sailMain}, " +
            "sailBack=${sailBack}, " +
            "sailTop=${sailTop}, " +
            "_lights=${_lights}, " +
            "engine=${engine}, " +
            "windDirection=${windDirection}, " +
            "windStrength=${windStrength}, " +
            "windSpeed=${windSpeed}, " +
            "sea=${sea}, " +
            "waveHeight=${waveHeight}, " +
            "sky=${sky}, " +
            "visibility=${visibility}, " +
            "barometer=${barometer}, " +
            "relativeHumidity=${relativeHumidity}, " +
            "rain=${rain}, " +
            "airTemperature=${airTemperature}, " +
            "waterTemperature=${waterTemperature}, " +
            "depth=${depth}, " +
            "_weather=${_weather}, " +
            "firstMateId=${firstMate?.id}, " +
            "helmId=${helm?.id}, " +
            "narrative=${narrative}, " +
            "comment='${comment}', " +
            "_type='${_type}', " +
            "extras='${extras}', " +
            "synchronizedAt=${synchronizedAt?.toDate()}, " +
            "createdAt=${createdAt.toDate()}, " +
            "updatedAt=${updatedAt.toDate()}, " +
            "deletedAt=${deletedAt?.toDate()})"
}
