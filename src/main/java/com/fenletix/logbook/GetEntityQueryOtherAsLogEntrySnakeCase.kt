/*
 * Defines a GraphQL query type built from a type and an id, together with a log entry result shape
 * that can be written back out through Apollo's response writer. AsLogEntry keeps one
 * ResponseField descriptor per property in a companion array, named in snake_case as the response
 * carries them. Its marshaller walks that array by position and pairs each slot with the matching
 * camelCase property. The array order and the marshaller's indices must stay in step, because
 * inserting a field shifts every later index. Custom scalars go through typed writeCustom calls,
 * while enums and the lights list are written as their raw string values.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.Light
import com.fenletix.logbook.type.LogEntryType
import com.fenletix.logbook.type.Type
import com.fenletix.logbook.type.Weather
import java.util.Date
import java.util.UUID

/**
 * The query is typed with Data as both the raw and the wrapped result. The constructor keeps the
 * requested entity type and its id as private values for the operation.
 */
class GetEntityQuery(
    private val type: Type,
    private val id: String
) : Query<GetEntityQuery.Data, GetEntityQuery.Data, Operation.Variables> {

    /**
     * Any result shape that implements this can be serialized through Apollo's writer without the
     * caller knowing its concrete class.
     */
    interface ResultNode {

        /**
         * Returns a marshaller rather than writing at once, so nothing is serialized until the
         * caller hands the marshaller a writer.
         */
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Each nullable property here matches a descriptor whose optional flag is true, and each
     * non-null property matches one whose flag is false. For example, deletedAt is Date? and
     * deleted_at is optional, while declination is a non-null Double and its descriptor is not
     * optional. Keep the two in agreement when adding fields.
     */
    data class AsLogEntry(
        val __typename: String,
        val id: String,
        val deletedAt: Date?,
        val userId: UUID,
        val tripId: UUID,
        val timestamp: Date,
        val timestampOffset: Int,
        val latitude: Double,
        val longitude: Double,
        val compass: Double?,
        val declination: Double,
        val inclination: Double?,
        val drift: Double?,
        val cog: Double?,
        val log: Double?,
        val speed: Double?,
        val sog: Double?,
        val sailSpinnaker: Boolean?,
        val sailGenoa: Int?,
        val sailJib: Int?,
        val sailStay: Int?,
        val sailMain: Int?,
        val sailBack: Int?,
        val sailTop: Int?,
        val lights: List<Light>?,
        val engine: Int?,
        val windDirection: Double?,
        val windStrength: Int?,
        val windSpeed: Double?,
        val sea: Int?,
        val waveHeight: Double?,
        val sky: Int?,
        val visibility: Int?,
        val barometer: Double?,
        val relativeHumidity: Int?,
        val rain: Int?,
        val airTemperature: Double?,
        val waterTemperature: Double?,
        val depth: Double?,
        val weather: Weather?,
        val firstMateId: UUID?,
        val helmId: UUID?,
        val narrative: String?,
        val comment: String,
        val type: LogEntryType,
        val createdAt: Date,
        val updatedAt: Date
    ) : ResultNode {
        /**
         * The descriptors live in the companion, so one array is shared by every AsLogEntry
         * instance instead of being rebuilt per object.
         */
        companion object {
            /**
             * The array has 47 entries, indexed 0 to 46, and the marshaller addresses them purely
             * by position. The response name and the field name are identical for every entry.
             * Custom-type entries carry the scalar kind, ID, TIMESTAMP or UUID, that Apollo uses
             * to pick the adapter when writing the value.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, emptyList()),
                ResponseField.forCustomType(
                    "deleted_at",
                    "deleted_at",
                    null,
                    true,
                    CustomType.TIMESTAMP,
                    emptyList()
                ),
                ResponseField.forCustomType("user_id", "user_id", null, false, CustomType.UUID, emptyList()),
                ResponseField.forCustomType("trip_id", "trip_id", null, false, CustomType.UUID, emptyList()),
                ResponseField.forCustomType("timestamp", "timestamp", null, false, CustomType.TIMESTAMP, emptyList()),
                ResponseField.forInt("timestamp_offset", "timestamp_offset", null, false, emptyList()),
                ResponseField.forDouble("latitude", "latitude", null, false, emptyList()),
                ResponseField.forDouble("longitude", "longitude", null, false, emptyList()),
                ResponseField.forDouble("compass", "compass", null, true, emptyList()),
                ResponseField.forDouble("declination", "declination", null, false, emptyList()),
                ResponseField.forDouble("inclination", "inclination", null, true, emptyList()),
                ResponseField.forDouble("drift", "drift", null, true, emptyList()),
                ResponseField.forDouble("cog", "cog", null, true, emptyList()),
                ResponseField.forDouble("log", "log", null, true, emptyList()),
                ResponseField.forDouble("speed", "speed", null, true, emptyList()),
                ResponseField.forDouble("sog", "sog", null, true, emptyList()),
                ResponseField.forBoolean("sail_spinnaker", "sail_spinnaker", null, true, emptyList()),
                ResponseField.forInt("sail_genoa", "sail_genoa", null, true, emptyList()),
                ResponseField.forInt("sail_jib", "sail_jib", null, true, emptyList()),
                ResponseField.forInt("sail_stay", "sail_stay", null, true, emptyList()),
                ResponseField.forInt("sail_main", "sail_main", null, true, emptyList()),
                ResponseField.forInt("sail_back", "sail_back", null, true, emptyList()),
                ResponseField.forInt("sail_top", "sail_top", null, true, emptyList()),
                ResponseField.forList("lights", "lights", null, true, emptyList()),
                ResponseField.forInt("engine", "engine", null, true, emptyList()),
                ResponseField.forDouble("wind_direction", "wind_direction", null, true, emptyList()),
                ResponseField.forInt("wind_strength", "wind_strength", null, true, emptyList()),
                ResponseField.forDouble("wind_speed", "wind_speed", null, true, emptyList()),
                ResponseField.forInt("sea", "sea", null, true, emptyList()),
                ResponseField.forDouble("wave_height", "wave_height", null, true, emptyList()),
                ResponseField.forInt("sky", "sky", null, true, emptyList()),
                ResponseField.forInt("visibility", "visibility", null, true, emptyList()),
                ResponseField.forDouble("barometer", "barometer", null, true, emptyList()),
                ResponseField.forInt("relative_humidity", "relative_humidity", null, true, emptyList()),
                ResponseField.forInt("rain", "rain", null, true, emptyList()),
                ResponseField.forDouble("air_temperature", "air_temperature", null, true, emptyList()),
                ResponseField.forDouble("water_temperature", "water_temperature", null, true, emptyList()),
                ResponseField.forDouble("depth", "depth", null, true, emptyList()),
                ResponseField.forEnum("weather", "weather", null, true, emptyList()),
                ResponseField.forCustomType("first_mate_id", "first_mate_id", null, true, CustomType.UUID, emptyList()),
                ResponseField.forCustomType("helm_id", "helm_id", null, true, CustomType.UUID, emptyList()),
                ResponseField.forString("narrative", "narrative", null, true, emptyList()),
                ResponseField.forString("comment", "comment", null, false, emptyList()),
                ResponseField.forEnum("type", "type", null, false, emptyList()),
                ResponseField.forCustomType("created_at", "created_at", null, false, CustomType.TIMESTAMP, emptyList()),
                ResponseField.forCustomType("updated_at", "updated_at", null, false, CustomType.TIMESTAMP, emptyList())
            )
        }

        /**
         * Every write pairs RESPONSE_FIELDS[i] with one property. For example, slot 6 is
         * timestamp_offset and receives timestampOffset through writeInt, and slot 28 is
         * wind_speed and receives windSpeed through writeDouble.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            // Inside the lambda, "it" is the ResponseWriter that Apollo supplies when the
            // marshaller runs.
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast is needed because writeCustom takes a CustomTypeField. If reordering
                // the array puts a plain field at a cast index, this line throws
                // ClassCastException at marshal time. The id is a String but is still written
                // through the ID custom scalar.
                it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                // deletedAt may be null, which matches its optional TIMESTAMP descriptor.
                it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
                it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
                it.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, tripId)
                it.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, timestamp)
                // timestampOffset is a non-null Int and is written with the plain integer writer,
                // not a custom scalar.
                it.writeInt(RESPONSE_FIELDS[6], timestampOffset)
                it.writeDouble(RESPONSE_FIELDS[7], latitude)
                it.writeDouble(RESPONSE_FIELDS[8], longitude)
                it.writeDouble(RESPONSE_FIELDS[9], compass)
                it.writeDouble(RESPONSE_FIELDS[10], declination)
                it.writeDouble(RESPONSE_FIELDS[11], inclination)
                it.writeDouble(RESPONSE_FIELDS[12], drift)
                it.writeDouble(RESPONSE_FIELDS[13], cog)
                it.writeDouble(RESPONSE_FIELDS[14], log)
                it.writeDouble(RESPONSE_FIELDS[15], speed)
                it.writeDouble(RESPONSE_FIELDS[16], sog)
                // sailSpinnaker is the only Boolean field in the shape.
                it.writeBoolean(RESPONSE_FIELDS[17], sailSpinnaker)
                it.writeInt(RESPONSE_FIELDS[18], sailGenoa)
                it.writeInt(RESPONSE_FIELDS[19], sailJib)
                it.writeInt(RESPONSE_FIELDS[20], sailStay)
                it.writeInt(RESPONSE_FIELDS[21], sailMain)
                it.writeInt(RESPONSE_FIELDS[22], sailBack)
                it.writeInt(RESPONSE_FIELDS[23], sailTop)
                // The list writer calls back with the list and an item writer. When lights is
                // null, the safe call skips the loop, so no items are emitted. Otherwise each
                // Light is written as its rawValue string, so a list of two lights produces two
                // string items in the same order.
                it.writeList(RESPONSE_FIELDS[24], lights) { value, listItemWriter ->
                    value?.forEach { item -> listItemWriter.writeString(item.rawValue) }
                }
                it.writeInt(RESPONSE_FIELDS[25], engine)
                it.writeDouble(RESPONSE_FIELDS[26], windDirection)
                it.writeInt(RESPONSE_FIELDS[27], windStrength)
                it.writeDouble(RESPONSE_FIELDS[28], windSpeed)
                it.writeInt(RESPONSE_FIELDS[29], sea)
                it.writeDouble(RESPONSE_FIELDS[30], waveHeight)
                it.writeInt(RESPONSE_FIELDS[31], sky)
                it.writeInt(RESPONSE_FIELDS[32], visibility)
                it.writeDouble(RESPONSE_FIELDS[33], barometer)
                it.writeInt(RESPONSE_FIELDS[34], relativeHumidity)
                it.writeInt(RESPONSE_FIELDS[35], rain)
                it.writeDouble(RESPONSE_FIELDS[36], airTemperature)
                it.writeDouble(RESPONSE_FIELDS[37], waterTemperature)
                it.writeDouble(RESPONSE_FIELDS[38], depth)
                // Although slot 39 is declared with forEnum, the value is written as a string,
                // taken from the enum's rawValue. The safe call turns a missing weather into a
                // null write.
                it.writeString(RESPONSE_FIELDS[39], weather?.rawValue)
                it.writeCustom(RESPONSE_FIELDS[40] as ResponseField.CustomTypeField, firstMateId)
                it.writeCustom(RESPONSE_FIELDS[41] as ResponseField.CustomTypeField, helmId)
                it.writeString(RESPONSE_FIELDS[42], narrative)
                it.writeString(RESPONSE_FIELDS[43], comment)
                // type is non-null, so rawValue is read directly with no safe call. As with
                // weather, the enum goes out as its raw string.
                it.writeString(RESPONSE_FIELDS[44], type.rawValue)
                it.writeCustom(RESPONSE_FIELDS[45] as ResponseField.CustomTypeField, createdAt)
                // updatedAt fills slot 46, the last index. A new field must be appended to both
                // the array and this list, or inserted with every later index shifted by one.
                it.writeCustom(RESPONSE_FIELDS[46] as ResponseField.CustomTypeField, updatedAt)
            }
        }
    }

}
