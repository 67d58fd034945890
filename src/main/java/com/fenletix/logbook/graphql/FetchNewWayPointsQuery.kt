/*
 * Defines a GraphQL query that fetches WayPoint records new since a given time, paged by skip and
 * limit, and the typed shape of its reply. The Apollo runtime writes the variables through
 * serializeVariables, sends the document or its id, and parses the reply with the response adapter
 * into Data, Result, Node and OnWayPoint. WayPoint fields are requested through an inline
 * fragment, so a Node carries them in the nullable onWayPoint.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.FetchNewWayPointsQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.FetchNewWayPointsQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.FetchNewWayPointsQuerySelections
import java.util.Date
import java.util.UUID

class FetchNewWayPointsQuery(
  val since: Date,
  val skip: Int,
  val limit: Int,
) : Query<FetchNewWayPointsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The document declares since, skip and limit as non-null, so all three are always written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FetchNewWayPointsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = FetchNewWayPointsQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root field named data, typed as the schema's Query type, from the generated
   * selection tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.fenletix.logbook.graphql.type.Query.type
  ).selections(FetchNewWayPointsQuerySelections.__root).build()

  data class Data(
    val result: Result?,
  ) : Query.Data

  data class Result(
    val nodes: List<Node>,
    val totalCount: Int,
  )

  data class Node(
    val __typename: String,
    val id: UUID,
    val onWayPoint: OnWayPoint?,
  )

  /**
   * Holds the fields selected by the WayPoint fragment; only originId and deletedAt may be null.
   */
  data class OnWayPoint(
    val originId: UUID?,
    val routeId: UUID,
    val latitude: Double,
    val longitude: Double,
    val order: Int,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Date?,
  )

  /**
   * In the document, ${'$'} yields a literal dollar sign so GraphQL variables are not read as
   * Kotlin templates, and fetchNew is aliased to result to match Data.
   */
  companion object {
    const val OPERATION_ID: String =
        "b530f4c7d987e60de2330ecbbf6d9bdcaf2d57854c1d3d38bd23496159ae0c7e"

    /**
     * The minified version of the query document sent to the server.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FetchNewWayPoints(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!) { result: fetchNew(type: WayPoint, since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) { nodes { __typename id ... on WayPoint { originId routeId latitude longitude order createdAt updatedAt deletedAt } } totalCount } }"

    const val OPERATION_NAME: String = "FetchNewWayPoints"
  }
}
