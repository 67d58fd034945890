/*
 * Describes the insertUser mutation as a selection tree: the root field, aliased to "result",
 * takes one "item" argument assembled from three operation variables and selects the new user's id
 * and generated password.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.UserWithGeneratedPassword

public object CreateUserMutationSelections {
  /**
   * Both subfields are non-null, though the insertUser field that holds them is nullable.
   */
  private val __insertUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "generatedPassword",
      type = CompiledNotNullType(GraphQLString.type)
    ).build()
  )

  /**
   * This must stay below __insertUser, because object properties initialize top to bottom and an
   * earlier reference would read null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "insertUser",
      type = UserWithGeneratedPassword.type
    ).alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "item",
        value = mapOf(
          "email" to CompiledVariable("email"),
          "isActive" to CompiledVariable("isActive"),
          "features" to CompiledVariable("features")
        )
      ).build()
    ))
    .selections(__insertUser)
    .build()
  )
}
