/*
 * Describes the variable-free DeleteAllAnchors mutation for an Apollo client. It supplies the
 * operation id, name and document text, and adapter() reads the server's Boolean result into Data.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.DeleteAllAnchorsMutation_ResponseAdapter
import com.fenletix.logbook.graphql.selections.DeleteAllAnchorsMutationSelections

class DeleteAllAnchorsMutation : Mutation<DeleteAllAnchorsMutation.Data> {
  companion object {
    const val OPERATION_ID: String =
        "d22a9f4684c74e0207a4a270d3edc4bcce9e1935f1ffe710ee31239edac6ebb8"

    const val OPERATION_NAME: String = "DeleteAllAnchors"

    val OPERATION_DOCUMENT: String
      get() = "mutation DeleteAllAnchors { result: deleteAllAnchors }"
  }

  /**
   * The class has no constructor state, so every instance equals any other instance of the same
   * class. hashCode below keeps to that rule by hashing only the class.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun hashCode(): Int = this::class.hashCode()

  override fun adapter(): Adapter<Data> = DeleteAllAnchorsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.fenletix.logbook.graphql.type.Mutation.type
  )
      .selections(selections = DeleteAllAnchorsMutationSelections.__root)
      .build()

  /**
   * Left empty because the document declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * result is a non-null Boolean, the aliased value of deleteAllAnchors.
   */
  data class Data(
    val result: Boolean
  ) : Mutation.Data
}
