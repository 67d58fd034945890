/*
 * Describes the CreateUser GraphQL mutation for an Apollo client. The constructor holds the three
 * variables, and serializeVariables passes them to the generated variables adapter. adapter()
 * turns the server reply into Data. The document aliases insertUser as result, which is why Data
 * exposes a result field. rootField ties that reply to the compiled selections used when the
 * response is normalized or cached.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.CreateUserMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.CreateUserMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.CreateUserMutationSelections
import com.fenletix.logbook.graphql.type.Feature
import java.util.UUID

data class CreateUserMutation(
    val email: String,
    val isActive: Optional<Boolean?> = Optional.Absent,
    val features: List<Feature>
) : Mutation<CreateUserMutation.Data> {
  companion object {
    const val OPERATION_ID: String =
        "914b9b455b9ed887652333b1ad9592b48f0b682ce813e69c8a94a072f232ae45"

    const val OPERATION_NAME: String = "CreateUser"

    val OPERATION_DOCUMENT: String
      get() =
          "mutation CreateUser(\$email: String!, \$isActive: Boolean, \$features: [Feature!]!) { result: insertUser(item: { email: \$email isActive: \$isActive features: \$features } ) { id generatedPassword } }"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CreateUserMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreateUserMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.fenletix.logbook.graphql.type.Mutation.type
  )
      .selections(selections = CreateUserMutationSelections.__root)
      .build()

  /**
   * result is nullable, so callers must handle a reply that carries no created user.
   */
  data class Data(
    val result: Result?
  ) : Mutation.Data

  data class Result(
    val id: UUID,
    val generatedPassword: String
  )
}
