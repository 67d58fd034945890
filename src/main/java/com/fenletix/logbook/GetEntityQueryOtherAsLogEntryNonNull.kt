/*
 * Defines a GraphQL query type that takes an entity type and an id string, together with the
 * log-entry form of its result. AsLogEntry holds one log entry's fields and, through the
 * ResultNode interface, returns a marshaller that writes those fields into an Apollo
 * ResponseWriter. The marshaller pairs each property with the descriptor at the same index in the
 * RESPONSE_FIELDS table in the companion object, so the table and the write calls must stay in
 * step. Custom scalars (ids, UUIDs, instants) are written with writeCustom, and enums are written
 * as their raw string values.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.Light
import com.fenletix.logbook.type.LogEntryType
import com.fenletix.logbook.type.Type
import com.fenletix.logbook.type.Weather
import java.util.Date
import java.util.UUID

/**
 * Turns off two Kotlin compiler warnings for the whole class: name shadowing and not-null
 * assertions on values that are already non-null.
 */
@Suppress("NAME_SHADOWING", "UNNECESSARY_NOT_NULL_ASSERTION")
class GetEntityQuery(
  private val type: Type,
  private val id: String
) : Query<GetEntityQuery.Data, GetEntityQuery.Data, Operation.Variables> {
  /**
   * AsLogEntry implements this interface, so a caller holding a ResultNode can serialize it
   * without knowing its concrete class.
   */
  interface ResultNode {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Each nullable property here lines up with a descriptor whose optional flag is true in
   * RESPONSE_FIELDS, and each non-null property with one whose flag is false. __typename defaults
   * to "LogEntry", so callers do not have to supply it.
   */
  data class AsLogEntry(
    val __typename: String = "LogEntry",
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
    val lights: List<Light?>?,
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
     * Each call returns a new anonymous marshaller that captures this instance. The values are
     * read when marshal runs, not when the marshaller is created.
     */
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // Every write passes RESPONSE_FIELDS[i] and the property that matches entry i. Inserting
        // or reordering a descriptor without changing these indices would pair values with the
        // wrong field names.
        writer.writeString(RESPONSE_FIELDS[0], this@AsLogEntry.__typename)
        // id is a plain String in Kotlin but is written as the ID custom scalar, so it goes
        // through writeCustom rather than writeString.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsLogEntry.id)
        // The descriptor must be cast to CustomTypeField because writeCustom takes that subtype
        // and the array is typed as the base ResponseField. A nullable value such as deletedAt is
        // passed through as is.
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField,
            this@AsLogEntry.deletedAt)
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField,
            this@AsLogEntry.userId)
        writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField,
            this@AsLogEntry.tripId)
        writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField,
            this@AsLogEntry.timestamp)
        // timestampOffset and the coordinates that follow are non-null primitives, and their
        // descriptors are marked non-optional.
        writer.writeInt(RESPONSE_FIELDS[6], this@AsLogEntry.timestampOffset)
        writer.writeDouble(RESPONSE_FIELDS[7], this@AsLogEntry.latitude)
        writer.writeDouble(RESPONSE_FIELDS[8], this@AsLogEntry.longitude)
        // compass is nullable, and its descriptor is marked optional, so a missing reading is
        // written as null.
        writer.writeDouble(RESPONSE_FIELDS[9], this@AsLogEntry.compass)
        writer.writeDouble(RESPONSE_FIELDS[10], this@AsLogEntry.declination)
        writer.writeDouble(RESPONSE_FIELDS[11], this@AsLogEntry.inclination)
        writer.writeDouble(RESPONSE_FIELDS[12], this@AsLogEntry.drift)
        writer.writeDouble(RESPONSE_FIELDS[13], this@AsLogEntry.cog)
        writer.writeDouble(RESPONSE_FIELDS[14], this@AsLogEntry.log)
        writer.writeDouble(RESPONSE_FIELDS[15], this@AsLogEntry.speed)
        writer.writeDouble(RESPONSE_FIELDS[16], this@AsLogEntry.sog)
        writer.writeBoolean(RESPONSE_FIELDS[17], this@AsLogEntry.sailSpinnaker)
        writer.writeInt(RESPONSE_FIELDS[18], this@AsLogEntry.sailGenoa)
        writer.writeInt(RESPONSE_FIELDS[19], this@AsLogEntry.sailJib)
        writer.writeInt(RESPONSE_FIELDS[20], this@AsLogEntry.sailStay)
        writer.writeInt(RESPONSE_FIELDS[21], this@AsLogEntry.sailMain)
        writer.writeInt(RESPONSE_FIELDS[22], this@AsLogEntry.sailBack)
        writer.writeInt(RESPONSE_FIELDS[23], this@AsLogEntry.sailTop)
        // lights is a list of enum values, so it needs a ListWriter callback instead of a single
        // scalar write.
        writer.writeList(RESPONSE_FIELDS[24], this@AsLogEntry.lights,
            object : ResponseWriter.ListWriter<Light?> {
          override fun write(items: List<Light?>?, listItemWriter: ResponseWriter.ListItemWriter) {
            // If the list itself is null, nothing is written here. A null element writes a null
            // string, and any other element is written as its raw value, so a list of three lights
            // produces three string items in the same order.
            items?.forEach { value -> listItemWriter.writeString(value?.rawValue) }
          }
        })
        writer.writeInt(RESPONSE_FIELDS[25], this@AsLogEntry.engine)
        writer.writeDouble(RESPONSE_FIELDS[26], this@AsLogEntry.windDirection)
        writer.writeInt(RESPONSE_FIELDS[27], this@AsLogEntry.windStrength)
        writer.writeDouble(RESPONSE_FIELDS[28], this@AsLogEntry.windSpeed)
        writer.writeInt(RESPONSE_FIELDS[29], this@AsLogEntry.sea)
        writer.writeDouble(RESPONSE_FIELDS[30], this@AsLogEntry.waveHeight)
        writer.writeInt(RESPONSE_FIELDS[31], this@AsLogEntry.sky)
        writer.writeInt(RESPONSE_FIELDS[32], this@AsLogEntry.visibility)
        writer.writeDouble(RESPONSE_FIELDS[33], this@AsLogEntry.barometer)
        writer.writeInt(RESPONSE_FIELDS[34], this@AsLogEntry.relativeHumidity)
        writer.writeInt(RESPONSE_FIELDS[35], this@AsLogEntry.rain)
        writer.writeDouble(RESPONSE_FIELDS[36], this@AsLogEntry.airTemperature)
        writer.writeDouble(RESPONSE_FIELDS[37], this@AsLogEntry.waterTemperature)
        writer.writeDouble(RESPONSE_FIELDS[38], this@AsLogEntry.depth)
        // The safe call turns a missing weather into a null string. Its descriptor is optional,
        // which allows that.
        writer.writeString(RESPONSE_FIELDS[39], this@AsLogEntry.weather?.rawValue)
        writer.writeCustom(RESPONSE_FIELDS[40] as ResponseField.CustomTypeField,
            this@AsLogEntry.firstMateId)
        writer.writeCustom(RESPONSE_FIELDS[41] as ResponseField.CustomTypeField,
            this@AsLogEntry.helmId)
        // narrative may be null, but comment is non-null. Their descriptors at indices 42 and 43
        // carry the matching optional flags.
        writer.writeString(RESPONSE_FIELDS[42], this@AsLogEntry.narrative)
        writer.writeString(RESPONSE_FIELDS[43], this@AsLogEntry.comment)
        // type is non-null, so its raw value is read without a safe call, matching the
        // non-optional enum descriptor at index 44.
        writer.writeString(RESPONSE_FIELDS[44], this@AsLogEntry.type.rawValue)
        // createdAt and updatedAt are both written as INSTANT custom scalars, the same scalar used
        // for deletedAt and timestamp.
        writer.writeCustom(RESPONSE_FIELDS[45] as ResponseField.CustomTypeField,
            this@AsLogEntry.createdAt)
        writer.writeCustom(RESPONSE_FIELDS[46] as ResponseField.CustomTypeField,
            this@AsLogEntry.updatedAt)
      }
    }

    /**
     * The companion object holds the descriptor table once, shared by every AsLogEntry instance
     * and every marshaller they return.
     */
    companion object {
      /**
       * There are 47 entries, indices 0 to 46, one for each write in marshal. Each entry gives the
       * response name, the field name, no arguments, the optional flag and no conditions.
       * Custom-type entries also name the scalar, such as CustomType.UUID for userId.
       */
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
    }
  }
}
