/*
 * Describes the confirmRegistration mutation's root: one field whose token argument comes from the
 * operation variable "token", returning a non-null String that the response carries under the
 * alias "result".
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.fenletix.logbook.graphql.type.GraphQLString

public object ConfirmRegistrationMutationSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "confirmRegistration",
      type = CompiledNotNullType(GraphQLString.type)
    ).alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "token",
        value = CompiledVariable("token")
      ).build()
    ))
    .build()
  )
}
