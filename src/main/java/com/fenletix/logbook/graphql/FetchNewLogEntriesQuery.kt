/*
 * Defines a GraphQL query that fetches log entries changed since a given instant, paged by skip
 * and limit. When a request is sent, the variables adapter writes the three constructor values as
 * JSON. The response adapter then parses the reply into the nested Data, Result, Node and
 * OnLogEntry classes. id, document and name hand the client the fixed strings from the companion
 * object.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.FetchNewLogEntriesQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.FetchNewLogEntriesQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.FetchNewLogEntriesQuerySelections
import com.fenletix.logbook.graphql.type.Light
import com.fenletix.logbook.graphql.type.LogEntryType
import com.fenletix.logbook.graphql.type.Weather
import java.util.Date
import java.util.UUID

data class FetchNewLogEntriesQuery(
  val since: Date,
  val skip: Int,
  val limit: Int
) : Query<FetchNewLogEntriesQuery.Data> {
  companion object {
    const val OPERATION_ID: String =
        "8d2cad257e0827c0a08c59314aad711b32c8673cf51472dd39627245d5fd4e66"

    /**
     * `${'$'}` yields a literal dollar sign, so $since, $skip and $limit reach the server as
     * GraphQL variables. fetchNew is aliased to result, which is why Data exposes a field named
     * result.
     */
    val OPERATION_DOCUMENT: String =
        "query FetchNewLogEntries(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!) { result: fetchNew(type: LogEntry, since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) { nodes { __typename id ... on LogEntry { originId tripId timestamp timestampOffset latitude longitude compass declination inclination drift cog log speed sog sailSpinnaker sailGenoa sailJib sailStay sailMain sailBack sailTop lights engine windDirection windStrength windSpeed sea waveHeight sky visibility barometer relativeHumidity rain airTemperature waterTemperature depth weather firstMateId helmId narrative comment type extras createdAt updatedAt deletedAt } } totalCount } }"

    const val OPERATION_NAME: String = "FetchNewLogEntries"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes since, skip and limit as JSON. since is declared as Instant! in the document, so it
   * goes through the supplied custom scalar adapters rather than being written as a plain number.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = FetchNewLogEntriesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = FetchNewLogEntriesQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the same selection set as OPERATION_DOCUMENT, rooted at the schema's Query type, so
   * the client can walk the response by field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.fenletix.logbook.graphql.type.Query.type
  )
    .selections(FetchNewLogEntriesQuerySelections.__root)
    .build()

  data class Data(
    val result: Result?
  ) : Query.Data

  /**
   * totalCount comes back alongside the page, so a caller can advance skip by limit until skip
   * reaches totalCount.
   */
  data class Result(
    val nodes: List<Node>,
    val totalCount: Int
  )

  /**
   * __typename and id are selected for every node. onLogEntry is filled only when the node matches
   * the "... on LogEntry" fragment, and is null otherwise.
   */
  data class Node(
    val __typename: String,
    val id: UUID,
    val onLogEntry: OnLogEntry?
  )

  /**
   * Non-null properties such as tripId, timestamp, comment and type must be present in every
   * matching node. Nullable ones may be absent or null.
   */
  data class OnLogEntry(
    val originId: UUID?,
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
    val deletedAt: Date?
  )
}
