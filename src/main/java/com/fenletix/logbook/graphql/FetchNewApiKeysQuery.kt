/*
 * Describes a paged GraphQL query for API key records changed since a given instant, for the
 * Apollo client to run. The since, skip and limit properties are the variables, which the
 * variables adapter writes as JSON. The response adapter reads the reply into Data, whose optional
 * result holds the nodes and a totalCount; each node carries the API key fields only when it is an
 * ApiKey.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.FetchNewApiKeysQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.FetchNewApiKeysQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.FetchNewApiKeysQuerySelections
import java.util.Date
import java.util.UUID

data class FetchNewApiKeysQuery(
    val since: Date,
    val skip: Int,
    val limit: Int,
) : Query<FetchNewApiKeysQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      FetchNewApiKeysQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = FetchNewApiKeysQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", type =
      com.fenletix.logbook.graphql.type.Query.type).selections(FetchNewApiKeysQuerySelections.__root).build()

  data class Data(
    val result: Result?,
  ) : Query.Data

  data class Result(
    val nodes: List<Node>,
    val totalCount: Int,
  )

  data class Node(
    val __typename: String,
    val id: UUID,
    /// The following fragments are applied conditionally:
    val onApiKey: OnApiKey?,
  )

  /**
   * Filled from the ApiKey fragment; only originId and deletedAt may be null.
   */
  data class OnApiKey(
    val originId: UUID?,
    val name: String,
    val key: String,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Date?,
  )

  companion object {
    const val OPERATION_ID: String =
        "1cb0c13d1b1cef570ba3ca23308e3b00740a2606237a7dbaf0c179489a6e6057"

    const val OPERATION_NAME: String = "FetchNewApiKeys"

    /**
     * Built on each access, and each ${'$'} yields a literal dollar sign. The query aliases
     * fetchNew as result, which is why Data exposes a result field, and since is sent as an
     * Instant although the Kotlin property is a Date.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query FetchNewApiKeys(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!) { result: fetchNew(type: ApiKey, since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) { nodes { __typename id ... on ApiKey { originId name key createdAt updatedAt deletedAt } } totalCount } }"
  }
}
