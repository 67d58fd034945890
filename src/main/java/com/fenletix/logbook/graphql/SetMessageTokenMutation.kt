/*
 * Describes the SetMessageToken GraphQL mutation, which sends one non-null token string to the
 * server's setMessagingToken field and reads back a single Boolean.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.SetMessageTokenMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.SetMessageTokenMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.SetMessageTokenMutationSelections

data class SetMessageTokenMutation(
  val token: String
) : Mutation<SetMessageTokenMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SetMessageTokenMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The response adapter reads the aliased result value straight into Data, since the field is a
   * scalar with no sub-selection.
   */
  override fun adapter(): Adapter<Data> = SetMessageTokenMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.fenletix.logbook.graphql.type.Mutation.type
  )
      .selections(SetMessageTokenMutationSelections.__root)
      .build()

  /**
   * Declared non-null, so callers read result directly without a null check.
   */
  data class Data(
    val result: Boolean
  ) : Mutation.Data

  companion object {
    /**
     * Returned by id(), which lets the client send this identifier in place of the document text
     * when the server accepts identifiers.
     */
    const val OPERATION_ID: String = "b1ab676f646200a517449f74c1eff9e08a4834d0464d7fd70e35a412aa1bb32d"

    val OPERATION_DOCUMENT: String
      get() =
        "mutation SetMessageToken(\$token: String!) { result: setMessagingToken(token: \$token) }"

    const val OPERATION_NAME: String = "SetMessageToken"
  }
}
