/*
 * Defines one GraphQL mutation that sends a list of ApiKeySync items and gets back a list of key
 * records rather than a boolean. serializeVariables writes the items variable through the
 * variables adapter. The response adapter builds Data, whose result list holds one Result for each
 * object the server returns. rootField supplies the generated selections, rooted at the schema's
 * mutation type, to the runtime.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.SynchronizeApiKeysMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.SynchronizeApiKeysMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.SynchronizeApiKeysMutationSelections
import com.fenletix.logbook.graphql.type.ApiKeySync
import java.util.Date
import java.util.UUID

data class SynchronizeApiKeysMutation(

  val items: List<ApiKeySync>) : Mutation<SynchronizeApiKeysMutation.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SynchronizeApiKeysMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SynchronizeApiKeysMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = "data", type = com.fenletix.logbook.graphql.type.Mutation.type)
        .selections(selections = SynchronizeApiKeysMutationSelections.__root)
        .build()
  }

  data class Data(

    val result: List<Result>) : Mutation.Data

  /**
   * Result mirrors the seven fields selected in the document. originId and deletedAt are its only
   * nullable properties, so code that reads them must handle null.
   */
  data class Result(

    val id: UUID,

    val originId: UUID?,

    val name: String,

    val key: String,

    val createdAt: Date,

    val updatedAt: Date,

    val deletedAt: Date?)

  companion object {

    const val OPERATION_ID: String = "7a26ae31ccc2af5e1bc8897bce9d2596436062684401313427b693793c24e4ec"

    const val OPERATION_NAME: String = "SynchronizeApiKeys"

    val OPERATION_DOCUMENT: String
      get() = "mutation SynchronizeApiKeys(${'$'}items: [ApiKeySync!]!) { result: synchronizeApiKeys(items: ${'$'}items) { id originId name key createdAt updatedAt deletedAt } }"
  }
}
