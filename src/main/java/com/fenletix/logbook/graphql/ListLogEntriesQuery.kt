/*
 * Describes the ListLogEntries GraphQL query for Apollo Kotlin, which lists log entries with
 * optional search, paging, sorting, deletion and owner filters. The client reads the operation
 * through id(), document() and name(). It sends the constructor properties as variables through
 * serializeVariables and decodes the response through adapter() into the nested Data, Result, Node
 * and OnLogEntry classes. rootField() supplies the selection tree for the same response.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.ListLogEntriesQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.ListLogEntriesQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.ListLogEntriesQuerySelections
import com.fenletix.logbook.graphql.type.Light
import com.fenletix.logbook.graphql.type.LogEntryType
import com.fenletix.logbook.graphql.type.SortOrder
import com.fenletix.logbook.graphql.type.Weather
import java.util.Date
import java.util.UUID

/**
 * Optional.Absent leaves a variable out of the request, while Optional.Present(null) sends an
 * explicit null. When direction is Absent, the document's default of ASC applies.
 */
data class ListLogEntriesQuery(
    val search: Optional<String?> = Optional.Absent,
    val skip: Optional<Int?> = Optional.Absent,
    val limit: Optional<Int?> = Optional.Absent,
    val sortBy: Optional<String?> = Optional.Absent,
    val direction: Optional<SortOrder?> = Optional.Absent,
    val includingDeleted: Optional<Boolean?> = Optional.Absent,
    val includingAllOwners: Optional<Boolean?> = Optional.Absent,
    val ownerId: Optional<UUID?> = Optional.Absent,
) : Query<ListLogEntriesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this whole instance to the variables adapter, so each constructor property maps to a
   * variable of the same name in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    ListLogEntriesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated object adapter so it can be used as an Adapter<Data> for the
   * response JSON.
   */
  override fun adapter(): Adapter<Data> = ListLogEntriesQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at the schema's Query type under the name "data", matching the top
   * level of the response.
   */
  override fun rootField(): CompiledField = CompiledField
    .Builder(
    name = "data",
    type = com.fenletix.logbook.graphql.type.Query.type
).
    selections(ListLogEntriesQuerySelections.__root).
    build()

  /**
   * result holds the aliased list(type: LogEntry, ...) field from the document.
   */
  data class Data(
    val result: Result,
  ) : Query.Data

  data class Result(
    val nodes: List<Node>,
    val totalCount: Int,
  )

  /**
   * onLogEntry is filled from the inline fragment ... on LogEntry and is null when __typename
   * names another type.
   */
  data class Node(
    val __typename: String,
    val id: UUID,
    val onLogEntry: OnLogEntry?,
  )

  /**
   * Each field is nullable exactly where the query's type marks it optional, so fields such as
   * comment, type and timestamp are always present.
   */
  data class OnLogEntry(
    val originId: UUID?,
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
    val extras: String?,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Date?,
  )

  companion object {
    const val OPERATION_ID: String = "00d574a68d8bb693fec1e2b8f16fab4e1ce915ca88b7c1796943d2b16cd625f0"

    /**
     * Returns the query text the server executes. Each ${'$'} emits a literal dollar sign, because
     * a bare $ would start a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ListLogEntries(${'$'}search: String, ${'$'}skip: Int, ${'$'}limit: Int, ${'$'}sortBy: String, ${'$'}direction: SortOrder = ASC , ${'$'}includingDeleted: Boolean, ${'$'}includingAllOwners: Boolean, ${'$'}ownerId: UUID) { result: list(type: LogEntry, search: ${'$'}search, skip: ${'$'}skip, limit: ${'$'}limit, sortBy: ${'$'}sortBy, direction: ${'$'}direction, includingDeleted: ${'$'}includingDeleted, includingAllOwners: ${'$'}includingAllOwners, ownerId: ${'$'}ownerId) { nodes { __typename id ... on LogEntry { originId userId tripId timestamp timestampOffset latitude longitude compass declination inclination drift cog log speed sog sailSpinnaker sailGenoa sailJib sailStay sailMain sailBack sailTop lights engine windDirection windStrength windSpeed sea waveHeight sky visibility barometer relativeHumidity rain airTemperature waterTemperature depth weather firstMateId helmId narrative comment type extras createdAt updatedAt deletedAt } } totalCount } }"

    const val OPERATION_NAME: String = "ListLogEntries"
  }
}
