/*
 * Compiles the selection for a query that fetches the principal of a named device.
 * devicePrincipal, aliased to "result", takes deviceName from the operation variable of that name
 * and returns only its roles.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Principal

object GetPrincipalQuerySelections {
  /**
   * roles is [String!]!, a non-null list with non-null entries that may still be empty.
   */
  private val __devicePrincipal: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "roles",
      type = GraphQLString.type.notNull().list().notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "devicePrincipal",
      type = Principal.type.notNull()
    ).alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "deviceName",
        value = CompiledVariable("deviceName")
      ).build()
    ))
    .selections(__devicePrincipal).build()
  )
}
