/*
 * Describes, as an Apollo compiled selection tree, the response shape for fetching log entries
 * through the shared fetchNew field, so the Apollo runtime can walk the data without parsing query
 * text. The object's properties nest from the inside out: the log entry fields sit inside a
 * type-conditioned fragment, that fragment sits inside each node, the nodes sit inside the
 * connection, and the connection hangs under the root field. Only __root is public; the other
 * lists exist to be embedded in it. Kotlin initializes object properties in declaration order, so
 * each inner list must stay above the list that uses it.
 */
package com.fenletix.logbook.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.fenletix.logbook.graphql.type.GraphQLBoolean
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Light
import com.fenletix.logbook.graphql.type.LogEntryType
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.SimpleConnection
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.Weather

/**
 * Holds the selections as immutable values built once when the object is first touched. Its two
 * sibling objects have the same layout and differ only in the fragment's type and in the fixed
 * "type" argument.
 */
public object FetchNewLogEntriesQuerySelections {
  /**
   * Lists the fields read from a node once it is known to be a LogEntry. Nullability mirrors the
   * schema types as written: tripId, timestamp, timestampOffset, latitude, longitude, declination,
   * comment, type, createdAt and updatedAt are notNull, and the others may come back null. The
   * lights field is a nullable list whose items may not be null, so a missing list is allowed but
   * a null inside it is not. The "type" field here is a response value of LogEntryType, separate
   * from the literal "type" argument passed to fetchNew below.
   */
  private val __onLogEntry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    )
        .build(),
    CompiledField.Builder(
      name = "tripId",
      type = UUID.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "timestamp",
      type = Instant.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "timestampOffset",
      type = GraphQLInt.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "latitude",
      type = GraphQLFloat.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "longitude",
      type = GraphQLFloat.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "compass",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "declination",
      type = GraphQLFloat.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "inclination",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "drift",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "cog",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "log",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "speed",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "sog",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "sailSpinnaker",
      type = GraphQLBoolean.type
    )
        .build(),
    CompiledField.Builder(
      name = "sailGenoa",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "sailJib",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "sailStay",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "sailMain",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "sailBack",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "sailTop",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "lights",
      type = Light.type.notNull().list()
    )
        .build(),
    CompiledField.Builder(
      name = "engine",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "windDirection",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "windStrength",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "windSpeed",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "sea",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "waveHeight",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "sky",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "visibility",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "barometer",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "relativeHumidity",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "rain",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "airTemperature",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "waterTemperature",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "depth",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "weather",
      type = Weather.type
    )
        .build(),
    CompiledField.Builder(
      name = "firstMateId",
      type = UUID.type
    )
        .build(),
    CompiledField.Builder(
      name = "helmId",
      type = UUID.type
    )
        .build(),
    CompiledField.Builder(
      name = "narrative",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "comment",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "type",
      type = LogEntryType.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "extras",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Instant.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Instant.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "deletedAt",
      type = Instant.type
    )
        .build()
  )

  /**
   * Every node is typed only as the Node interface, so __typename is selected to let the runtime
   * decide whether the LogEntry fragment applies. A node whose __typename is "LogEntry" yields id
   * plus all fragment fields. A node of any other type keeps only __typename and id.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
        .build(),
    CompiledFragment.Builder(
      typeCondition = "LogEntry",
      possibleTypes = listOf("LogEntry")
    )
        .selections(__onLogEntry)
        .build()
  )

  /**
   * The nodes list and its items are both notNull, so an empty page arrives as an empty list,
   * never null. totalCount is a separate notNull integer returned next to the page.
   */
  private val __fetchNew: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Node.type.notNull().list().notNull()
    )
        .selections(__nodes)
        .build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    )
        .build()
  )

  /**
   * The entry point the operation exposes. The alias makes the response key "result", so parsed
   * data and any stored records are found under "result" rather than "fetchNew". limit, since and
   * skip are bound to operation variables and filled in from the caller's values at execution
   * time, while "type" is the literal "LogEntry". Because fetchNew is a nullable SimpleConnection,
   * the whole result may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fetchNew",
      type = SimpleConnection.type
    )
        .alias("result")
        .arguments(listOf(
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      )
          .build(),
      CompiledArgument.Builder(
        name = "since",
        value = CompiledVariable("since")
      )
          .build(),
      CompiledArgument.Builder(
        name = "skip",
        value = CompiledVariable("skip")
      )
          .build(),
      CompiledArgument.Builder(
        name = "type",
        value = "LogEntry"
      )
          .build()))
        .selections(__fetchNew)
        .build()
  )
}
