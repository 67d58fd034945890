/*
 * Describes the fields the synchronizePeople mutation asks for, and their nullability, as Apollo
 * compiled selections rooted at a single field. The person field list becomes the child selection
 * set of that root. The root's `items` argument is bound to the operation variable `items`, and
 * its response key is aliased to `result`.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.fenletix.logbook.graphql.type.Gender
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.LocalDate
import com.fenletix.logbook.graphql.type.Person
import com.fenletix.logbook.graphql.type.UUID

public object SynchronizePeopleMutationSelections {
  /**
   * Per-person fields. `originId`, `contactId`, `birthday`, `email` and `deletedAt` are nullable.
   * `gender` is a non-null `Gender` enum value, so every returned person must carry one.
   * `birthday` uses the `LocalDate` scalar, unlike the `Instant` timestamps.
   */
  private val __synchronizePeople: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    )
    .build(),
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    )
    .build(),
    CompiledField.Builder(
      name = "contactId",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "firstName",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "lastName",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "gender",
      type = CompiledNotNullType(Gender.type)
    )
    .build(),
    CompiledField.Builder(
      name = "birthday",
      type = LocalDate.type
    )
    .build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "createdAt",
      type = CompiledNotNullType(Instant.type)
    )
    .build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = CompiledNotNullType(Instant.type)
    )
    .build(),
    CompiledField.Builder(
      name = "deletedAt",
      type = Instant.type
    )
    .build()
  )

  /**
   * The root entry for this mutation: a non-null list of non-null `Person`, taken from the
   * response key `result`. It must follow `__synchronizePeople`, because it captures that list
   * while the object is initialized.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "synchronizePeople",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(Person.type)))
    )
    .alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "items",
        value = CompiledVariable("items")
      ).build()
    ))
    .selections(__synchronizePeople)
    .build()
  )
}
