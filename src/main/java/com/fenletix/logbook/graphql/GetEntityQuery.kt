/*
 * Describes one Apollo GraphQL query that fetches a single entity by its Type and UUID and maps
 * the polymorphic answer into Kotlin data classes. Apollo calls serializeVariables to write the
 * two variables, sends the query, then decodes the JSON through adapter() into Data. Data's result
 * carries the __typename plus one nullable object per inline fragment. The nested classes mirror
 * the fragment selections of OPERATION_DOCUMENT field for field. A field added to the document
 * therefore needs a matching property here and in the response adapter.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.GetEntityQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.GetEntityQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.GetEntityQuerySelections
import com.fenletix.logbook.graphql.type.Gender
import com.fenletix.logbook.graphql.type.Light
import com.fenletix.logbook.graphql.type.LogEntryType
import com.fenletix.logbook.graphql.type.PoiIcon
import com.fenletix.logbook.graphql.type.TileServerType
import com.fenletix.logbook.graphql.type.Type
import com.fenletix.logbook.graphql.type.Weather
import com.fenletix.logbook.graphql.type.YachtType

import java.util.Date
import java.util.UUID

/**
 * Equality and hashing come from the two variables, so two instances built from the same Type and
 * UUID compare equal.
 */
data class GetEntityQuery(
  val type: Type,
  val id: UUID
) : Query<GetEntityQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID constant rather than anything derived from the variables, so
   * every GetEntity request reports the same id.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter, which writes type and id. customScalarAdapters is passed
   * through so the UUID id is written by whatever adapter is registered for that scalar.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetEntityQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads a JSON object. Apollo uses the result to decode the
   * response body.
   */
  override fun adapter(): Adapter<Data> = GetEntityQuery_ResponseAdapter.Data.obj()

  /**
   * Names the root "data" with the schema's Query type and attaches the pre-built selection tree.
   * This gives Apollo a field-level description of the response beyond the raw document string.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = com.fenletix.logbook.graphql.type.Query.type
    )
      .selections(GetEntityQuerySelections.__root)
      .build()
  }

  /**
   * result is the alias for get in the document. It is null when the server returns null for that
   * field.
   */
  data class Data(
      val result: Result?
  ) : Query.Data

  /**
   * __typename and id are always selected. Apollo fills the on* properties whose fragment type
   * condition matches __typename and leaves the rest null, so callers branch on which one is
   * non-null. More than one can be set when several conditions match the same type.
   */
  data class Result(
      val __typename: String,
      val id: UUID,
      val onShareableNode: OnShareableNode?,
      val onDevice: OnDevice?,
      val onLogEntry: OnLogEntry?,
      val onMapOverlay: OnMapOverlay?,
      val onMapServer: OnMapServer?,
      val onPerson: OnPerson?,
      val onPointOfInterest: OnPointOfInterest?,
      val onTrip: OnTrip?,
      val onYacht: OnYacht?
  )

  data class OnShareableNode(
      val originId: UUID?
  )

  /**
   * optionalUserId and deviceName are aliases of userId and name. Device's versions are nullable
   * while other fragments' are not, and GraphQL requires fields sharing one response key to have
   * compatible types, so the aliases keep them apart.
   */
  data class OnDevice(
      val optionalUserId: UUID?,
      val deviceName: String?,
      val createdAt: Date,
      val updatedAt: Date
  )

  /**
   * logEntryType is the alias for type, kept apart from the type fields of MapServer and Yacht,
   * which carry different enums. timestamp comes paired with timestampOffset, as do the trip's
   * opening and closing timestamps.
   */
  data class OnLogEntry(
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
      val logEntryType: LogEntryType,
      val createdAt: Date,
      val updatedAt: Date
  )

  data class OnMapOverlay(
      val userId: UUID,
      val name: String,
      val south: Double,
      val west: Double,
      val north: Double,
      val east: Double,
      val createdAt: Date,
      val updatedAt: Date
  )

  /**
   * tileServerType is likewise the alias of MapServer's type field. mirrors and retina arrive as
   * plain strings, not lists.
   */
  data class OnMapServer(
      val userId: UUID,
      val name: String,
      val url: String,
      val order: Int,
      val tileServerType: TileServerType,
      val isPublic: Boolean,
      val zoomMin: Int,
      val zoomMax: Int,
      val downloadable: Boolean,
      val downloadUrl: String?,
      val mirrors: String,
      val retina: String,
      val attribution: String,
      val createdAt: Date,
      val updatedAt: Date
  )

  data class OnPerson(
      val userId: UUID,
      val firstName: String,
      val lastName: String,
      val gender: Gender,
      val birthday: Date?,
      val createdAt: Date,
      val updatedAt: Date
  )

  /**
   * name is a non-null String in every fragment that selects it except Device, which is why only
   * Device's name needed an alias.
   */
  data class OnPointOfInterest(
      val userId: UUID,
      val name: String,
      val group: String,
      val icon: PoiIcon,
      val description: String,
      val latitude: Double,
      val longitude: Double,
      val zoom: Double,
      val createdAt: Date,
      val updatedAt: Date
  )

  /**
   * closingTimestamp may be null while closingTimestampOffset is a non-null Int, so the offset
   * alone does not show whether a closing time exists. crewIds is always a list, possibly empty.
   */
  data class OnTrip(
      val userId: UUID,
      val groupId: UUID,
      val number: Int?,
      val name: String,
      val skipperId: UUID?,
      val firstMateId: UUID?,
      val radioOperatorId: UUID?,
      val openingTimestamp: Date,
      val openingTimestampOffset: Int,
      val openingPlace: String,
      val closingTimestamp: Date?,
      val closingTimestampOffset: Int,
      val closingPlace: String,
      val yachtId: UUID?,
      val crewIds: List<UUID>,
      val deviation: Double?,
      val engineFuel: Int,
      val engineOil: Int,
      val engineWater: Int,
      val engineExhaust: Boolean,
      val engineComment: String,
      val boatBat1: Int,
      val boatBat2: Int,
      val boatWater: Int,
      val boatGas: Boolean,
      val boatBilge: Boolean,
      val boatComment: String,
      val createdAt: Date,
      val updatedAt: Date
  )

  /**
   * Yacht keeps the unaliased type field, decoded as YachtType. It is the only fragment that
   * selects deletedAt.
   */
  data class OnYacht(
      val userId: UUID,
      val name: String,
      val type: YachtType,
      val brand: String,
      val regno: String,
      val port: String,
      val imo: String,
      val owner: String,
      val operator: String,
      val hullType: String,
      val maxLength: Double?,
      val waterLength: Double?,
      val maxBreadth: Double?,
      val beam: Double?,
      val maxDraft: Double?,
      val maxHeight: Double?,
      val engineBrand: String,
      val engineModel: String,
      val engineType: String,
      val engineCount: Int?,
      val engineCylinders: Int?,
      val enginePower: Int?,
      val engineDriveType: String,
      val engineFuelTankVolume: Double?,
      val waterTankTotalVolume: Double?,
      val waterTankCount: Int?,
      val displacement: String,
      val keelWeight: Double?,
      val maxPassengers: Int?,
      val totalSailArea: Double?,
      val createdAt: Date,
      val updatedAt: Date,
      val deletedAt: Date?
  )

  companion object {
    const val OPERATION_ID: String =
        "2b6d9ed4d266a363dc183ffc39531e228109a57eef90d7014098f0b83de070d9"

    const val OPERATION_NAME: String = "GetEntity"

    // A getter over a string literal instead of a const. The \$ escapes keep $type and $id as
    // GraphQL variable references rather than Kotlin string templates. The aliases inside set the
    // property names of the nested classes: result, optionalUserId, deviceName, logEntryType and
    // tileServerType.
    val OPERATION_DOCUMENT: String
      get() =
        "query GetEntity(\$type: Type!, \$id: ID!) { result: get(type: \$type, id: \$id) { __typename id ... on ShareableNode { originId } ... on Device { optionalUserId: userId deviceName: name createdAt updatedAt } ... on LogEntry { userId tripId timestamp timestampOffset latitude longitude compass declination inclination drift cog log speed sog sailSpinnaker sailGenoa sailJib sailStay sailMain sailBack sailTop lights engine windDirection windStrength windSpeed sea waveHeight sky visibility barometer relativeHumidity rain airTemperature waterTemperature depth weather firstMateId helmId narrative comment logEntryType: type createdAt updatedAt } ... on MapOverlay { userId name south west north east createdAt updatedAt } ... on MapServer { userId name url order tileServerType: type isPublic zoomMin zoomMax downloadable downloadUrl mirrors retina attribution createdAt updatedAt } ... on Person { userId firstName lastName gender birthday createdAt updatedAt } ... on PointOfInterest { userId name group icon description latitude longitude zoom createdAt updatedAt } ... on Trip { userId groupId number name skipperId firstMateId radioOperatorId openingTimestamp openingTimestampOffset openingPlace closingTimestamp closingTimestampOffset closingPlace yachtId crewIds deviation engineFuel engineOil engineWater engineExhaust engineComment boatBat1 boatBat2 boatWater boatGas boatBilge boatComment createdAt updatedAt } ... on Yacht { userId name type brand regno port imo owner operator hullType maxLength waterLength maxBreadth beam maxDraft maxHeight engineBrand engineModel engineType engineCount engineCylinders enginePower engineDriveType engineFuelTankVolume waterTankTotalVolume waterTankCount displacement keelWeight maxPassengers totalSailArea createdAt updatedAt deletedAt } } }"
  }
}
