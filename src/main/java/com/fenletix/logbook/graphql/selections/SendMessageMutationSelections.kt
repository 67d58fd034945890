/*
 * Describes the sendMessage mutation. The mutation is aliased to "result" and sends six variables:
 * contentType, fromName, id, message, toId and toName. From the returned VesselMessage it reads
 * id, timestamp and createdAt. __sendMessage is declared first so that __root finds it already
 * initialized.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.VesselMessage

object SendMessageMutationSelections {
  /**
   * Within a returned message, all three fields are non-null; timestamp and createdAt are read as
   * separate Instant values.
   */
  private val __sendMessage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "timestamp",
      type = Instant.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Instant.type.notNull()
    ).build()
  )

  /**
   * VesselMessage.type has no notNull(), so the whole result may be null even though its inner
   * fields are required. The id argument is a client-supplied variable, separate from the id field
   * read back.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sendMessage",
      type = VesselMessage.type
    ).alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "contentType",
          value = CompiledVariable("contentType")
        ).build(),
        CompiledArgument.Builder(
          name = "fromName",
          value = CompiledVariable("fromName")
        ).build(),
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("id")
        ).build(),
        CompiledArgument.Builder(
          name = "message",
          value = CompiledVariable("message")
        ).build(),
        CompiledArgument.Builder(
          name = "toId",
          value = CompiledVariable("toId")
        ).build(),
        CompiledArgument.Builder(
          name = "toName",
          value = CompiledVariable("toName")
        ).build()
      ))
      .selections(__sendMessage).build()
  )
}
