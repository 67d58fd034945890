/*
 * Defines a GraphQL query that fetches a page of map overlays through fetchNew, starting from the
 * given since time. The variables adapter writes the three constructor values as JSON variables,
 * and the response adapter parses replies into Data. Each Node always carries its typename and id,
 * but its overlay fields only when the MapOverlay fragment applies. The companion holds the
 * operation text, name and id that the Query overrides return.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.FetchNewMapOverlaysQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.FetchNewMapOverlaysQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.FetchNewMapOverlaysQuerySelections
import java.util.Date
import java.util.UUID

/**
 * since is sent as the non-null Instant variable, and skip and limit pick a window of the results
 * to page through against totalCount.
 */
data class FetchNewMapOverlaysQuery(
    val since: Date,
    val skip: Int,
    val limit: Int,
) : Query<FetchNewMapOverlaysQuery.Data> {
  override fun id(): String = OPERATION_ID
  override fun document(): String = OPERATION_DOCUMENT
  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      FetchNewMapOverlaysQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = FetchNewMapOverlaysQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.fenletix.logbook.graphql.type.Query.type
      )
          .selections(FetchNewMapOverlaysQuerySelections.__root)
          .build()

  /**
   * result is nullable, so a null fetchNew field still parses into Data rather than failing.
   */
  data class Data(
    val result: Result?,
  ) : Query.Data

  data class Result(
    val nodes: List<Node>,
    val totalCount: Int,
  )

  /**
   * onMapOverlay is filled only when the inline MapOverlay fragment matches this node's type.
   */
  data class Node(
    val __typename: String,
    val id: UUID,
    val onMapOverlay: OnMapOverlay?,
  )

  /**
   * The four bounds are always present, while the editor view fields may be null.
   */
  data class OnMapOverlay(
    val originId: UUID?,
    val name: String,
    val south: Double,
    val west: Double,
    val north: Double,
    val east: Double,
    val editorLatitude: Double?,
    val editorLongitude: Double?,
    val editorZoom: Int?,
    val editorTransparency: Int?,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Date?,
  )

  companion object {
    const val OPERATION_ID: String =
        "392fbb58ef43f5465c6a53e6717c07942c003b01e9886b97e785e2437a891ab8"

    /**
     * Writing each dollar sign as ${'$'} keeps Kotlin from treating the GraphQL variables as
     * string templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query FetchNewMapOverlays(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!) { result: fetchNew(type: MapOverlay, since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) { nodes { __typename id ... on MapOverlay { originId name south west north east editorLatitude editorLongitude editorZoom editorTransparency createdAt updatedAt deletedAt } } totalCount } }"

    const val OPERATION_NAME: String = "FetchNewMapOverlays"
  }
}
