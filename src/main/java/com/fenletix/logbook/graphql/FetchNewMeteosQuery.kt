/*
 * Describes the FetchNewMeteos GraphQL query for the Apollo client. It carries the since, skip and
 * limit variables, supplies the query text, name and id, and names the adapters that write the
 * variables and read the reply into the nested Data classes. The reply's fetchNew field is aliased
 * to result.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.FetchNewMeteosQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.FetchNewMeteosQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.FetchNewMeteosQuerySelections
import java.util.Date
import java.util.UUID

/**
 * As a data class, two queries with the same since, skip and limit are equal and hash alike;
 * serializeVariables hands all three to FetchNewMeteosQuery_VariablesAdapter.
 */
data class FetchNewMeteosQuery(
  val since: Date,
  val skip: Int,
  val limit: Int
) : Query<FetchNewMeteosQuery.Data> {
  companion object {
    const val OPERATION_ID: String = "0184d1ad88498e3ed6dde0d602d75df79e1ce52646a94dd9f92be84978c6b542"

    const val OPERATION_NAME: String = "FetchNewMeteos"

    /**
     * Each ${'$'} template puts a literal dollar sign into the text, so the server sees $since,
     * $skip and $limit. A field added to or removed from this text must also change in the
     * response adapter, the selections and the data classes below.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FetchNewMeteos(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!) { result: fetchNew(type: Meteo, since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) { nodes { __typename id ... on Meteo { originId name url grid source models updateInterval stepInterval forecastInterval isPublic isSystem zoomMin zoomMax latStart latEnd lngStart lngEnd attribution createdAt updatedAt deletedAt } } totalCount } }"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FetchNewMeteosQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = FetchNewMeteosQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.fenletix.logbook.graphql.type.Query.type
  )
    .selections(FetchNewMeteosQuerySelections.__root)
    .build()

  data class Data(
    val result: Result?
  ) : Query.Data

  data class Result(
    val nodes: List<Node>,
    val totalCount: Int
  )

  /**
   * onMeteo is filled only for nodes matching the "... on Meteo" fragment and is null for any
   * other type, while __typename and id are non-null on every node.
   */
  data class Node(
    val __typename: String,
    val id: UUID,
    val onMeteo: OnMeteo?
  )

  data class OnMeteo(
    val originId: UUID?,
    val name: String,
    val url: String?,
    val grid: Double?,
    val source: String?,
    val models: String?,
    val updateInterval: Int?,
    val stepInterval: Int?,
    val forecastInterval: Int?,
    val isPublic: Boolean,
    val isSystem: Boolean,
    val zoomMin: Int?,
    val zoomMax: Int?,
    val latStart: Double?,
    val latEnd: Double?,
    val lngStart: Double?,
    val lngEnd: Double?,
    val attribution: String?,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Date?
  )
}
