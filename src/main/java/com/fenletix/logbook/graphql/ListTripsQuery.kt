/*
 * Describes one GraphQL read that fetches a page of Trip records with optional search, paging,
 * sorting and ownership filters. Apollo calls serializeVariables to write the constructor's
 * arguments as JSON through the variables adapter. It parses the reply through the response
 * adapter from adapter() into Data, then Result, then a Node list, with an OnTrip for each node.
 * The id, document text and name are constants shared by every instance.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.ListTripsQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.ListTripsQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.ListTripsQuerySelections
import com.fenletix.logbook.graphql.type.SortOrder
import java.util.Date
import java.util.UUID

/**
 * Every argument defaults to Optional.Absent, which leaves that variable unset, while
 * Optional.Present(null) sends an explicit null. Because the document declares direction = ASC, a
 * query built with direction absent is sorted ascending by the server.
 */
data class ListTripsQuery(
    val search: Optional<String?> = Optional.Absent,
    val skip: Optional<Int?> = Optional.Absent,
    val limit: Optional<Int?> = Optional.Absent,
    val sortBy: Optional<String?> = Optional.Absent,
    val direction: Optional<SortOrder?> = Optional.Absent,
    val includingDeleted: Optional<Boolean?> = Optional.Absent,
    val includingAllOwners: Optional<Boolean?> = Optional.Absent,
    val ownerId: Optional<UUID?> = Optional.Absent
) : Query<ListTripsQuery.Data> {
  companion object {
    const val OPERATION_ID: String = "638afba3f419abaacbb5da46664ae35c64b8ff94d767103bbc9f9573ca63bd10"

    val OPERATION_DOCUMENT: String
      get() = 
        "query ListTrips(${'$'}search: String, ${'$'}skip: Int, ${'$'}limit: Int, ${'$'}sortBy: String, ${'$'}direction: SortOrder = ASC , ${'$'}includingDeleted: Boolean, ${'$'}includingAllOwners: Boolean, ${'$'}ownerId: UUID) { result: list(type: Trip, search: ${'$'}search, skip: ${'$'}skip, limit: ${'$'}limit, sortBy: ${'$'}sortBy, direction: ${'$'}direction, includingDeleted: ${'$'}includingDeleted, includingAllOwners: ${'$'}includingAllOwners, ownerId: ${'$'}ownerId) { nodes { __typename id ... on Trip { originId userId groupId number name skipperId firstMateId radioOperatorId openingTimestamp openingTimestampOffset openingPlace closingTimestamp closingTimestampOffset closingPlace yachtId crewIds deviation engineFuel engineOil engineWater engineExhaust engineComment boatBat1 boatBat2 boatWater boatGas boatBilge boatComment createdAt updatedAt deletedAt } } totalCount } }"
      

    const val OPERATION_NAME: String = "ListTrips"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ListTripsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ListTripsQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the field tree from the selections in ListTripsQuerySelections, rooted at the schema's
   * Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.fenletix.logbook.graphql.type.Query.type
  ).selections(ListTripsQuerySelections.__root).build()

  data class Data(
    val result: Result
  ) : Query.Data

  /**
   * totalCount arrives from the server alongside nodes rather than being computed from them.
   */
  data class Result(
    val nodes: List<Node>,
    val totalCount: Int
  )

  /**
   * onTrip is filled only when __typename matches Trip and is otherwise null, while id is read for
   * every node.
   */
  data class Node(
    val __typename: String,
    val id: UUID,
    val onTrip: OnTrip?
  )

  /**
   * The Date and UUID fields are custom scalars, so parsing relies on matching adapters in the
   * CustomScalarAdapters passed in.
   */
  data class OnTrip(
    val originId: UUID?,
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
    val updatedAt: Date,
    val deletedAt: Date?
  )
}
