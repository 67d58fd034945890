/*
 * Describes the FetchSupportRequest GraphQL query, which takes no variables and reads the
 * supportRequest field, aliased to result, into the nested data classes. The Apollo client calls
 * id, document and name to send it, and adapter to parse the reply through
 * FetchSupportRequestQuery_ResponseAdapter.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.FetchSupportRequestQuery_ResponseAdapter
import com.fenletix.logbook.graphql.selections.FetchSupportRequestQuerySelections
import java.util.Date
import java.util.UUID

class FetchSupportRequestQuery : Query<FetchSupportRequestQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * With no variables every instance is interchangeable. Equality therefore holds for any object
   * of exactly this class, and hashCode uses the class alone to stay consistent with it.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun adapter(): Adapter<Data> = FetchSupportRequestQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.fenletix.logbook.graphql.type.Query.type
  ).selections(FetchSupportRequestQuerySelections.__root).build()

  /**
   * Writes nothing because the query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
  }

  data class Data(
    val result: Result?
  ) : Query.Data

  /**
   * result may itself be null, but when present its onSupportRequest is non-null, unlike the
   * optional onMeteo of the meteo query.
   */
  data class Result(
    val __typename: String,
    val id: UUID,
    val onSupportRequest: OnSupportRequest
  )

  data class OnSupportRequest(
    val user: User?,
    val deviceId: UUID,
    val priority: Int?,
    val status: String?,
    val email: String?,
    val fileName: String?,
    val fileOriginalName: String?,
    val message: String,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Date?
  )

  data class User(
    val email: String
  )

  companion object {
    const val OPERATION_ID: String =
        "8098f8cf367553e59a46e6ae917068b70a7a039cdd6ed4f8f70fbb90ae635373"

    const val OPERATION_NAME: String = "FetchSupportRequest"

    val OPERATION_DOCUMENT: String
      get() = "query FetchSupportRequest { result: supportRequest { __typename id ... on SupportRequest { user { email } deviceId priority status email fileName fileOriginalName message createdAt updatedAt deletedAt } } }"
  }
}
