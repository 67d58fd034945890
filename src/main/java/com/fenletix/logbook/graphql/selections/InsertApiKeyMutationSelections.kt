/*
 * Selections for the insertApiKey mutation. It sends one item variable and reads back only the new
 * key's id, createdAt and updatedAt, all non-null. The field list is nested under the aliased root
 * field that __root returns.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.ApiKey
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant

object InsertApiKeyMutationSelections {
  /**
   * Must stay above rootSelections, which reads it while the object initializes.
   */
  private val insertApiKeySelections: List<CompiledSelection> = listOf(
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
   * The response key is result. Because ApiKey.type carries no notNull, result may be null even
   * though the fields beneath it may not.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "insertApiKey",
        type = ApiKey.type
      ).alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "item",
          value = CompiledVariable("item")
        ).build()
        ))
      .selections(insertApiKeySelections).build()
      )

  val __root: List<CompiledSelection>
    get() = rootSelections
}
