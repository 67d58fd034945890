/*
 * Describes the SendMessage GraphQL mutation. The instance's six properties become the operation
 * variables through the generated variables adapter, and the response adapter turns the reply into
 * Data. The server's sendMessage field is aliased as result and selects id, timestamp and
 * createdAt, which map onto Result.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.SendMessageMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.SendMessageMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.SendMessageMutationSelections
import java.util.Date
import java.util.UUID

data class SendMessageMutation(
  val id: UUID,
  val fromName: String,
  val toId: UUID,
  val toName: String,
  val contentType: String,
  val message: String
) : Mutation<SendMessageMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SendMessageMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SendMessageMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.fenletix.logbook.graphql.type.Mutation.type
  )
      .selections(SendMessageMutationSelections.__root)
      .build()

  data class Data(
    val result: Result?
  ) : Mutation.Data

  data class Result(
    val id: UUID,
    val timestamp: Date,
    val createdAt: Date
  )

  companion object {
    const val OPERATION_ID: String = "335ab398b5bf2a3a3582c742558a6b436f388773d948c15de1e5be0e595f0471"

    /**
     * A getter, so the concatenated text is rebuilt on each read; the escaped dollar signs keep
     * the literal GraphQL variable markers instead of starting Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String get() =
        "mutation SendMessage(\$id: ID!, \$fromName: String!, \$toId: UUID!, \$toName: String!, \$contentType: String!, \$message: String!) { result: sendMessage(id: \$id, fromName: \$fromName, " +
            "toId: \$toId, toName: \$toName, contentType: \$contentType, message: \$message) { id timestamp createdAt } }"

    const val OPERATION_NAME: String = "SendMessage"
  }
}
