/*
 * Defines one GraphQL mutation that sends a list of BoardCashSync inputs and receives the
 * resulting records. The variables adapter writes items into the request. The response adapter
 * reads the reply into Data. rootField pairs the Mutation root type with the generated selection
 * set.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.type.BoardCashSync
import java.util.Date
import java.util.UUID

data class SynchronizeBoardCashMutation(
    val items: List<BoardCashSync>
) : Mutation<SynchronizeBoardCashMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writing the $items variable is handed to the generated variables adapter, which receives this
   * whole mutation object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      com.fenletix.logbook.graphql.adapter.SynchronizeBoardCashMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = com.fenletix.logbook.graphql.adapter.SynchronizeBoardCashMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.fenletix.logbook.graphql.type.Mutation.type
  ).selections(com.fenletix.logbook.graphql.selections.SynchronizeBoardCashMutationSelections.__root).build()

  /**
   * The document aliases synchronizeBoardCash to result, so the reply's list arrives under this
   * property name.
   */
  data class Data(
    val result: List<Result>
  ) : Mutation.Data

  /**
   * Mirrors the eleven fields selected in the document; only the nullable ones may come back null.
   */
  data class Result(
    val id: UUID,
    val originId: UUID?,
    val groupType: String?,
    val groupId: UUID?,
    val currency: String,
    val description: String,
    val exchangeRates: String?,
    val expenses: String?,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Date?
  )

  companion object {
    const val OPERATION_ID: String = "70a427ccb25ad48feb3752eea59bf2338e8973bfc58ed5e42a2e1aa4eb1f033f"

    /**
     * ${'$'} produces a literal dollar sign so Kotlin does not treat $items as a string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SynchronizeBoardCash(${'$'}items: [BoardCashSync!]!) { result: synchronizeBoardCash(items: ${'$'}items) { id originId groupType groupId currency description exchangeRates expenses createdAt updatedAt deletedAt } }"

    const val OPERATION_NAME: String = "SynchronizeBoardCash"
  }
}
