/*
 * Describes the API key synchronization mutation. The synchronizeApiKeys field is aliased to
 * "result" and takes one items variable. It returns a non-null list of non-null ApiKey objects,
 * each read with the fields in __synchronizeApiKeys. That list is declared before __root because
 * object properties initialize top to bottom.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.ApiKey
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.UUID

object SynchronizeApiKeysMutationSelections {
  /**
   * id, name, key, createdAt and updatedAt are required on every key. originId and deletedAt are
   * nullable, so a null deletedAt and a set deletedAt both parse.
   */
  private val __synchronizeApiKeys: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "key",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Instant.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Instant.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deletedAt",
      type = Instant.type
    ).build()
  )

  /**
   * The type is [ApiKey!]!, so an empty list parses but a null list or a null entry does not.
   * Every key in the reply is read with the same field set.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "synchronizeApiKeys",
      type = ApiKey.type.notNull().list().notNull()
    ).alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "items",
          value = CompiledVariable("items")
        ).build()
      ))
      .selections(__synchronizeApiKeys).build()
  )
}
