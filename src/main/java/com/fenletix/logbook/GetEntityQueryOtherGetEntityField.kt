/*
 * Fetches one entity by type and id and maps a LogEntry result into a Kotlin object.
 * GetEntityQuery holds the two variables. QUERY_DOCUMENT selects getEntity with a LogEntry
 * fragment, and the outer RESPONSE_FIELDS binds that field's arguments to $type and $id. On the
 * read path, the response parser uses AsLogEntry.Mapper(), whose mapper passes its ResponseReader
 * to invoke. invoke reads 47 fields by fixed index, turns enum strings into Light, Weather and
 * LogEntryType values, and calls the constructor. Data wraps the resulting node as getEntity and
 * writes it back through the node's marshaller under the outer descriptor. Both descriptor arrays
 * and the query text live in companions, built once and shared by every instance.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.Light
import com.fenletix.logbook.type.LogEntryType
import com.fenletix.logbook.type.Type
import com.fenletix.logbook.type.Weather
import java.util.Date
import java.util.UUID

/**
 * Sends the entity type and id as the query's $type and $id variables. Both are declared non-null
 * (Type! and ID!) in the document, matching the non-null constructor parameters.
 */
class GetEntityQuery(private val type: Type, private val id: String) : Query<GetEntityQuery.Data, GetEntityQuery.Data, Operation.Variables> {

    /**
     * Common shape for whatever getEntity resolves to, so Data can hold any concrete node while
     * only AsLogEntry is mapped here.
     */
    interface ResultNode {
        /**
         * Data.marshaller calls this on its getEntity node and hands the result to writeObject, so
         * each node type writes its own nested fields.
         */
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * One property per selection in the LogEntry fragment. Parameters keep the fragment's order,
     * and nullability follows the Kotlin types: e.g. timestamp, latitude and comment are non-null,
     * while most sail and weather readings may be null.
     */
    class AsLogEntry(
            private val __typename: String,
            private val id: String,
            private val deletedAt: Date?,
            private val userId: UUID,
            private val tripId: UUID,
            private val timestamp: Date,
            private val timestampOffset: Int,
            private val latitude: Double,
            private val longitude: Double,
            private val compass: Double?,
            private val declination: Double,
            private val inclination: Double?,
            private val drift: Double?,
            private val cog: Double?,
            private val log: Double?,
            private val speed: Double?,
            private val sog: Double?,
            private val sailSpinnaker: Boolean?,
            private val sailGenoa: Int?,
            private val sailJib: Int?,
            private val sailStay: Int?,
            private val sailMain: Int?,
            private val sailBack: Int?,
            private val sailTop: Int?,
            private val lights: List<Light>?,
            private val engine: Int?,
            private val windDirection: Double?,
            private val windStrength: Int?,
            private val windSpeed: Double?,
            private val sea: Int?,
            private val waveHeight: Double?,
            private val sky: Int?,
            private val visibility: Int?,
            private val barometer: Double?,
            private val relativeHumidity: Int?,
            private val rain: Int?,
            private val airTemperature: Double?,
            private val waterTemperature: Double?,
            private val depth: Double?,
            private val weather: Weather?,
            private val firstMateId: UUID?,
            private val helmId: UUID?,
            private val narrative: String?,
            private val comment: String,
            private val type: LogEntryType,
            private val createdAt: Date,
            private val updatedAt: Date
    ) : ResultNode {

        override fun marshaller(): ResponseFieldMarshaller {
            throw UnsupportedOperationException()
        }

        // Lists every property in constructor order, so the output mirrors the fragment's field
        // order.
        override fun toString(): String {
            // Nullable values print as null. lights goes through List.toString, so a missing list
            // shows as null and an empty one as [].
            return "AsLogEntry(" +
                    "__typename=$__typename, " +
                    "id=$id, " +
                    "deletedAt=$deletedAt, " +
                    "userId=$userId, " +
                    "tripId=$tripId, " +
                    "timestamp=$timestamp, " +
                    "timestampOffset=$timestampOffset, " +
                    "latitude=$latitude, " +
                    "longitude=$longitude, " +
                    "compass=$compass, " +
                    "declination=$declination, " +
                    "inclination=$inclination, " +
                    "drift=$drift, " +
                    "cog=$cog, " +
                    "log=$log, " +
                    "speed=$speed, " +
                    "sog=$sog, " +
                    "sailSpinnaker=$sailSpinnaker, " +
                    "sailGenoa=$sailGenoa, " +
                    "sailJib=$sailJib, " +
                    "sailStay=$sailStay, " +
                    "sailMain=$sailMain, " +
                    "sailBack=$sailBack, " +
                    "sailTop=$sailTop, " +
                    "lights=$lights, " +
                    "engine=$engine, " +
                    "windDirection=$windDirection, " +
                    "windStrength=$windStrength, " +
                    "windSpeed=$windSpeed, " +
                    "sea=$sea, " +
                    "waveHeight=$waveHeight, " +
                    "sky=$sky, " +
                    "visibility=$visibility, " +
                    "barometer=$barometer, " +
                    "relativeHumidity=$relativeHumidity, " +
                    "rain=$rain, " +
                    "airTemperature=$airTemperature, " +
                    "waterTemperature=$waterTemperature, " +
                    "depth=$depth, " +
                    "weather=$weather, " +
                    "firstMateId=$firstMateId, " +
                    "helmId=$helmId, " +
                    "narrative=$narrative, " +
                    "comment=$comment, " +
                    "type=$type, " +
                    "createdAt=$createdAt, " +
                    "updatedAt=$updatedAt" +
                    ")"
        }

        // Each call recomputes the value from the stored properties. Date is mutable, so changing
        // a held Date after construction changes the hash of this entry.
        override fun hashCode(): Int {
            // The hash starts from __typename and folds in every field in constructor order as 31
            // * result + fieldHash. Int arithmetic wraps on overflow without error. Nullable
            // fields contribute 0 when null, so a null and an absent value hash alike.
            var result = __typename.hashCode()
            // For example, if __typename hashes to 1 and id to 5, the running value becomes 31 * 1
            // + 5 = 36 before deletedAt is folded in.
            result = 31 * result + id.hashCode()
            // With deletedAt null this step adds 0, so for an entry that was never deleted the
            // running result is just 31 times its previous value.
            result = 31 * result + (deletedAt?.hashCode() ?: 0)
            result = 31 * result + userId.hashCode()
            result = 31 * result + tripId.hashCode()
            // Date hashes from its millisecond time, so two distinct Date objects for the same
            // instant contribute the same amount.
            result = 31 * result + timestamp.hashCode()
            // timestampOffset is a non-null Int whose hash is its own value, so it is added
            // directly. For example, a running result of 2 and an offset of 60 give 31 * 2 + 60 =
            // 122.
            result = 31 * result + timestampOffset
            // Double hashes from its bit pattern, so a latitude of 0.0 and one of -0.0 contribute
            // different values even though they compare equal with ==.
            result = 31 * result + latitude.hashCode()
            result = 31 * result + longitude.hashCode()
            // Double 0.0 also hashes to 0, so a compass of null and a compass of 0.0 add exactly
            // the same amount.
            result = 31 * result + (compass?.hashCode() ?: 0)
            result = 31 * result + declination.hashCode()
            result = 31 * result + (inclination?.hashCode() ?: 0)
            result = 31 * result + (drift?.hashCode() ?: 0)
            result = 31 * result + (cog?.hashCode() ?: 0)
            result = 31 * result + (log?.hashCode() ?: 0)
            result = 31 * result + (speed?.hashCode() ?: 0)
            result = 31 * result + (sog?.hashCode() ?: 0)
            // A Boolean adds 1231 for true and 1237 for false, while null adds 0, so all three
            // states of sailSpinnaker stay distinct.
            result = 31 * result + (sailSpinnaker?.hashCode() ?: 0)
            // An Int hashes to its own value, so a sailGenoa of 3 adds 3, and a sailGenoa of 0 and
            // one of null both add 0.
            result = 31 * result + (sailGenoa?.hashCode() ?: 0)
            result = 31 * result + (sailJib?.hashCode() ?: 0)
            result = 31 * result + (sailStay?.hashCode() ?: 0)
            result = 31 * result + (sailMain?.hashCode() ?: 0)
            result = 31 * result + (sailBack?.hashCode() ?: 0)
            result = 31 * result + (sailTop?.hashCode() ?: 0)
            // The list hash depends on element order, so the same lights in a different order
            // usually give a different hash.
            result = 31 * result + (lights?.hashCode() ?: 0)
            // engine, windStrength, sea, sky, visibility, relativeHumidity and rain are all Int?
            // values, so each adds its own number, or 0 when null.
            result = 31 * result + (engine?.hashCode() ?: 0)
            result = 31 * result + (windDirection?.hashCode() ?: 0)
            result = 31 * result + (windStrength?.hashCode() ?: 0)
            result = 31 * result + (windSpeed?.hashCode() ?: 0)
            result = 31 * result + (sea?.hashCode() ?: 0)
            result = 31 * result + (waveHeight?.hashCode() ?: 0)
            result = 31 * result + (sky?.hashCode() ?: 0)
            result = 31 * result + (visibility?.hashCode() ?: 0)
            result = 31 * result + (barometer?.hashCode() ?: 0)
            result = 31 * result + (relativeHumidity?.hashCode() ?: 0)
            result = 31 * result + (rain?.hashCode() ?: 0)
            result = 31 * result + (airTemperature?.hashCode() ?: 0)
            result = 31 * result + (waterTemperature?.hashCode() ?: 0)
            result = 31 * result + (depth?.hashCode() ?: 0)
            // weather is an enum, and enum hashCode is identity-based, so entries with the same
            // weather can hash differently in separate JVM runs. The same holds for the Light
            // values inside lights.
            result = 31 * result + (weather?.hashCode() ?: 0)
            result = 31 * result + (firstMateId?.hashCode() ?: 0)
            result = 31 * result + (helmId?.hashCode() ?: 0)
            result = 31 * result + (narrative?.hashCode() ?: 0)
            result = 31 * result + comment.hashCode()
            // type is a non-null enum, so it is hashed without a null check. Like weather, its
            // hash can differ between JVM runs.
            result = 31 * result + type.hashCode()
            result = 31 * result + createdAt.hashCode()
            // updatedAt is folded in last, so entries that differ only in their update time
            // usually still get different final hashes.
            result = 31 * result + updatedAt.hashCode()
            // The result can be any Int, including a negative value after wraparound.
            return result
        }

        // The suppression only silences compiler warnings for the companion's code. It changes
        // nothing at runtime, and the CustomTypeField casts are still checked when they run.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        companion object {
            // Field definitions, indexed in the order the response is read
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                    ResponseField.forCustomType("userId", "userId", null, false, CustomType.UUID, null),
                    ResponseField.forCustomType("tripId", "tripId", null, false, CustomType.UUID, null),
                    ResponseField.forCustomType("timestamp", "timestamp", null, false, CustomType.INSTANT, null),
                    ResponseField.forInt("timestampOffset", "timestampOffset", null, false, null),
                    ResponseField.forDouble("latitude", "latitude", null, false, null),
                    ResponseField.forDouble("longitude", "longitude", null, false, null),
                    ResponseField.forDouble("compass", "compass", null, true, null),
                    ResponseField.forDouble("declination", "declination", null, false, null),
                    ResponseField.forDouble("inclination", "inclination", null, true, null),
                    ResponseField.forDouble("drift", "drift", null, true, null),
                    ResponseField.forDouble("cog", "cog", null, true, null),
                    ResponseField.forDouble("log", "log", null, true, null),
                    ResponseField.forDouble("speed", "speed", null, true, null),
                    ResponseField.forDouble("sog", "sog", null, true, null),
                    ResponseField.forBoolean("sailSpinnaker", "sailSpinnaker", null, true, null),
                    ResponseField.forInt("sailGenoa", "sailGenoa", null, true, null),
                    ResponseField.forInt("sailJib", "sailJib", null, true, null),
                    ResponseField.forInt("sailStay", "sailStay", null, true, null),
                    ResponseField.forInt("sailMain", "sailMain", null, true, null),
                    ResponseField.forInt("sailBack", "sailBack", null, true, null),
                    ResponseField.forInt("sailTop", "sailTop", null, true, null),
                    ResponseField.forList("lights", "lights", null, true, null),
                    ResponseField.forInt("engine", "engine", null, true, null),
                    ResponseField.forDouble("windDirection", "windDirection", null, true, null),
                    ResponseField.forInt("windStrength", "windStrength", null, true, null),
                    ResponseField.forDouble("windSpeed", "windSpeed", null, true, null),
                    ResponseField.forInt("sea", "sea", null, true, null),
                    ResponseField.forDouble("waveHeight", "waveHeight", null, true, null),
                    ResponseField.forInt("sky", "sky", null, true, null),
                    ResponseField.forInt("visibility", "visibility", null, true, null),
                    ResponseField.forDouble("barometer", "barometer", null, true, null),
                    ResponseField.forInt("relativeHumidity", "relativeHumidity", null, true, null),
                    ResponseField.forInt("rain", "rain", null, true, null),
                    ResponseField.forDouble("airTemperature", "airTemperature", null, true, null),
                    ResponseField.forDouble("waterTemperature", "waterTemperature", null, true, null),
                    ResponseField.forDouble("depth", "depth", null, true, null),
                    ResponseField.forEnum("weather", "weather", null, true, null),
                    ResponseField.forCustomType("firstMateId", "firstMateId", null, true, CustomType.UUID, null),
                    ResponseField.forCustomType("helmId", "helmId", null, true, CustomType.UUID, null),
                    ResponseField.forString("narrative", "narrative", null, true, null),
                    ResponseField.forString("comment", "comment", null, false, null),
                    ResponseField.forEnum("type", "type", null, false, null),
                    ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                    ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
            )

            /**
             * Builds an AsLogEntry by reading all 47 fields in sequence from one reader.
             */
            fun invoke(reader: ResponseReader): AsLogEntry {
                // Each read uses a fixed index into RESPONSE_FIELDS, so the array, these reads and
                // the selection order in QUERY_DOCUMENT must stay aligned. Inserting a field means
                // shifting every later index, or values get read under the wrong field.
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // The cast to CustomTypeField is required because readCustomType only accepts that
                // subtype. The field at this index must have been built as a custom type, or the
                // cast throws ClassCastException.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                // The type argument only states what invoke expects. The object itself comes from
                // the adapter the reader has for CustomType.INSTANT, the same scalar used for
                // timestamp, createdAt and updatedAt.
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val userId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
                // userId and tripId are both non-null UUIDs at adjacent indices 3 and 4. Swapping
                // their indices would still compile and would exchange the ids.
                val tripId = reader.readCustomType<UUID>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
                val timestamp = reader.readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
                // timestampOffset is non-null both in the descriptor at index 6 and in the
                // constructor, so the response must carry an offset for every entry.
                val timestampOffset = reader.readInt(RESPONSE_FIELDS[6])
                // latitude and longitude are required Doubles, while compass at 9 may be null.
                val latitude = reader.readDouble(RESPONSE_FIELDS[7])
                val longitude = reader.readDouble(RESPONSE_FIELDS[8])
                val compass = reader.readDouble(RESPONSE_FIELDS[9])
                // declination is required though its neighbours are not. Indices 9, 10 and 11
                // carry the optional flags true, false, true, matching Double?, Double and
                // Double?.
                val declination = reader.readDouble(RESPONSE_FIELDS[10])
                val inclination = reader.readDouble(RESPONSE_FIELDS[11])
                val drift = reader.readDouble(RESPONSE_FIELDS[12])
                val cog = reader.readDouble(RESPONSE_FIELDS[13])
                val log = reader.readDouble(RESPONSE_FIELDS[14])
                val speed = reader.readDouble(RESPONSE_FIELDS[15])
                val sog = reader.readDouble(RESPONSE_FIELDS[16])
                // sailSpinnaker is the only Boolean reading. The descriptor at 17 is optional, so
                // a missing value stays null rather than becoming false.
                val sailSpinnaker = reader.readBoolean(RESPONSE_FIELDS[17])
                // The six sail readings at 18 to 23 are all optional Ints. A shifted index would
                // move a value to another sail without any type error.
                val sailGenoa = reader.readInt(RESPONSE_FIELDS[18])
                val sailJib = reader.readInt(RESPONSE_FIELDS[19])
                val sailStay = reader.readInt(RESPONSE_FIELDS[20])
                val sailMain = reader.readInt(RESPONSE_FIELDS[21])
                val sailBack = reader.readInt(RESPONSE_FIELDS[22])
                val sailTop = reader.readInt(RESPONSE_FIELDS[23])
                // Each list item is read as a string and mapped through Light.safeValueOf one at a
                // time, so the list keeps the response's order and duplicates.
                val lights = reader.readList<Light>(RESPONSE_FIELDS[24]) { item ->
                    Light.safeValueOf(item.readString())
                }
                // engine at 25 follows the lights list at 24 and is read as an Int? like the sail
                // readings.
                val engine = reader.readInt(RESPONSE_FIELDS[25])
                val windDirection = reader.readDouble(RESPONSE_FIELDS[26])
                // windStrength is an Int between two Doubles, so each read method here has to
                // match the forInt or forDouble builder at the same index.
                val windStrength = reader.readInt(RESPONSE_FIELDS[27])
                val windSpeed = reader.readDouble(RESPONSE_FIELDS[28])
                val sea = reader.readInt(RESPONSE_FIELDS[29])
                val waveHeight = reader.readDouble(RESPONSE_FIELDS[30])
                val sky = reader.readInt(RESPONSE_FIELDS[31])
                val visibility = reader.readInt(RESPONSE_FIELDS[32])
                val barometer = reader.readDouble(RESPONSE_FIELDS[33])
                val relativeHumidity = reader.readInt(RESPONSE_FIELDS[34])
                val rain = reader.readInt(RESPONSE_FIELDS[35])
                val airTemperature = reader.readDouble(RESPONSE_FIELDS[36])
                val waterTemperature = reader.readDouble(RESPONSE_FIELDS[37])
                // depth at 38 is the last plain numeric read. Indices 39 to 46 hold enums, ids,
                // strings and timestamps.
                val depth = reader.readDouble(RESPONSE_FIELDS[38])
                // The let call means a null weather string stays null and never reaches
                // Weather.safeValueOf, which only ever sees non-null strings.
                val weather = reader.readString(RESPONSE_FIELDS[39])?.let { Weather.safeValueOf(it) }
                // firstMateId and helmId use CustomType.UUID at 40 and 41 and are both optional,
                // so either may be null independently of the other.
                val firstMateId = reader.readCustomType<UUID>(RESPONSE_FIELDS[40] as ResponseField.CustomTypeField)
                val helmId = reader.readCustomType<UUID>(RESPONSE_FIELDS[41] as ResponseField.CustomTypeField)
                // narrative is optional at index 42, while comment at 43 is not, matching String?
                // and String in the constructor.
                val narrative = reader.readString(RESPONSE_FIELDS[42])
                val comment = reader.readString(RESPONSE_FIELDS[43])
                // Unlike weather, the string is handed straight to LogEntryType.safeValueOf with
                // no null guard, because type is declared non-null on AsLogEntry.
                val type = LogEntryType.safeValueOf(reader.readString(RESPONSE_FIELDS[44]))
                // createdAt and updatedAt are required INSTANT fields. updatedAt at 46 is the last
                // index of the 47-entry array.
                val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[45] as ResponseField.CustomTypeField)
                val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[46] as ResponseField.CustomTypeField)
                // Arguments are passed positionally, so their order must match the constructor
                // exactly. Two adjacent fields of the same type, such as firstMateId and helmId,
                // would swap silently if reordered.
                return AsLogEntry(
                        __typename,
                        id,
                        deletedAt,
                        userId,
                        tripId,
                        timestamp,
                        timestampOffset,
                        latitude,
                        longitude,
                        compass,
                        declination,
                        inclination,
                        drift,
                        cog,
                        log,
                        speed,
                        sog,
                        sailSpinnaker,
                        sailGenoa,
                        sailJib,
                        sailStay,
                        sailMain,
                        sailBack,
                        sailTop,
                        lights,
                        engine,
                        windDirection,
                        windStrength,
                        windSpeed,
                        sea,
                        waveHeight,
                        sky,
                        visibility,
                        barometer,
                        relativeHumidity,
                        rain,
                        airTemperature,
                        waterTemperature,
                        depth,
                        weather,
                        firstMateId,
                        helmId,
                        narrative,
                        comment,
                        type,
                        createdAt,
                        updatedAt
                )
            }

            /**
             * Wraps invoke as a ResponseFieldMapper so the reader can be handed in by the response
             * parser.
             */
            fun Mapper(): ResponseFieldMapper<AsLogEntry> {
                // The lambda captures nothing, so the returned mapper holds no state. Each map
                // call simply runs invoke on the reader it is given.
                return ResponseFieldMapper { responseReader ->
                    invoke(responseReader)
                }
            }
        }
    }

    /**
     * Silences unchecked-cast warnings for Data's code only. It adds no runtime check or
     * behaviour.
     */
    @Suppress("UNCHECKED_CAST")
    class Data(private val getEntity: ResultNode?) : Operation.Data {

        /**
         * When getEntity is null, writeObject receives a null marshaller, and the descriptor at
         * index 0 is declared optional to allow this.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            // Because Data has no companion, RESPONSE_FIELDS here resolves to GetEntityQuery's
            // companion array, not AsLogEntry's. Its only entry, at index 0, is the getEntity
            // object.
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], getEntity?.marshaller())
            }
        }

        override fun hashCode(): Int {
            // A null getEntity hashes to 0, so every empty result hashes the same.
            var result = getEntity?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            // The text comes from the node's own toString, so an AsLogEntry result prints all its
            // fields inside Data(...). No result prints as Data(getEntity=null).
            return "Data(getEntity=$getEntity)"
        }
    }

    /**
     * Holds the query text, operation name and top-level descriptors once for every GetEntityQuery
     * instance. The getEntity descriptor binds the type and id arguments to the $type and $id
     * variables.
     */
    companion object {
        /**
         * ${'$'} produces a literal dollar sign, because a bare $type in a Kotlin string would be
         * parsed as a template for a property. The newlines and spaces only format the text, and
         * the GraphQL parser ignores them.
         */
        val QUERY_DOCUMENT: String = (
        "query getEntity(${'$'}type: Type!, ${'$'}id: ID!) {\n  " +
        "getEntity(type: ${'$'}type, id: ${'$'}id) {\n    " +
        "__typename\n    " +
        "...on LogEntry {\n      " +
        "__typename\n      " +
        "id\n      " +
        "deletedAt\n      " +
        "userId\n      " +
        "tripId\n      " +
        "timestamp\n      " +
        "timestampOffset\n      " +
        "latitude\n      " +
        "longitude\n      " +
        "compass\n      " +
        "declination\n      " +
        "inclination\n      " +
        "drift\n      " +
        "cog\n      " +
        "log\n      " +
        "speed\n      " +
        "sog\n      " +
        "sailSpinnaker\n      " +
        "sailGenoa\n      " +
        "sailJib\n      " +
        "sailStay\n      " +
        "sailMain\n      " +
        "sailBack\n      " +
        "sailTop\n      " +
        "lights\n      " +
        "engine\n      " +
        "windDirection\n      " +
        "windStrength\n      " +
        "windSpeed\n      " +
        "sea\n      " +
        "waveHeight\n      " +
        "sky\n      " +
        "visibility\n      " +
        "barometer\n      " +
        "relativeHumidity\n      " +
        "rain\n      " +
        "airTemperature\n      " +
        "waterTemperature\n      " +
        "depth\n      " +
        "weather\n      " +
        "firstMateId\n      " +
        "helmId\n      " +
        "narrative\n      " +
        "comment\n      " +
        "type\n      " +
        "createdAt\n      " +
        "updatedAt\n    " +
        "}\n  " +
        "}\n" +
        "}")
        /**
         * This name must match the operation name declared in QUERY_DOCUMENT, which is "query
         * getEntity".
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "getEntity"
            }
        }

        /**
         * Indexed like the top-level selection in QUERY_DOCUMENT, where index 0 is getEntity.
         * Data's marshaller reads it from here.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("getEntity", "getEntity", mapOf<String, Any>(
                        "type" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "type"),
                        "id" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "id")), true, null)
        )
    }
}
