/*
 * Builds the selection tree of a query for one support request in Apollo's compiled form: a
 * nullable root field read back as "result", the object's __typename and id, and an inline
 * fragment with the request's own fields and its user's email. Each private list is one level of
 * that tree and is referenced by the level above, so walking __root reaches every field. The lists
 * are declared innermost first because object properties initialize in declaration order.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.SupportRequest
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.User

object FetchSupportRequestQuerySelections {
  /**
   * Selected inside user: user may be null, but when it is present its email is non-null.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Eleven fragment fields. Only deviceId, message, createdAt and updatedAt are non-null, so the
   * other seven may come back null.
   */
  private val __onSupportRequest: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user).build(),
    CompiledField.Builder(
      name = "deviceId",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "priority",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "fileName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "fileOriginalName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "message",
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
   * possibleTypes holds only "SupportRequest", the same type as the root field, so the fragment's
   * fields apply to any non-null result.
   */
  private val __supportRequest: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SupportRequest",
      possibleTypes = listOf("SupportRequest")
    ).selections(__onSupportRequest).build()
  )

  /**
   * No arguments are compiled for supportRequest.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "supportRequest",
      type = SupportRequest.type
    ).alias("result")
    .selections(__supportRequest).build()
  )
}
