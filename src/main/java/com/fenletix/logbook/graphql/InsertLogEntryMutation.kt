/*
 * Wraps the InsertLogEntry GraphQL mutation as an Apollo operation. A LogEntryInput held in item
 * is written out as the $item variable by the variables adapter, and the server reply is read
 * through the response adapter into Data, whose optional result carries the new entry's id and
 * timestamps. The companion constants supply what id(), document() and name() return.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.InsertLogEntryMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.InsertLogEntryMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.InsertLogEntryMutationSelections
import com.fenletix.logbook.graphql.type.LogEntryInput
import java.util.Date
import java.util.UUID

/**
 * As a data class, two mutations built from equal item values are equal and hash alike.
 */
public data class InsertLogEntryMutation(
  public val item: LogEntryInput,
) : Mutation<InsertLogEntryMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    InsertLogEntryMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = InsertLogEntryMutation_ResponseAdapter.Data.obj()

  /**
   * Mutation is fully qualified here because the unqualified name resolves to the imported Apollo
   * interface; the root field named data carries the generated selection tree for the reply.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.fenletix.logbook.graphql.type.Mutation.type
  )
    .selections(InsertLogEntryMutationSelections.__root)
    .build()

  public data class Data(
    /**
     * Inserts single log entry
     */
    public val result: Result?,
  ) : Mutation.Data

  public data class Result(
    public val id: UUID,
    public val createdAt: Date,
    public val updatedAt: Date,
  )

  /**
   * In the document text, ${'$'} makes Kotlin emit a literal dollar sign for $item instead of
   * starting a string template.
   */
  public companion object {
    const val OPERATION_ID: String =
        "b9edb36ebeb896b8b09b85614d2f5ab61d6c63ce0b5b3de63483088310fb4ed9"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * mutation InsertLogEntry($item: LogEntryInput!) {
     *   result: insertLogEntry(item: $item) {
     *     id
     *     createdAt
     *     updatedAt
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation InsertLogEntry(${'$'}item: LogEntryInput!) { result: insertLogEntry(item: ${'$'}item) { id createdAt updatedAt } }"

    const val OPERATION_NAME: String = "InsertLogEntry"
  }
}
