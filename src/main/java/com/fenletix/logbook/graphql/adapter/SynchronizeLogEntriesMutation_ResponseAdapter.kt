/*
 * Converts the response of the SynchronizeLogEntriesMutation operation between the Apollo JSON
 * stream and the model classes, in both directions. Data reads the top-level object and hands its
 * "result" array to Result, one object per element. Result maps each of 47 log-entry fields to a
 * local variable by its index in RESPONSE_NAMES, then builds the model once the object has no more
 * matching names. Custom scalars (GraphQLID, UUID, Instant) are resolved through the
 * CustomScalarAdapters passed down every call, so the same instance must carry adapters for all
 * three. Writing mirrors reading, emitting each field name followed by its value in a fixed order.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeLogEntriesMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Light
import com.fenletix.logbook.graphql.type.LogEntryType
import com.fenletix.logbook.graphql.type.Weather
import com.fenletix.logbook.graphql.type.adapter.Light_ResponseAdapter
import com.fenletix.logbook.graphql.type.adapter.LogEntryType_ResponseAdapter
import com.fenletix.logbook.graphql.type.adapter.Weather_ResponseAdapter

import java.util.Date
import java.util.UUID

/**
 * The suppressions cover patterns used throughout the adapters below, such as underscore-prefixed
 * locals and explicit nullable types on values that are later forced non-null.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantExplicitType", "RedundantNullableReturnType")
object SynchronizeLogEntriesMutation_ResponseAdapter {
    /**
     * Adapter for the top-level data object; it reads and writes only the fields inside it and
     * leaves the object's own opening and closing to whoever calls it.
     */
    object Data : Adapter<SynchronizeLogEntriesMutation.Data> {
        /**
         * Reads names until selectName reports no further match, so field order in the JSON does
         * not matter, and a repeated "result" key overwrites the earlier list.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                SynchronizeLogEntriesMutation.Data {
            // Stays null until the "result" key is seen; it is kept nullable only so the missing
            // case can be detected when the object is built.
            var _result: List<SynchronizeLogEntriesMutation.Result>? = null
            while (true) {
                // The index returned is a position in RESPONSE_NAMES, so each case number below
                // must equal that name's position in the list.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() wraps Result so each array element is opened and closed as a JSON
                    // object around Result.fromJson, and list() repeats that for every element;
                    // the list itself and its elements are both non-nullable here.
                    0 -> _result =
                        Result.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without a "result" key reaches this line with _result still null, and the
            // !! then throws NullPointerException rather than returning a partial Data.
            return SynchronizeLogEntriesMutation.Data(
                    result = _result!!
            )
        }

        /**
         * Writes only the field name and value; the enclosing object must already be open on the
         * writer when this is called.
         */
        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SynchronizeLogEntriesMutation.Data
        ) {
            writer.name("result")
            // Uses the same obj().list() chain as reading, so each entry is written as a complete
            // object inside a JSON array.
            Result.obj().list().toJson(writer, customScalarAdapters, value.result)
        }

        /**
         * Index 0 here is the only value fromJson acts on; adding a field means extending this
         * list and adding a matching case in fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("result")
    }

    /**
     * Adapter for one synchronized log entry, used for each element of the "result" array; its
     * fields are visited as bare name/value pairs, with the surrounding braces supplied by the
     * obj() wrapper in Data.
     */
    object Result : Adapter<SynchronizeLogEntriesMutation.Result> {
        /**
         * Every field starts as null and is filled when its name is read; after the loop, the
         * fields the model declares as required are forced with !!, while optional ones pass
         * through as whatever was read, or null if absent.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                SynchronizeLogEntriesMutation.Result {
            // All 47 locals are nullable regardless of the model type, so a missing key and an
            // explicit JSON null both leave the variable null.
            var _id: UUID? = null
            var _originId: UUID? = null
            var _tripId: UUID? = null
            var _timestamp: Date? = null
            var _timestampOffset: Int? = null
            var _latitude: Double? = null
            var _longitude: Double? = null
            var _compass: Double? = null
            var _declination: Double? = null
            var _inclination: Double? = null
            var _drift: Double? = null
            var _cog: Double? = null
            var _log: Double? = null
            var _speed: Double? = null
            var _sog: Double? = null
            var _sailSpinnaker: Boolean? = null
            var _sailGenoa: Int? = null
            var _sailJib: Int? = null
            var _sailStay: Int? = null
            var _sailMain: Int? = null
            var _sailBack: Int? = null
            var _sailTop: Int? = null
            var _lights: List<Light>? = null
            var _engine: Int? = null
            var _windDirection: Double? = null
            var _windStrength: Int? = null
            var _windSpeed: Double? = null
            var _sea: Int? = null
            var _waveHeight: Double? = null
            var _sky: Int? = null
            var _visibility: Int? = null
            var _barometer: Double? = null
            var _relativeHumidity: Int? = null
            var _rain: Int? = null
            var _airTemperature: Double? = null
            var _waterTemperature: Double? = null
            var _depth: Double? = null
            var _weather: Weather? = null
            var _firstMateId: UUID? = null
            var _helmId: UUID? = null
            var _narrative: String? = null
            var _comment: String? = null
            var _type: LogEntryType? = null
            var _extras: String? = null
            var _createdAt: Date? = null
            var _updatedAt: Date? = null
            var _deletedAt: Date? = null
            // Loops until selectName stops returning an index into RESPONSE_NAMES; a key that
            // appears twice is assigned twice, and the later value wins.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The id is parsed by whatever adapter is registered for the GraphQLID scalar,
                    // and that adapter must yield a java.util.UUID; without .nullable() a JSON
                    // null here is handed straight to that adapter.
                    0 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader,
                        customScalarAdapters)
                    // originId uses the separate UUID scalar type with .nullable(), so a JSON null
                    // yields null instead of reaching the UUID adapter; tripId, just below, omits
                    // .nullable() and so must be present and non-null.
                    1 -> _originId =
                        customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader,
                            customScalarAdapters)
                    2 -> _tripId =
                        customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader,
                            customScalarAdapters)
                    // timestamp, createdAt, updatedAt and deletedAt all share the Instant scalar
                    // adapter, which must produce java.util.Date; only deletedAt is wrapped with
                    // .nullable().
                    3 -> _timestamp =
                        customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    // The plain Int and Double adapters used for timestampOffset, latitude,
                    // longitude and declination expect a number, while the Nullable variants used
                    // for the other numeric fields also accept JSON null.
                    4 -> _timestampOffset = IntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    // compass is the first optional numeric field; from here the sail, wind, sea
                    // and environment readings are all read with Nullable adapters and may be null
                    // in the model.
                    7 -> _compass = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _declination = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _inclination = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    10 -> _drift = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    11 -> _cog = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    12 -> _log = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    13 -> _speed = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    14 -> _sog = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    15 -> _sailSpinnaker = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    16 -> _sailGenoa = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    17 -> _sailJib = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    18 -> _sailStay = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    19 -> _sailMain = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    20 -> _sailBack = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    21 -> _sailTop = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // The list may be null as a whole, but list() is applied before nullable(), so
                    // each element inside a present array is read by Light_ResponseAdapter as a
                    // non-null Light.
                    22 -> _lights =
                        Light_ResponseAdapter.list().nullable().fromJson(reader,
                            customScalarAdapters)
                    23 -> _engine = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    24 -> _windDirection = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    25 -> _windStrength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    26 -> _windSpeed = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    27 -> _sea = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    28 -> _waveHeight = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    29 -> _sky = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    30 -> _visibility = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    31 -> _barometer = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    32 -> _relativeHumidity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    33 -> _rain = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    34 -> _airTemperature = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    35 -> _waterTemperature = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    36 -> _depth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // Weather is an optional value read through its own response adapter, so a
                    // JSON null becomes a null Weather.
                    37 -> _weather =
                        Weather_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    38 -> _firstMateId =
                        customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader,
                            customScalarAdapters)
                    39 -> _helmId =
                        customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader,
                            customScalarAdapters)
                    40 -> _narrative = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // comment uses the non-nullable StringAdapter while narrative and extras, on
                    // either side, accept null; a null comment therefore fails here or at the !!
                    // below.
                    41 -> _comment = StringAdapter.fromJson(reader, customScalarAdapters)
                    // type is required and read by LogEntryType_ResponseAdapter with no nullable
                    // wrapper.
                    42 -> _type = LogEntryType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    43 -> _extras = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    44 -> _createdAt =
                        customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    45 -> _updatedAt =
                        customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    46 -> _deletedAt =
                        customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            // Required fields (id, tripId, timestamp, timestampOffset, latitude, longitude,
            // declination, comment, type, createdAt, updatedAt) are forced with !!, so an entry
            // missing any one of them throws NullPointerException and aborts the whole response;
            // for example, an entry with no "comment" key fails even if every other field is
            // present.
            return SynchronizeLogEntriesMutation.Result(
                    id = _id!!,
                    originId = _originId,
                    tripId = _tripId!!,
                    timestamp = _timestamp!!,
                    timestampOffset = _timestampOffset!!,
                    latitude = _latitude!!,
                    longitude = _longitude!!,
                    compass = _compass,
                    declination = _declination!!,
                    inclination = _inclination,
                    drift = _drift,
                    cog = _cog,
                    log = _log,
                    speed = _speed,
                    sog = _sog,
                    sailSpinnaker = _sailSpinnaker,
                    sailGenoa = _sailGenoa,
                    sailJib = _sailJib,
                    sailStay = _sailStay,
                    sailMain = _sailMain,
                    sailBack = _sailBack,
                    sailTop = _sailTop,
                    lights = _lights,
                    engine = _engine,
                    windDirection = _windDirection,
                    windStrength = _windStrength,
                    windSpeed = _windSpeed,
                    sea = _sea,
                    waveHeight = _waveHeight,
                    sky = _sky,
                    visibility = _visibility,
                    barometer = _barometer,
                    relativeHumidity = _relativeHumidity,
                    rain = _rain,
                    airTemperature = _airTemperature,
                    waterTemperature = _waterTemperature,
                    depth = _depth,
                    weather = _weather,
                    firstMateId = _firstMateId,
                    helmId = _helmId,
                    narrative = _narrative,
                    comment = _comment!!,
                    type = _type!!,
                    extras = _extras,
                    createdAt = _createdAt!!,
                    updatedAt = _updatedAt!!,
                    deletedAt = _deletedAt
            )
        }

        /**
         * Emits every field in RESPONSE_NAMES order, including optional ones, so a null optional
         * value is written as an explicit JSON null instead of being left out.
         */
        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SynchronizeLogEntriesMutation.Result
        ) {
            // Each value call must follow its writer.name call directly, because the writer pairs
            // them as one key and value.
            writer.name("id")
            customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters,
                    value.id)
            writer.name("originId")
            // The nullable wrapper writes a JSON null itself when originId is null and only calls
            // the UUID scalar adapter for a present value; the required tripId below goes to that
            // adapter with no wrapper.
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
            writer.name("tripId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.tripId)
            writer.name("timestamp")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters,
                    value.timestamp)
            writer.name("timestampOffset")
            IntAdapter.toJson(writer, customScalarAdapters, value.timestampOffset)
            writer.name("latitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
            writer.name("longitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
            writer.name("compass")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.compass)
            writer.name("declination")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.declination)
            writer.name("inclination")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.inclination)
            writer.name("drift")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.drift)
            writer.name("cog")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.cog)
            writer.name("log")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.log)
            writer.name("speed")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.speed)
            writer.name("sog")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sog)
            writer.name("sailSpinnaker")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sailSpinnaker)
            writer.name("sailGenoa")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailGenoa)
            writer.name("sailJib")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailJib)
            writer.name("sailStay")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailStay)
            writer.name("sailMain")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailMain)
            writer.name("sailBack")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailBack)
            writer.name("sailTop")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailTop)
            // Mirrors the read side: a null lights value is written as null, otherwise an array
            // with one entry per Light.
            writer.name("lights")
            Light_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters,
                    value.lights)
            writer.name("engine")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.engine)
            writer.name("windDirection")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.windDirection)
            writer.name("windStrength")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.windStrength)
            writer.name("windSpeed")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.windSpeed)
            writer.name("sea")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.sea)
            writer.name("waveHeight")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.waveHeight)
            writer.name("sky")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.sky)
            writer.name("visibility")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.visibility)
            writer.name("barometer")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.barometer)
            writer.name("relativeHumidity")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.relativeHumidity)
            writer.name("rain")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.rain)
            writer.name("airTemperature")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.airTemperature)
            writer.name("waterTemperature")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.waterTemperature)
            writer.name("depth")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.depth)
            writer.name("weather")
            // weather and type, further down, are written through their own adapters, with only
            // weather wrapped to allow null.
            Weather_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.weather)
            writer.name("firstMateId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.firstMateId)
            writer.name("helmId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.helmId)
            writer.name("narrative")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.narrative)
            writer.name("comment")
            StringAdapter.toJson(writer, customScalarAdapters, value.comment)
            writer.name("type")
            LogEntryType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("extras")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.extras)
            writer.name("createdAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters,
                    value.createdAt)
            writer.name("updatedAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters,
                    value.updatedAt)
            writer.name("deletedAt")
            // deletedAt is the last field written and the only Instant value that may be null, so
            // the nullable wrapper is needed here but not for createdAt or updatedAt.
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
        }

        /**
         * The position of each name is the case number in fromJson, for example "log" at 12 and
         * "deletedAt" at 46, so reordering or inserting names without renumbering the cases would
         * store values into the wrong variables.
         */
        val RESPONSE_NAMES: List<String> =
            listOf("id", "originId", "tripId", "timestamp", "timestampOffset", "latitude", "longitude", "compass",
                "declination", "inclination", "drift", "cog", "log", "speed", "sog", "sailSpinnaker", "sailGenoa",
                "sailJib", "sailStay", "sailMain", "sailBack", "sailTop", "lights", "engine", "windDirection",
                "windStrength", "windSpeed", "sea", "waveHeight", "sky", "visibility", "barometer", "relativeHumidity",
                "rain", "airTemperature", "waterTemperature", "depth", "weather", "firstMateId", "helmId", "narrative",
                "comment", "type", "extras", "createdAt", "updatedAt", "deletedAt")
    }
}
