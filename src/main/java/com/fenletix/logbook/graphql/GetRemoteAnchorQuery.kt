/*
 * Defines a GraphQL query that sends a token and receives one boat position with its anchor and a
 * list of points. serializeVariables writes the token through the variables adapter. adapter()
 * parses the JSON response into Data, Result, Anchor and Point. rootField() supplies the same
 * selection tree that Apollo uses to normalize the response into its cache.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.GetRemoteAnchorQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.GetRemoteAnchorQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.GetRemoteAnchorQuerySelections
import java.util.Date
import java.util.UUID

data class GetRemoteAnchorQuery(
  val token: String,
) : Query<GetRemoteAnchorQuery.Data> {

  /**
   * result is nullable, so a null field in the response gives a Data with no Result rather than a
   * parse failure.
   */
  data class Data(val result: Result?) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "17873e3feac45e0cdab4e8198943d8e55c1060fbbcb03f989f975507e8bccf15"

    /**
     * The document aliases getRemoteAnchor as result so that the JSON key matches Data.result, and
     * ${'$'} emits a literal dollar sign that Kotlin would otherwise read as a string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetRemoteAnchor(${'$'}token: String!) { result: getRemoteAnchor(token: ${'$'}token) { boatName latitude longitude timestamp anchor { id originId latitude longitude radius coordinates isActive createdAt updatedAt } points { id originId anchorId latitude longitude createdAt updatedAt } } }"

    const val OPERATION_NAME: String = "GetRemoteAnchor"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetRemoteAnchorQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetRemoteAnchorQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named data and typed as the schema's Query type, so the cache keys these
   * selections under the query root.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.fenletix.logbook.graphql.type.Query.type)
      .selections(selections = GetRemoteAnchorQuerySelections.__root)
      .build()

  data class Result(
    val boatName: String,
    val latitude: Double,
    val longitude: Double,
    val timestamp: Date,
    val anchor: Anchor,
    val points: List<Point>,
  )

  /**
   * coordinates has no length enforced here; whatever list the server sends is kept as is.
   */
  data class Anchor(
    val id: UUID,
    val originId: UUID?,
    val latitude: Double,
    val longitude: Double,
    val radius: Double?,
    val coordinates: List<Double>,
    val isActive: Boolean,
    val createdAt: Date,
    val updatedAt: Date,
  )

  data class Point(
    val id: UUID,
    val originId: UUID?,
    val anchorId: UUID,
    val latitude: Double,
    val longitude: Double,
    val createdAt: Date,
    val updatedAt: Date,
  )
}
