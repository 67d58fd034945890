/*
 * Lists which fields the getRemoteAnchor query requests, and the GraphQL type of each, as Apollo
 * compiled selections. The tree is built from the bottom up. The anchor and points lists sit under
 * getRemoteAnchorSelections, which sits under the single aliased root field exposed through
 * __root. Every list is built once, when the object initializes, and later reads get those same
 * lists back.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.Anchor
import com.fenletix.logbook.graphql.type.AnchorPoint
import com.fenletix.logbook.graphql.type.GraphQLBoolean
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.RemoteAnchor
import com.fenletix.logbook.graphql.type.UUID

object GetRemoteAnchorQuerySelections {
  /**
   * Fields read from the nested anchor object. originId and radius have no notNull wrapper and may
   * be null. coordinates is typed [Float!]!: neither the list nor any element may be null, though
   * an empty list still fits that type.
   */
  private val anchorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "originId",
        type = UUID.type
      ).build(),
      CompiledField.Builder(
        name = "latitude",
        type = GraphQLFloat.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "longitude",
        type = GraphQLFloat.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "radius",
        type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
        name = "coordinates",
        type = GraphQLFloat.type.notNull().list().notNull()
      ).build(),
      CompiledField.Builder(
        name = "isActive",
        type = GraphQLBoolean.type.notNull()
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
   * Fields read for each element of points. Unlike originId here, anchorId is a non-null UUID.
   */
  private val pointsSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "originId",
        type = UUID.type
      ).build(),
      CompiledField.Builder(
        name = "anchorId",
        type = UUID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "latitude",
        type = GraphQLFloat.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "longitude",
        type = GraphQLFloat.type.notNull()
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
   * Object properties initialize in source order. If this list were declared above
   * anchorSelections or pointsSelections, those references would still be null here. points is
   * [AnchorPoint!]!, so pointsSelections applies to every element.
   */
  private val getRemoteAnchorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "boatName",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "latitude",
        type = GraphQLFloat.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "longitude",
        type = GraphQLFloat.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "timestamp",
        type = Instant.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "anchor",
        type = Anchor.type.notNull()
      ).selections(anchorSelections).build(),
      CompiledField.Builder(
        name = "points",
        type = AnchorPoint.type.notNull().list().notNull()
      ).selections(pointsSelections).build(),
      )

  /**
   * The response key is the alias result, not getRemoteAnchor. token is a CompiledVariable, so its
   * value is taken from the operation's token variable rather than fixed here. RemoteAnchor.type
   * has no notNull, so result itself may be null.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "getRemoteAnchor",
        type = RemoteAnchor.type
      ).alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "token",
          value = CompiledVariable("token")
        ).build()
        ))
      .selections(getRemoteAnchorSelections).build()
      )

  /**
   * Returns the same rootSelections list on every read.
   */
  val __root: List<CompiledSelection>
    get() = rootSelections
}
