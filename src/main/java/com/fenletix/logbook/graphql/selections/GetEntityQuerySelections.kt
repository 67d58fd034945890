/*
 * Describes, as Apollo compiled selections, the field tree of one query that looks up a single
 * node by id and type and then reads fields that depend on the node's concrete type. Apollo walks
 * these lists starting at __root, for example when it writes a response into its normalized cache
 * or reads one back. The root field leads to __get, which always selects __typename and id and
 * then holds one inline fragment per type condition, each pointing at one of the private lists
 * declared above it. The data for a returned object passes through every fragment whose possible
 * types contain its __typename, so one object can draw fields from more than one list. All lists
 * are read-only values built once, when the object is first initialized, and shared by every later
 * use.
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
import com.fenletix.logbook.graphql.type.GraphQLBoolean
import com.fenletix.logbook.graphql.type.GraphQLFloat
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.GraphQLInt
import com.fenletix.logbook.graphql.type.GraphQLString
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Light
import com.fenletix.logbook.graphql.type.LocalDate
import com.fenletix.logbook.graphql.type.LogEntryType
import com.fenletix.logbook.graphql.type.Node
import com.fenletix.logbook.graphql.type.PoiIcon
import com.fenletix.logbook.graphql.type.TileServerType
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.Weather
import com.fenletix.logbook.graphql.type.YachtType

/**
 * The properties are initialized top to bottom, so each list must stay declared above any property
 * that refers to it: the fragment lists come before __get, and __get comes before __root, which is
 * the only public member.
 */
object GetEntityQuerySelections {
  /**
   * For every type named in the ShareableNode condition in __get, this list is applied on top of
   * that type's own fragment, so such a result gains originId as a nullable UUID. Device is not in
   * that list, so a Device result never carries originId, and neither does any other type left out
   * of it.
   */
  private val __onShareableNode = listOf(
    CompiledField.Builder(
      name = "originId",
      type = UUID.type
    ).build()
  )

  /**
   * Here userId and name are nullable, while LogEntry, MapOverlay, MapServer, Person,
   * PointOfInterest, Trip and Yacht select userId as a non-null UUID, and all but LogEntry and
   * Device select name as a non-null String. GraphQL requires fields that share a response key to
   * have the same shape, so the aliases optionalUserId and deviceName move these two under their
   * own keys. Dropping either alias would make this fragment clash with the others in the same
   * selection set.
   */
  private val __onDevice = listOf(
    CompiledField.Builder(
      name = "userId",
      type = UUID.type
    ).alias("optionalUserId")
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).alias("deviceName")
    .build(),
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
   * Only the position, timestamp and its offset, declination, comment and entry type are non-null;
   * every other measurement may be null. The lights field is a nullable list whose items are
   * non-null, so null and a list with no null entries are the two shapes it accepts. The type
   * field is aliased to logEntryType because Yacht selects an unaliased type of YachtType and
   * MapServer one of TileServerType; three different enum types under one response key would break
   * the same-shape rule. firstMateId is also selected by Trip with the same nullable UUID type, so
   * it needs no alias.
   */
  private val __onLogEntry = listOf(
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
    ).alias("logEntryType")
    .build(),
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
   * Every field in this list is non-null, so a MapOverlay result has to supply its user, name, the
   * four south, west, north and east values, and both timestamps. Its userId, name, createdAt and
   * updatedAt have exactly the types the other fragments use, which is why they can share response
   * keys without aliases.
   */
  private val __onMapOverlay = listOf(
    CompiledField.Builder(
      name = "userId",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "south",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "west",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "north",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "east",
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
   * The type field is aliased to tileServerType for the same reason as logEntryType in the
   * LogEntry list: Yacht keeps the plain type key for a YachtType value. downloadUrl is the only
   * nullable field here. mirrors and retina are each selected as a single non-null String, not as
   * a list, and zoomMin and zoomMax are separate non-null Ints.
   */
  private val __onMapServer = listOf(
    CompiledField.Builder(
      name = "userId",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = TileServerType.type.notNull()
    ).alias("tileServerType")
    .build(),
    CompiledField.Builder(
      name = "isPublic",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "zoomMin",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "zoomMax",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "downloadable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "downloadUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "mirrors",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "retina",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "attribution",
      type = GraphQLString.type.notNull()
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
   * birthday, a LocalDate, is the only nullable field in this list, and gender is a non-null
   * Gender enum value. Because nothing here is aliased, every key matches the schema field name,
   * and userId and name-like keys must keep the non-null types they have in the other fragments.
   */
  private val __onPerson = listOf(
    CompiledField.Builder(
      name = "userId",
      type = UUID.type.notNull()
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
      name = "createdAt",
      type = Instant.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Instant.type.notNull()
    ).build()
  )

  /**
   * Every field is non-null, including zoom as a Float and icon as a PoiIcon enum value. latitude
   * and longitude have the same non-null Float type as in the LogEntry list, so both fragments can
   * write to the same response keys without aliases; changing the nullability in only one of them
   * would force an alias.
   */
  private val __onPointOfInterest = listOf(
    CompiledField.Builder(
      name = "userId",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "group",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "icon",
      type = PoiIcon.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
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
      name = "zoom",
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
   * closingTimestamp is nullable while closingTimestampOffset and closingPlace are non-null, so a
   * result whose closing time is null still has to carry an offset and a place; the opening trio
   * is non-null throughout. crewIds is a non-null list of non-null UUIDs, so an empty list is
   * valid but null is not. number, skipperId, firstMateId, radioOperatorId, yachtId and deviation
   * are the nullable fields; all engine and boat values are non-null. This list holds 29 fields.
   */
  private val __onTrip = listOf(
    CompiledField.Builder(
      name = "userId",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "groupId",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "number",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "skipperId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "firstMateId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "radioOperatorId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "openingTimestamp",
      type = Instant.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "openingTimestampOffset",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "openingPlace",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "closingTimestamp",
      type = Instant.type
    ).build(),
    CompiledField.Builder(
      name = "closingTimestampOffset",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "closingPlace",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "yachtId",
      type = UUID.type
    ).build(),
    CompiledField.Builder(
      name = "crewIds",
      type = UUID.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "deviation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "engineFuel",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineOil",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineWater",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineExhaust",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineComment",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boatBat1",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boatBat2",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boatWater",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boatGas",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boatBilge",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boatComment",
      type = GraphQLString.type.notNull()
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
   * The type field stays unaliased here, so in the response the plain type key always holds a
   * YachtType value, and the LogEntry and MapServer lists must keep their aliases. This is the
   * only list that selects deletedAt, a nullable Instant. Most measured sizes and counts are
   * nullable numbers, while the descriptive strings, including displacement, are non-null Strings.
   */
  private val __onYacht = listOf(
    CompiledField.Builder(
      name = "userId",
      type = UUID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = YachtType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "brand",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "regno",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "port",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "imo",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "owner",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "operator",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hullType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxLength",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "waterLength",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxBreadth",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "beam",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxDraft",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxHeight",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "engineBrand",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineModel",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "engineCylinders",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "enginePower",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "engineDriveType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engineFuelTankVolume",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "waterTankTotalVolume",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "waterTankCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "displacement",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "keelWeight",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxPassengers",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "totalSailArea",
      type = GraphQLFloat.type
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
   * __typename comes first because a fragment is applied only when its possibleTypes contain the
   * object's __typename; without it the fragments below could not be chosen. Worked example: for
   * __typename Trip, both the ShareableNode and Trip fragments match, giving __typename, id,
   * originId and Trip's 29 fields. For Device, only the Device fragment matches, so there is no
   * originId. For Route, which appears in the ShareableNode list but has no fragment of its own,
   * the result holds just __typename, id and originId. Any type outside every list gets only
   * __typename and id.
   */
  private val __get = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ShareableNode",
      possibleTypes = listOf("Anchor", "AnchorPoint", "ApiKey", "BoardCash", "LogEntry", "MaintenanceLog",
          "MapOverlay", "MapServer", "Meteo", "Person", "PointOfInterest", "Route", "Trip", "WayPoint", "Yacht")
    ).selections(__onShareableNode)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Device",
      possibleTypes = listOf("Device")
    ).selections(__onDevice)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LogEntry",
      possibleTypes = listOf("LogEntry")
    ).selections(__onLogEntry)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "MapOverlay",
      possibleTypes = listOf("MapOverlay")
    ).selections(__onMapOverlay)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "MapServer",
      possibleTypes = listOf("MapServer")
    ).selections(__onMapServer)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Person",
      possibleTypes = listOf("Person")
    ).selections(__onPerson)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "PointOfInterest",
      possibleTypes = listOf("PointOfInterest")
    ).selections(__onPointOfInterest)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Trip",
      possibleTypes = listOf("Trip")
    ).selections(__onTrip)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Yacht",
      possibleTypes = listOf("Yacht")
    ).selections(__onYacht)
    .build()
  )

  /**
   * The schema field get is aliased to result, so result is the response key, while get is still
   * the field name. Its id and type arguments are bound by name to the operation variables id and
   * type, so both variables must be supplied. Apollo's normalized cache builds a field's storage
   * key from the field name and the resolved argument values, so each id and type pair is cached
   * separately, and the alias does not change that key. Node.type is nullable, so result may be
   * null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "get",
      type = Node.type
    ).alias("result")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id"),
      ).build(),
      CompiledArgument.Builder(
        name = "type",
        value = CompiledVariable("type"),
      ).build()))
    .selections(__get)
    .build()
  )
}
