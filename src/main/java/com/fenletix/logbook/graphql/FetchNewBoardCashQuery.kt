/*
 * Describes a GraphQL query that fetches one page of BoardCash records changed since a given time,
 * paged by skip and limit. Apollo's runtime takes the operation's identity from id, document and
 * name. It writes the three variables through the variables adapter and parses the response into
 * the nested Data, Result, Node and OnBoardCash classes. rootField gives the same selection tree,
 * rooted at the Query type.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.FetchNewBoardCashQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.FetchNewBoardCashQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.FetchNewBoardCashQuerySelections
import java.util.Date
import java.util.UUID

/**
 * since is sent as the Instant! variable, and skip and limit are passed straight to fetchNew.
 */
data class FetchNewBoardCashQuery(
  val since: Date,
  val skip: Int,
  val limit: Int
) : Query<FetchNewBoardCashQuery.Data> {
  companion object {
    const val OPERATION_ID: String =
        "cbafa55c6c6a7bcb72ca2baf6ec6743d2fb167c9cd0649fab5fb40397c527b15"

    /**
     * fetchNew is aliased as result, which is why Data's field is named result.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query FetchNewBoardCash(\$since: Instant!, \$skip: Int!, \$limit: Int!) { result: fetchNew(type: BoardCash, since: \$since, skip: \$skip, limit: \$limit) { nodes { __typename id ... on BoardCash { originId groupType groupId currency description exchangeRates expenses createdAt updatedAt deletedAt } } totalCount } }"

    const val OPERATION_NAME: String = "FetchNewBoardCash"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    FetchNewBoardCashQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter so it reads the top-level JSON object.
   */
  override fun adapter(): Adapter<Data> = FetchNewBoardCashQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data",
          type = com.fenletix.logbook.graphql.type.Query.type
      ).selections(FetchNewBoardCashQuerySelections.__root).build()

  /**
   * result is nullable, so callers must handle a missing field.
   */
  data class Data(
    val result: Result?
  ) : Query.Data

  data class Result(
    val nodes: List<Node>,
    val totalCount: Int
  )

  /**
   * onBoardCash comes from the inline fragment, so it is null whenever __typename is not
   * BoardCash.
   */
  data class Node(
    val __typename: String,
    val id: UUID,
    val onBoardCash: OnBoardCash?
  )

  data class OnBoardCash(
    val originId: UUID?,
    val groupType: String?,
    val groupId: UUID?,
    val currency: String,
    val description: String,
    val exchangeRates: String?,
    val expenses: String?,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Date?
  )
}
