/*
 * Describes the DeleteEntity mutation for an Apollo client, which deletes one item picked by its
 * id and its Type. The data-class constructor carries both variables, and serializeVariables
 * passes them to the generated variables adapter. adapter() reads the reply into Data, whose
 * result field comes from the document aliasing delete as result.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.DeleteEntityMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.DeleteEntityMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.DeleteEntityMutationSelections
import com.fenletix.logbook.graphql.type.Type
import java.util.UUID

data class DeleteEntityMutation(
    val id: UUID,
    val type: Type
) : Mutation<DeleteEntityMutation.Data> {
  companion object {
    const val OPERATION_ID: String =
        "1421258c3d15c3b8aac90d6577c3da7739342c264ff371dea677f2d47ec67b77"

    const val OPERATION_NAME: String = "DeleteEntity"

    val OPERATION_DOCUMENT: String
      get() =
          "mutation DeleteEntity(\$id: ID!, \$type: Type!) { result: delete(id: \$id, type: \$type) }"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DeleteEntityMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DeleteEntityMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.fenletix.logbook.graphql.type.Mutation.type
  )
      .selections(selections = DeleteEntityMutationSelections.__root)
      .build()

  /**
   * result is the non-null Boolean returned by delete.
   */
  data class Data(
    val result: Boolean
  ) : Mutation.Data
}
