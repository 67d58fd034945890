/*
 * Describes the PublishPosition GraphQL mutation for the Apollo runtime. An instance holds the
 * variable values, serializeVariables hands them to the generated variables adapter, and adapter()
 * parses the reply into Data, whose result carries the new record's UUID. id(), document() and
 * name() return the companion constants, so the operation can be sent by its text or by its
 * identifier.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.PublishPositionMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.PublishPositionMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.PublishPositionMutationSelections
import java.util.UUID

data class PublishPositionMutation(
  val name: String,
  val latitude: Double,
  val longitude: Double,
  val bearing: Optional<Double?> = Optional.Absent,
  val speed: Optional<Double?> = Optional.Absent,
  val isPublic: Boolean
) : Mutation<PublishPositionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PublishPositionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PublishPositionMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
      type = com.fenletix.logbook.graphql.type.Mutation.type
  )
    .selections(PublishPositionMutationSelections.__root)
    .build()

  /**
   * The property is named result because the operation text aliases sendPosition as result.
   */
  data class Data(
    val result: Result
  ) : Mutation.Data

  data class Result(
    val id: UUID
  )

  companion object {
    const val OPERATION_ID: String = "525c097037735bb23190bece7d789ba977c36ac0d772757bd52f855a98e783fd"

    val OPERATION_DOCUMENT: String
      get() = "mutation PublishPosition(\$name: String!, \$latitude: Float!, \$longitude: Float!, \$bearing: Float, \$speed: Float, \$isPublic: Boolean!) { result: sendPosition(name: \$name, latitude: \$latitude, longitude: \$longitude, bearing: \$bearing, speed: \$speed, " +
          "isPublic: \$isPublic) { id } }"

    const val OPERATION_NAME: String = "PublishPosition"
  }
}
