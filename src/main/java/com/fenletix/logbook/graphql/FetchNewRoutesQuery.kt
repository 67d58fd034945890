/*
 * Defines one Apollo GraphQL query that asks the server's fetchNew field for Route records, with
 * since, skip and limit as paging arguments. Apollo reads the query's id, text and name from the
 * companion constants. It writes the three properties as variables through the variables adapter
 * and parses replies through the response adapter into Data, Result, Node and OnRoute.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.FetchNewRoutesQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.FetchNewRoutesQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.FetchNewRoutesQuerySelections
import java.util.Date
import java.util.UUID

public data class FetchNewRoutesQuery(
  public val since: Date,
  public val skip: Int,
  public val limit: Int,
) : Query<FetchNewRoutesQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Writes since, skip and limit as the JSON values for $since, $skip and $limit in
   * OPERATION_DOCUMENT.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    FetchNewRoutesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = FetchNewRoutesQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.fenletix.logbook.graphql.type.Query.type
  )
    .selections(FetchNewRoutesQuerySelections.__root)
    .build()

  public data class Data(
    public val result: Result?
  ) : Query.Data

  public data class Result(
    public val nodes: List<Node>,
    public val totalCount: Int
  )

  /**
   * onRoute comes from the inline fragment "... on Route", so it is null whenever __typename names
   * another type.
   */
  public data class Node(
    public val __typename: String,
    public val id: UUID,
    public val onRoute: OnRoute?
  )

  public data class OnRoute(
    public val originId: UUID?,
    public val name: String,
    public val description: String,
    public val type: String,
    public val createdAt: Date,
    public val updatedAt: Date,
    public val deletedAt: Date?
  )

  public companion object {
    public const val OPERATION_ID: String = "a4f2bf5cd500c43118286d7445258a54a88fa1d3dacb7aed2847bb28be2114fc"

    /**
     * The dollar signs are escaped so Kotlin keeps them as GraphQL variables instead of
     * interpolating them, and the alias result makes fetchNew arrive as Data.result.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query FetchNewRoutes(\$since: Instant!, \$skip: Int!, \$limit: Int!) { result: fetchNew(type: Route, since: \$since, skip: \$skip, limit: \$limit) { nodes { __typename id ... on Route { originId name description type createdAt updatedAt deletedAt } } totalCount } }"

    public const val OPERATION_NAME: String = "FetchNewRoutes"
  }
}
