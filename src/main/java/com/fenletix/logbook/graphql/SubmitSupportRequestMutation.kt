/*
 * Defines one GraphQL mutation that submits a single SupportRequestSubmission and gets a boolean
 * back. The Apollo runtime writes the item variable through serializeVariables and sends either
 * the document text or its id. It then parses the reply into Data with the adapter from adapter().
 * rootField ties the generated selections to the schema's mutation root type.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.SubmitSupportRequestMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.SubmitSupportRequestMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.SubmitSupportRequestMutationSelections
import com.fenletix.logbook.graphql.type.SupportRequestSubmission

data class SubmitSupportRequestMutation(

  val item: SupportRequestSubmission) : Mutation<SubmitSupportRequestMutation.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SubmitSupportRequestMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SubmitSupportRequestMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // The fully qualified name selects the schema type object, because the bare name Mutation in
    // this file means Apollo's imported interface.
    return CompiledField.Builder(name = "data", type = com.fenletix.logbook.graphql.type.Mutation.type)
        .selections(selections = SubmitSupportRequestMutationSelections.__root)
        .build()
  }

  data class Data(

    val result: Boolean) : Mutation.Data

  companion object {

    const val OPERATION_ID: String = "719119e2ad3a93782b3ba3f728126430dee7913b61160ef5d7405dd0b98570b0"

    const val OPERATION_NAME: String = "SubmitSupportRequest"

    val OPERATION_DOCUMENT: String
      get() = "mutation SubmitSupportRequest(${'$'}item: SupportRequestSubmission!) { result: submitSupportRequest(item: ${'$'}item) }"
  }
}
