/*
 * Packages the InsertMaintenanceLog mutation for an Apollo client. item holds the
 * MaintenanceLogInput sent as $item, serializeVariables hands the whole object to the variables
 * adapter, and adapter() parses the reply into Data. The reply exposes the created maintenance
 * log's id, createdAt and updatedAt under the alias result.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.InsertMaintenanceLogMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.InsertMaintenanceLogMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.InsertMaintenanceLogMutationSelections
import com.fenletix.logbook.graphql.type.MaintenanceLogInput
import java.util.Date
import java.util.UUID

public data class InsertMaintenanceLogMutation(
  public val item: MaintenanceLogInput,
) : Mutation<InsertMaintenanceLogMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter receives this whole mutation rather than just item, together with the
   * writer and customScalarAdapters passed in by the caller.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    InsertMaintenanceLogMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data object adapter so it can be returned as this operation's
   * Adapter<Data>.
   */
  public override fun adapter(): Adapter<Data> = InsertMaintenanceLogMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.fenletix.logbook.graphql.type.Mutation.type
  )
    .selections(InsertMaintenanceLogMutationSelections.__root)
    .build()

  /**
   * The alias result: in the document is why this property is named result rather than
   * insertMaintenanceLog; it is nullable, so a reply with no inserted log can still be
   * represented.
   */
  public data class Data(
    /**
     * Inserts single maintenance log
     */
    public val result: Result?,
  ) : Mutation.Data

  /**
   * All three properties are non-null, so a Result can never hold a missing id or timestamp.
   */
  public data class Result(
    public val id: UUID,
    public val createdAt: Date,
    public val updatedAt: Date,
  )

  public companion object {
    const val OPERATION_ID: String =
        "0438bfd3a3bb7f291baffec21f03ce0c0c2405f3b858aa0c1f6584d3d58f57b3"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * mutation InsertMaintenanceLog($item: MaintenanceLogInput!) {
     *   result: insertMaintenanceLog(item: $item) {
     *     id
     *     createdAt
     *     updatedAt
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation InsertMaintenanceLog(${'$'}item: MaintenanceLogInput!) { result: insertMaintenanceLog(item: ${'$'}item) { id createdAt updatedAt } }"

    const val OPERATION_NAME: String = "InsertMaintenanceLog"
  }
}
