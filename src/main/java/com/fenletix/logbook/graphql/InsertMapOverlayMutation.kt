/*
 * Defines the InsertMapOverlay mutation as a self-contained Apollo operation. Callers construct it
 * with a MapOverlayInput, the client calls serializeVariables to send that input as $item and
 * adapter() to decode the reply, and rootField() describes the response shape. Data.result holds
 * the new overlay's UUID and Date timestamps, or null when the reply carries none.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.InsertMapOverlayMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.InsertMapOverlayMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.InsertMapOverlayMutationSelections
import com.fenletix.logbook.graphql.type.MapOverlayInput
import java.util.Date
import java.util.UUID

public data class InsertMapOverlayMutation(
  public val item: MapOverlayInput,
) : Mutation<InsertMapOverlayMutation.Data> {
  /**
   * id(), document() and name() all read companion constants, so every instance reports the same
   * operation metadata whatever item it carries.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    InsertMapOverlayMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = InsertMapOverlayMutation_ResponseAdapter.Data.obj()

  /**
   * The CompiledField describes the response from a root field named data of the schema's Mutation
   * type, with the generated selections as its children.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.fenletix.logbook.graphql.type.Mutation.type
  )
    .selections(InsertMapOverlayMutationSelections.__root)
    .build()

  public data class Data(
    /**
     * Inserts single map overlay
     */
    public val result: Result?,
  ) : Mutation.Data

  public data class Result(
    public val id: UUID,
    public val createdAt: Date,
    public val updatedAt: Date,
  )

  public companion object {
    const val OPERATION_ID: String =
        "08dc4c078161203dec7eea18aad55f8692b895c663dd3f736c2e7d2db05a61d9"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * mutation InsertMapOverlay($item: MapOverlayInput!) {
     *   result: insertMapOverlay(item: $item) {
     *     id
     *     createdAt
     *     updatedAt
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation InsertMapOverlay(${'$'}item: MapOverlayInput!) { result: insertMapOverlay(item: ${'$'}item) { id createdAt updatedAt } }"

    /**
     * OPERATION_NAME matches the operation name written inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "InsertMapOverlay"
  }
}
