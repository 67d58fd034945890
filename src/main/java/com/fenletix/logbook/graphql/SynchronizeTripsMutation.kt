/*
 * Defines a GraphQL mutation that uploads a list of TripSync items to the server's
 * synchronizeTrips field and describes how to decode the reply. Apollo calls serializeVariables to
 * write the items as the $items variable and sends the document or its id. It then reads the JSON
 * response through adapter() into Data, whose result list holds one Result per trip returned.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.SynchronizeTripsMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.SynchronizeTripsMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.SynchronizeTripsMutationSelections
import com.fenletix.logbook.graphql.type.TripSync
import java.io.IOException
import java.util.Date
import java.util.UUID

/**
 * As a data class, two instances are equal when their items lists are equal.
 */
data class SynchronizeTripsMutation(val items: List<TripSync>) : Mutation<SynchronizeTripsMutation.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes this instance's items as the $items variable declared in OPERATION_DOCUMENT.
    SynchronizeTripsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SynchronizeTripsMutation_ResponseAdapter.Data.obj()

  /**
   * The selection tree is rooted at the schema's Mutation type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data",
          type = com.fenletix.logbook.graphql.type.Mutation.type
      )
          .selections(SynchronizeTripsMutationSelections.__root)
          .build()

  companion object {
    const val OPERATION_ID: String =
        "cd1151f7518cd73c6eda4a5e750df73fc0b0c33100c56ab3492500b0e0ff171c"

    // The getter rebuilds the string on each access, and ${'$'} yields a literal dollar sign
    // because a bare $ starts a Kotlin string template. The server's list is aliased to result,
    // which is the name Data.result reads.
    val OPERATION_DOCUMENT: String
      get() =
        "mutation SynchronizeTrips(${'$'}items: [TripSync!]!) { result: synchronizeTrips(items: ${'$'}items) { id originId groupId number name skipperId firstMateId radioOperatorId openingTimestamp openingTimestampOffset openingPlace closingTimestamp closingTimestampOffset closingPlace yachtId crewIds deviation engineFuel engineOil engineWater engineExhaust engineComment boatBat1 boatBat2 boatWater boatGas boatBilge boatComment createdAt updatedAt deletedAt } }"

    const val OPERATION_NAME: String = "SynchronizeTrips"
  }

  data class Data(val result: List<Result>) : Mutation.Data

  /**
   * UUID and Date are not built-in GraphQL scalars, so decoding them depends on the adapters
   * passed in as CustomScalarAdapters.
   */
  data class Result(
    val id: UUID,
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
}
