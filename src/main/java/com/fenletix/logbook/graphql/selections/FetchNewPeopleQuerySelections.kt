/*
 * Describes the selections of a query that fetches Person records through fetchNew with its type
 * argument fixed to "Person". The query returns a nodes list and totalCount under the alias
 * "result". The Person fields sit in an inline fragment that is matched by __typename, beneath the
 * id that every node carries. __root ties the nested lists together and is the only public entry
 * point.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.Gender
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.LocalDate
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.SimpleConnection
import com.fenletix.logbook.graphql.type.UUID

public object FetchNewPeopleQuerySelections {
  /**
   * Five of these ten fields may come back null: originId, contactId, birthday, email and
   * deletedAt. firstName, lastName, gender and the two timestamps are notNull. birthday is typed
   * LocalDate, while the timestamps are Instant.
   */
  private val __onPerson: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "contactId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "firstName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lastName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "gender",
      type = Gender.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "birthday",
      type = LocalDate.type
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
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
   * __typename and id are selected for every node regardless of its type, so they are available
   * even when the Person fragment does not apply.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Person",
      possibleTypes = listOf("Person")
    ).selections(__onPerson).build()
  )

  private val __fetchNew: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Node.type.notNull().list().notNull()
    ).selections(__nodes).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Only type is a literal here. limit, since and skip come from the operation's variables with
   * exactly those names, so renaming a variable on one side alone would leave the argument
   * pointing at a different value.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fetchNew",
      type = SimpleConnection.type
    ).alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "limit",
          value = CompiledVariable("limit")
        ).build(),
        CompiledArgument.Builder(
          name = "since",
          value = CompiledVariable("since")
        ).build(),
        CompiledArgument.Builder(
          name = "skip",
          value = CompiledVariable("skip")
        ).build(),
        CompiledArgument.Builder(
          name = "type",
          value = "Person"
        ).build()
      )).selections(__fetchNew).build()
  )
}
