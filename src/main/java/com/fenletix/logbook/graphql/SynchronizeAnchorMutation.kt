/*
 * Defines one GraphQL mutation that sends an anchor state, the anchor itself and its list of
 * points in a single call, and gets a boolean back. serializeVariables hands this instance to the
 * variables adapter, which writes state, anchor and points as the three declared variables. The
 * response adapter parses the reply into Data, whose field carries the result alias. rootField
 * links the generated selections to the schema's mutation root.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.SynchronizeAnchorMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.SynchronizeAnchorMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.SynchronizeAnchorMutationSelections
import com.fenletix.logbook.graphql.type.AnchorPointSync
import com.fenletix.logbook.graphql.type.AnchorStateInput
import com.fenletix.logbook.graphql.type.AnchorSync

data class SynchronizeAnchorMutation(

  val state: AnchorStateInput, val anchor: AnchorSync, val points: List<AnchorPointSync>) :
    Mutation<SynchronizeAnchorMutation.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SynchronizeAnchorMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SynchronizeAnchorMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = "data", type = com.fenletix.logbook.graphql.type.Mutation.type)
        .selections(selections = SynchronizeAnchorMutationSelections.__root)
        .build()
  }

  data class Data(

    val result: Boolean) : Mutation.Data

  companion object {

    const val OPERATION_ID: String = "c9ee9987249295e1330637c713d4b683155736319b47b61143c6085d49236065"

    const val OPERATION_NAME: String = "SynchronizeAnchor"

    val OPERATION_DOCUMENT: String
      get() = "mutation SynchronizeAnchor(${'$'}state: AnchorStateInput!, ${'$'}anchor: AnchorSync!, ${'$'}points: [AnchorPointSync!]!) { result: synchronizeAnchor(anchor: ${'$'}anchor, points: ${'$'}points, state: ${'$'}state) }"
  }
}
