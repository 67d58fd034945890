/*
 * Defines the GraphQL mutation that sends MapOverlaySync inputs and returns the records the server
 * holds for them. As with its Data and Result types, the variables and response adapters carry
 * items out and parse the reply in. The id, document and name all come from companion constants.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.type.MapOverlaySync
import java.util.Date
import java.util.UUID

data class SynchronizeMapOverlaysMutation(
  val items: List<MapOverlaySync>
) : Mutation<SynchronizeMapOverlaysMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      com.fenletix.logbook.graphql.adapter.SynchronizeMapOverlaysMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = com.fenletix.logbook.graphql.adapter.SynchronizeMapOverlaysMutation_ResponseAdapter.Data.obj()

  /**
   * The root is named data and typed as the schema's Mutation, with selections generated for this
   * operation.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.fenletix.logbook.graphql.type.Mutation.type
  ).selections(com.fenletix.logbook.graphql.selections.SynchronizeMapOverlaysMutationSelections.__root).build()

  data class Data(
    val result: List<Result>
  ) : Mutation.Data

  /**
   * Holds the ten selected fields in the document's order; originId and deletedAt are the only
   * nullable ones, while the four Double bounds are always required.
   */
  data class Result(
    val id: UUID,
    val originId: UUID?,
    val name: String,
    val south: Double,
    val west: Double,
    val north: Double,
    val east: Double,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Date?
  )

  companion object {
    const val OPERATION_ID: String = "61eccfd3be949bfdad72a9bc0ded8481c906135544c2df0090ff92758ffbc4b3"

    /**
     * The value is produced by a getter on each read, and ${'$'} keeps $items literal in the text
     * sent.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SynchronizeMapOverlays(${'$'}items: [MapOverlaySync!]!) { result: synchronizeMapOverlays(items: ${'$'}items) { id originId name south west north east createdAt updatedAt deletedAt } }"

    const val OPERATION_NAME: String = "SynchronizeMapOverlays"
  }
}
