/*
 * Defines the Apollo selection tree for the yacht insert mutation: a single root field that takes
 * the item variable and reads back the yacht's id and two non-null timestamps.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Yacht

public object InsertYachtMutationSelections {
  /**
   * Placed before __root since object properties initialize top to bottom and __root embeds this
   * list.
   */
  private val __insertYacht: List<CompiledSelection> = listOf(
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
   * The response key is result, not insertYacht, and the yacht object is nullable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "insertYacht",
      type = Yacht.type
    ).alias("result")
    .arguments(listOf(
      CompiledArgument.Builder("item", CompiledVariable("item")).build()
    ))
    .selections(__insertYacht)
    .build()
  )
}
