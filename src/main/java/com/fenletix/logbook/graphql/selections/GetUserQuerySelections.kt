/*
 * Selections for the get query. They request a Node by id, with a fixed type argument, and read
 * back only its non-null id.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Node

object GetUserQuerySelections {
  private val getSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
      ).build()
      )

  /**
   * id is bound to the operation's id variable. type is the literal string User, so every
   * execution asks for the same type. The field is aliased to result, and because Node.type has no
   * notNull, result may be null.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "get",
        type = Node.type
      ).alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("id")
        ).build(),
        CompiledArgument.Builder(
          name = "type",
          value = "User"
        ).build()
        ))
      .selections(getSelections).build()
      )

  val __root: List<CompiledSelection>
    get() = rootSelections
}
