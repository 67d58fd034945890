/*
 * Describes, as data Apollo Kotlin can walk, the shape of a query response that returns one page
 * of log entries: a connection field aliased to result, holding a nodes list and totalCount, plus
 * the log-entry fields read from each node. The lists are built bottom-up. The per-entry fields
 * feed the node selection, the node selection feeds the connection, and __root exposes the
 * connection as the only public entry point. Nothing here sends a request; Apollo, for example its
 * normalized cache, reads these lists to learn which fields and arguments make up the response.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.CommonConnection
import com.fenletix.logbook.graphql.type.GraphQLBoolean
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Light
import com.fenletix.logbook.graphql.type.LogEntryType
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.Weather

/**
 * Compiled selection set of the log entries list query.
 */
object ListLogEntriesQuerySelections {
  /**
   * Fields read only from a node whose __typename is LogEntry. The notNull fields are required in
   * every entry: userId, tripId, timestamp, timestampOffset, latitude, longitude, declination,
   * comment, type, createdAt and updatedAt. Every other field may come back null. lights is a
   * nullable list of non-null Light values, so the whole list may be missing, but no element in it
   * may be null. This value is declared first because object initializers run from top to bottom,
   * and __nodes reads it while being built. Moving it below __nodes would hand the fragment an
   * uninitialized reference.
   */
  private val __onLogEntry: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "originId",
          type = UUID.type
      ).build(),
      CompiledField.Builder(
          name = "userId",
          type = UUID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "tripId",
          type = UUID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "timestamp",
          type = Instant.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "timestampOffset",
          type = GraphQLInt.type.notNull()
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
          name = "compass",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "declination",
          type = GraphQLFloat.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "inclination",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "drift",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "cog",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "log",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "speed",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "sog",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "sailSpinnaker",
          type = GraphQLBoolean.type
      ).build(),
      CompiledField.Builder(
          name = "sailGenoa",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "sailJib",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "sailStay",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "sailMain",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "sailBack",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "sailTop",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "lights",
          type = Light.type.notNull().list()
      ).build(),
      CompiledField.Builder(
          name = "engine",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "windDirection",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "windStrength",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "windSpeed",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "sea",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "waveHeight",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "sky",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "visibility",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "barometer",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "relativeHumidity",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "rain",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "airTemperature",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "waterTemperature",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "depth",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "weather",
          type = Weather.type
      ).build(),
      CompiledField.Builder(
          name = "firstMateId",
          type = UUID.type
      ).build(),
      CompiledField.Builder(
          name = "helmId",
          type = UUID.type
      ).build(),
      CompiledField.Builder(
          name = "narrative",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "comment",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "type",
          type = LogEntryType.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "extras",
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
   * Each node carries __typename and id whatever its concrete type, and __typename decides whether
   * the inline fragment applies. Example: a node with "__typename": "LogEntry" gets all entry
   * fields read. A node with any other typename yields only __typename and id, because
   * possibleTypes names LogEntry alone. This list must stay below __onLogEntry and above __list
   * for the same initialization-order reason.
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
          typeCondition = "LogEntry",
          possibleTypes = listOf("LogEntry")
      ).selections(__onLogEntry).build()
  )

  /**
   * Contents of the connection. nodes is a non-null list of non-null nodes, so neither the list
   * nor any element in it may be null. totalCount is a required Int, read beside the page of
   * nodes.
   */
  private val __list: List<CompiledSelection> = listOf(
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
   * Public entry point for the whole selection tree. Because of the alias, the response JSON key
   * is "result", while the schema field stays "list". Apollo's normalized cache keys a field by
   * its schema name plus its resolved arguments, so requests that differ, for example, in limit or
   * skip are stored under different keys. Eight arguments are CompiledVariable references, filled
   * from the operation's variables of the same names. Renaming one here without renaming the
   * variable breaks that binding. The type argument is the literal "LogEntry", so this query lists
   * that kind of record whatever variables are passed.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "list",
          type = CommonConnection.type.notNull()
      )
      .alias("result")
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "direction",
          value = CompiledVariable("direction")
        ).build(),
        CompiledArgument.Builder(
          name = "includingAllOwners",
          value = CompiledVariable("includingAllOwners")
        ).build(),
        CompiledArgument.Builder(
          name = "includingDeleted",
          value = CompiledVariable("includingDeleted")
        ).build(),
        CompiledArgument.Builder(
          name = "limit",
          value = CompiledVariable("limit")
        ).build(),
        CompiledArgument.Builder(
          name = "ownerId",
          value = CompiledVariable("ownerId")
        ).build(),
        CompiledArgument.Builder(
          name = "search",
          value = CompiledVariable("search")
        ).build(),
        CompiledArgument.Builder(
          name = "skip",
          value = CompiledVariable("skip")
        ).build(),
        CompiledArgument.Builder(
          name = "sortBy",
          value = CompiledVariable("sortBy")
        ).build(),
        CompiledArgument.Builder(
          name = "type",
          value = "LogEntry"
        ).build()
      ))
      .selections(__list).build()
  )
}
