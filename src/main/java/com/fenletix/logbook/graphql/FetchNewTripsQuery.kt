/*
 * Describes one Apollo GraphQL query that asks the server's fetchNew field for Trip records from a
 * since instant, paged by skip and limit. An instance carries those three variables, and the
 * variables adapter writes them to JSON. The response adapter reads the reply into Data, then
 * Result, then a list of Node, each with an optional OnTrip. The query text, name and id are fixed
 * in the companion object.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.FetchNewTripsQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.FetchNewTripsQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.FetchNewTripsQuerySelections
import java.util.Date
import java.util.UUID

/**
 * since fills the Instant! variable of the document, and skip and limit fill the non-null Int!
 * variables.
 */
data class FetchNewTripsQuery(
  val since: Date,
  val skip: Int,
  val limit: Int
) : Query<FetchNewTripsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this instance to the variables adapter as the source of since, skip and limit.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    FetchNewTripsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = FetchNewTripsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.fenletix.logbook.graphql.type.Query.type)
      .selections(FetchNewTripsQuerySelections.__root).build()

  /**
   * result holds the fetchNew field under its alias and is nullable, so callers must handle a
   * missing result.
   */
  data class Data(
    val result: Result?
  ) : Query.Data

  /**
   * The trip fields are selected through an inline fragment on Trip, so onTrip is filled only for
   * nodes of that type.
   */
  data class Node(
    val __typename: String,
    val id: UUID,
    val onTrip: OnTrip?
  )

  data class OnTrip(
    val originId: UUID?,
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

  /**
   * totalCount comes with one page of nodes. For example, with skip 0, limit 50 and a totalCount
   * of 120, pages at skip 50 and 100 would cover the rest.
   */
  data class Result(
    val nodes: List<Node>,
    val totalCount: Int
  )

  companion object {
    const val OPERATION_ID: String = "1fd6ef7a1baa18bab40715a4e94bc309fc136eb8487a15dc2d6afacbd9a58408"

    /**
     * The string is built on each read. Each ${'$'} emits a literal dollar sign, so the GraphQL
     * variables are not taken as Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
        get() =
            "query FetchNewTrips(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!) { result: fetchNew(type: Trip, since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) { nodes { __typename id ... on Trip { originId groupId number name skipperId firstMateId radioOperatorId openingTimestamp openingTimestampOffset openingPlace closingTimestamp closingTimestampOffset closingPlace yachtId crewIds deviation engineFuel engineOil engineWater engineExhaust engineComment boatBat1 boatBat2 boatWater boatGas boatBilge boatComment createdAt updatedAt deletedAt } } totalCount } }"

    const val OPERATION_NAME: String = "FetchNewTrips"
  }
}
