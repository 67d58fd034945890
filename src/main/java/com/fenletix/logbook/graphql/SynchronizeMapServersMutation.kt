/*
 * Describes one GraphQL mutation for the Apollo runtime, which sends a list of map server sync
 * items and gets back the server's records. The runtime takes the id, document and name to build
 * the request and writes the items through the variables adapter. It then parses the reply through
 * the response adapter into Data, guided by the root field's selections.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.SynchronizeMapServersMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.SynchronizeMapServersMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.SynchronizeMapServersMutationSelections
import com.fenletix.logbook.graphql.type.MapServerSync
import com.fenletix.logbook.graphql.type.TileServerType
import java.util.Date
import java.util.UUID

/**
 * Because this is a data class, two mutations with equal items lists compare equal.
 */
data class SynchronizeMapServersMutation(
    val items: List<MapServerSync>
) : Mutation<SynchronizeMapServersMutation.Data> {

  companion object {
    const val OPERATION_ID: String =
        "8a123dd60a681681fbb86e4945cfacea9738200c03b4adc7c8862fbe7aa229fa"

    /**
     * The ${'$'} escapes yield literal dollar signs, so the text declares and passes the GraphQL
     * variable $items.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation SynchronizeMapServers(${'$'}items: [MapServerSync!]!) { result: synchronizeMapServers(items: ${'$'}items) { id originId name url order type isPublic zoomMin zoomMax downloadable downloadUrl mirrors retina attribution createdAt updatedAt deletedAt } }"

    const val OPERATION_NAME: String = "SynchronizeMapServers"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter, passing this instance so its items can be written as the
   * $items variable.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SynchronizeMapServersMutation_VariablesAdapter.toJson(writer,
          customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = SynchronizeMapServersMutation_ResponseAdapter.Data.obj()

  /**
   * The type is fully qualified to tell the schema's Mutation type apart from the imported Apollo
   * Mutation interface.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.fenletix.logbook.graphql.type.Mutation.type
  )
      .selections(SynchronizeMapServersMutationSelections.__root)
      .build()

  /**
   * The property name matches the alias result in the document.
   */
  data class Data(
    val result: List<Result>
  ) : Mutation.Data

  /**
   * The fields follow the document's selection order, and the nullable ones are those the response
   * may leave null.
   */
  data class Result(
    val id: UUID,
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
