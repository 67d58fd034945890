/*
 * Defines a GraphQL query that lists waypoints, with optional search, paging, sorting, deletion
 * and owner filters, and the typed shape of its response. Apollo writes the variables through the
 * variables adapter, sends the operation text, and parses the reply through the response adapter
 * into Data, then Result, then Node and OnWayPoint. The root field ties the selection set to the
 * schema's root Query type.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.ListWayPointsQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.ListWayPointsQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.ListWayPointsQuerySelections
import com.fenletix.logbook.graphql.type.SortOrder
import java.util.Date
import java.util.UUID

/**
 * Every argument defaults to Optional.Absent, so Apollo leaves it out of the variables;
 * Optional.Present(null) instead sends an explicit null. With direction absent, the document's
 * default ASC applies.
 */
data class ListWayPointsQuery(

    val search: Optional<String?> = Optional.Absent,

    val skip: Optional<Int?> = Optional.Absent,

    val limit: Optional<Int?> = Optional.Absent,

    val sortBy: Optional<String?> = Optional.Absent,

    val direction: Optional<SortOrder?> = Optional.Absent,

    val includingDeleted: Optional<Boolean?> = Optional.Absent,

    val includingAllOwners: Optional<Boolean?> = Optional.Absent,

    val ownerId: Optional<UUID?> = Optional.Absent
) : Query<ListWayPointsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Only the variables present here are written, in the adapter's own order.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ListWayPointsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field-level adapter so it reads and writes a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = ListWayPointsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.fenletix.logbook.graphql.type.Query.type).selections(ListWayPointsQuerySelections.__root).build()

  data class Data(
    val result: Result
  ) : Query.Data

  data class Result(
    val nodes: List<Node>,
    val totalCount: Int
  )

  /**
   * onWayPoint comes from the inline fragment "... on WayPoint", so it is null when __typename
   * names another type.
   */
  data class Node(
    val __typename: String,
    val id: UUID,
    val onWayPoint: OnWayPoint?
  )

  data class OnWayPoint(
    val originId: UUID?,
    val userId: UUID,
    val routeId: UUID,
    val latitude: Double,
    val longitude: Double,
    val order: Int,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Date?
  )

  companion object {
    const val OPERATION_ID: String =
        "2a298c47a0a26eccadcf273cd203285fe40966c40af553e1e4223aa585ffa8c3"

    /**
     * ${'$'} puts a literal dollar sign in the text, so Kotlin doesn't read $search as a string
     * template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ListWayPoints(${'$'}search: String, ${'$'}skip: Int, ${'$'}limit: Int, ${'$'}sortBy: String, ${'$'}direction: SortOrder = ASC , ${'$'}includingDeleted: Boolean, ${'$'}includingAllOwners: Boolean, ${'$'}ownerId: UUID) { result: list(type: WayPoint, search: ${'$'}search, skip: ${'$'}skip, limit: ${'$'}limit, sortBy: ${'$'}sortBy, direction: ${'$'}direction, includingDeleted: ${'$'}includingDeleted, includingAllOwners: ${'$'}includingAllOwners, ownerId: ${'$'}ownerId) { nodes { __typename id ... on WayPoint { originId userId routeId latitude longitude order createdAt updatedAt deletedAt } } totalCount } }"

    const val OPERATION_NAME: String = "ListWayPoints"
  }
}
