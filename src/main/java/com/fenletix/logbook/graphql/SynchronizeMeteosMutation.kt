/*
 * Describes the SynchronizeMeteos GraphQL mutation, which sends a list of MeteoSync inputs and
 * reads back synchronizeMeteos, aliased to result, as a list of Result rows. The Apollo client
 * takes the text, name and id from the companion. It serializes items through
 * SynchronizeMeteosMutation_VariablesAdapter and parses the reply through the response adapter.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.SynchronizeMeteosMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.SynchronizeMeteosMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.SynchronizeMeteosMutationSelections
import com.fenletix.logbook.graphql.type.MeteoSync
import java.util.Date
import java.util.UUID

/**
 * The variable type [MeteoSync!]! allows neither a null list nor null entries, which the non-null
 * List<MeteoSync> matches; an empty list is still valid for that type. As a data class, equality
 * follows the list's contents.
 */
data class SynchronizeMeteosMutation(
    val items: List<MeteoSync>
) : Mutation<SynchronizeMeteosMutation.Data> {

  companion object {
    const val OPERATION_ID: String =
        "9d0c652d6037afa2f08f7dd727610589004af637b2054ff8eb4855a56bffec25"

    /**
     * Unlike the query documents, this selection has no __typename or inline fragment, so each
     * Result carries the meteo fields directly.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation SynchronizeMeteos(${'$'}items: [MeteoSync!]!) { result: synchronizeMeteos(items: ${'$'}items) { id originId name url grid source models updateInterval stepInterval forecastInterval isPublic isSystem zoomMin zoomMax latStart latEnd lngStart lngEnd attribution createdAt updatedAt deletedAt } }"

    const val OPERATION_NAME: String = "SynchronizeMeteos"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SynchronizeMeteosMutation_VariablesAdapter.toJson(writer,
          customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = SynchronizeMeteosMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.fenletix.logbook.graphql.type.Mutation.type
  )
      .selections(SynchronizeMeteosMutationSelections.__root)
      .build()

  data class Data(
    val result: List<Result>
  ) : Mutation.Data

  data class Result(
    val id: UUID,
    val originId: UUID?,
    val name: String,
    val url: String?,
    val grid: Double?,
    val source: String?,
    val models: String?,
    val updateInterval: Int?,
    val stepInterval: Int?,
    val forecastInterval: Int?,
    val isPublic: Boolean,
    val isSystem: Boolean,
    val zoomMin: Int?,
    val zoomMax: Int?,
    val latStart: Double?,
    val latEnd: Double?,
    val lngStart: Double?,
    val lngEnd: Double?,
    val attribution: String?,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Date?
  )
}
