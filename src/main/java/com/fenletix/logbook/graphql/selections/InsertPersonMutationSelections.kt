/*
 * Selections for the insertPerson mutation. It passes one item variable and requests only the new
 * Person's id and its two non-null timestamps. The field list is nested under the result-aliased
 * root that __root returns.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Person

object InsertPersonMutationSelections {
  /**
   * Placed above rootSelections, because the object initializes its properties in source order.
   */
  private val insertPersonSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "createdAt",
        type = Instant.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "updatedAt",
        type = Instant.type.notNull()
      ).build()
      )

  /**
   * result is the response key. item comes from the operation's variables, and because Person.type
   * has no notNull, result may be null.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "insertPerson",
        type = Person.type
      ).alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "item",
          value = CompiledVariable("item")
        ).build()
        ))
      .selections(insertPersonSelections).build()
      )

  val __root: List<CompiledSelection>
    get() = rootSelections
}
