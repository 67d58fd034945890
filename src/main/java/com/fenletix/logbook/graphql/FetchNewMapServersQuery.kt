/*
 * Describes a single GraphQL query that reads map servers from the server's fetchNew field for
 * type MapServer, filtered by since and paged by skip and limit. An Apollo client takes the text
 * from document() and writes the three variables through the variables adapter. It then parses the
 * reply with the response adapter into Data, Result, Node and OnMapServer. rootField links the
 * response to the generated selections so the client can walk the fields it asked for.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.FetchNewMapServersQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.FetchNewMapServersQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.FetchNewMapServersQuerySelections
import com.fenletix.logbook.graphql.type.TileServerType
import java.util.Date
import java.util.UUID

@Suppress("unused")
data class FetchNewMapServersQuery(
        val since: Date,
        val skip: Int,
        val limit: Int
) : Query<FetchNewMapServersQuery.Data> {
  companion object {
    const val OPERATION_ID = "5a30a7f1faf1fb9604ab0af9230a431ef4ec23d6db1e78f97232ab6a2dd63135"

    const val OPERATION_NAME = "FetchNewMapServers"

    /**
     * The document aliases fetchNew as result, which is why Data exposes result. Since is declared
     * as the server's Instant scalar, so the Date is written through the supplied custom scalar
     * adapters.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FetchNewMapServers(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!) { result: fetchNew(type: MapServer, since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) { nodes { __typename id ... on MapServer { originId name url order type isPublic zoomMin zoomMax downloadable downloadUrl mirrors retina attribution createdAt updatedAt deletedAt } } totalCount } }"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FetchNewMapServersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads and writes Data as a JSON object.
   */
  override fun adapter(): Adapter<Data> = FetchNewMapServersQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.fenletix.logbook.graphql.type.Query.type
  )
		  .selections(FetchNewMapServersQuerySelections.__root)
		  .build()

  @Suppress("unused")
  data class Data(
          val result: Result?
  ) : Query.Data

  @Suppress("unused")
  data class Result(
          val nodes: List<Node>,
          val totalCount: Int
  )

  @Suppress("unused")
  data class Node(
          val __typename: String,
          val id: UUID,
          val onMapServer: OnMapServer?
  )

  @Suppress("unused")
  data class OnMapServer(
          val originId: UUID?,
          val name: String,
          val url: String,
          val order: Int,
          val type: TileServerType,
          val isPublic: Boolean,
          val zoomMin: Int,
          val zoomMax: Int,
          val downloadable: Boolean,
          val downloadUrl: String?,
          val mirrors: String,
          val retina: String,
          val attribution: String,
          val createdAt: Date,
          val updatedAt: Date,
          val deletedAt: Date?
  )
}
