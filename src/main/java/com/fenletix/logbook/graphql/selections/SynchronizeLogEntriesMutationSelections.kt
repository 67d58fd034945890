/*
 * Builds the Apollo Kotlin compiled selection tree for the synchronizeLogEntries mutation. One
 * root field, aliased and fed from the items variable, returns a list whose elements are read
 * through a flat list of LogEntry fields. No field below the root has its own sub-selection, so
 * each is a single leaf value, and lights is the only list among them. The root list depends on
 * the field list, so the field list must be initialized first.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.fenletix.logbook.graphql.type.GraphQLBoolean
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Light
import com.fenletix.logbook.graphql.type.LogEntry
import com.fenletix.logbook.graphql.type.LogEntryType
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.Weather

/**
 * A Kotlin object is initialized once, on first access. After that, both lists are fixed values
 * shared by every caller, and nothing here changes them.
 */
public object SynchronizeLogEntriesMutationSelections {
  /**
   * Forty-seven LogEntry fields, in the order they are declared. Only id, tripId, timestamp,
   * timestampOffset, latitude, longitude, declination, comment, type, createdAt and updatedAt are
   * wrapped in CompiledNotNullType. Every other field, including originId, all the sail, wind, sea
   * and weather values, firstMateId, helmId, narrative, extras and deletedAt, may be null. lights
   * is [Light!]: the list itself may be absent, but any list that is present holds no null
   * entries. This is the reverse of the root field, where the list is required. To add or drop a
   * returned field, this list must match the LogEntry type in the schema.
   */
  private val __synchronizeLogEntries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "tripId",
      type = CompiledNotNullType(UUID.type)
    ).build(),
    CompiledField.Builder(
      name = "timestamp",
      type = CompiledNotNullType(Instant.type)
    ).build(),
    CompiledField.Builder(
      name = "timestampOffset",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "latitude",
      type = CompiledNotNullType(GraphQLFloat.type)
    ).build(),
    CompiledField.Builder(
      name = "longitude",
      type = CompiledNotNullType(GraphQLFloat.type)
    ).build(),
    CompiledField.Builder(
      name = "compass",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "declination",
      type = CompiledNotNullType(GraphQLFloat.type)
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
      type = CompiledListType(ofType = CompiledNotNullType(ofType = Light.type))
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
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = CompiledNotNullType(LogEntryType.type)
    ).build(),
    CompiledField.Builder(
      name = "extras",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = CompiledNotNullType(Instant.type)
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = CompiledNotNullType(Instant.type)
    ).build(),
    CompiledField.Builder(
      name = "deletedAt",
      type = Instant.type
    ).build()
  )

  /**
   * The type reads as [LogEntry!]!. For example, a response of "result": [] is an empty but valid
   * list, while "result": null or a null element does not match this declaration. The alias places
   * the list under the key "result" instead of "synchronizeLogEntries". CompiledVariable("items")
   * means the argument value is not stored here but looked up by that name in the operation's
   * variables at execution time.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "synchronizeLogEntries",
      type = CompiledNotNullType(ofType = CompiledListType(ofType =
          CompiledNotNullType(ofType = LogEntry.type)
      ))
    ).alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "items",
        value = CompiledVariable("items")
      ).build()
    ))
    .selections(__synchronizeLogEntries)
    .build()
  )
}
