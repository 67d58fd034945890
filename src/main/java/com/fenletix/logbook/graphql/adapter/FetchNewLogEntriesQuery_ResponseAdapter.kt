/*
 * Converts the JSON response of FetchNewLogEntriesQuery into its Kotlin model objects and writes
 * those objects back out as JSON. Parsing goes from Data through Result to a list of Node objects.
 * Each node is read once for __typename and id. When its type is LogEntry, the same node is read
 * again from its start by OnLogEntry to fill the log entry fields. Every adapter matches field
 * names against its RESPONSE_NAMES, keeps values in local nullable variables and checks required
 * ones only when it builds the result. Custom scalars are converted by whatever adapters the
 * customScalarAdapters instance holds, and that instance is passed down through every nested call.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.fenletix.logbook.graphql.FetchNewLogEntriesQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Light
import com.fenletix.logbook.graphql.type.LogEntryType
import com.fenletix.logbook.graphql.type.Weather
import com.fenletix.logbook.graphql.type.adapter.Light_ResponseAdapter
import com.fenletix.logbook.graphql.type.adapter.LogEntryType_ResponseAdapter
import com.fenletix.logbook.graphql.type.adapter.Weather_ResponseAdapter
import java.util.Date
import java.util.UUID

// Adapter for com.fenletix.logbook.graphql.FetchNewLogEntriesQuery

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NAME_SHADOWING", "UnusedImport", "unused",
    "RemoveRedundantQualifierName")
/**
 * The nested adapters keep no state between calls: their only members are fixed name lists, and
 * all parse state lives in local variables of fromJson.
 */
object FetchNewLogEntriesQuery_ResponseAdapter {

  /**
   * Reads and writes the top level of the response, which has the single field "result"; if that
   * field is absent, result stays null and no error is raised.
   */
  object Data : Adapter<FetchNewLogEntriesQuery.Data> {
    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson match on it.
     */
    val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewLogEntriesQuery.Data {
      var result: FetchNewLogEntriesQuery.Result? = null
      // Fields are accepted in any order, because each branch only records a value. Any result
      // that no branch names ends the loop, which is how the end of the object is reached.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads Result as a JSON object, and nullable() turns a JSON null into a null
          // result instead of failing.
          0 -> result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FetchNewLogEntriesQuery.Data(
        result = result
      )
    }

    /**
     * Writes only the name and value of "result". The braces around them are not written here; as
     * with Result, they come from an obj() wrapper or from the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewLogEntriesQuery.Data) {
      writer.name("result")
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }
  }

  /**
   * Reads the page of nodes together with totalCount; both are required, unlike the nullable
   * result that holds them.
   */
  object Result : Adapter<FetchNewLogEntriesQuery.Result> {
    val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewLogEntriesQuery.Result {
      // Both locals start as null, so a field that never appears can be told apart from one that
      // was read.
      var nodes: List<FetchNewLogEntriesQuery.Node>? = null
      var totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node object before Node.fromJson runs. This is what lets Node
          // call reader.rewind() and read the same object twice. The list elements are not
          // nullable, so a null entry in "nodes" is not accepted.
          0 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! operators throw NullPointerException when a field is missing; for example,
      // {"nodes": []} alone fails on totalCount.
      return FetchNewLogEntriesQuery.Result(
        nodes = nodes!!,
        totalCount = totalCount!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewLogEntriesQuery.Result) {
      writer.name("nodes")
      // The write path uses the same buffered obj(true) list adapter as the read path, so the two
      // stay symmetric.
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)

      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  /**
   * Reads one node in two passes. The first pass takes only __typename and id. The second pass,
   * run only for LogEntry nodes, fills onLogEntry from the same object.
   */
  object Node : Adapter<FetchNewLogEntriesQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewLogEntriesQuery.Node {
      var __typename: String? = null
      var id: UUID? = null
      // onLogEntry stays null unless the type check below succeeds, so it is null for every node
      // whose __typename is not LogEntry.
      var onLogEntry: FetchNewLogEntriesQuery.OnLogEntry? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // id uses the GraphQLID scalar, while the id fields of OnLogEntry use the UUID scalar
          // type; customScalarAdapters maps both to java.util.UUID.
          1 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A node without __typename makes check throw IllegalStateException, because the type test
      // below cannot be decided without it.
      check(__typename != null) {
        "__typename was not found"
      }
      // The possible-types set holds only "LogEntry". For example, __typename "LogEntry" evaluates
      // to true, and any other name leaves onLogEntry null.
      if (possibleTypes("LogEntry").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Moves back to the start of this node's object, which works because Result buffered it
        // with obj(true). Without the rewind, OnLogEntry would start after the fields the first
        // pass already consumed.
        reader.rewind()
        // The second pass walks the whole object again with OnLogEntry's own name list, which
        // contains neither __typename nor id.
        onLogEntry = OnLogEntry.fromJson(reader, customScalarAdapters)
      }
      // id!! makes id required even when __typename is present, so a node lacking id throws
      // NullPointerException.
      return FetchNewLogEntriesQuery.Node(
        __typename = __typename,
        id = id!!,
        onLogEntry = onLogEntry
      )
    }

    /**
     * Writes the node as one flat object, in the same shape that fromJson reads back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewLogEntriesQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)

      // The log entry fields go into the same object right after __typename and id, not under a
      // nested name. A non-LogEntry node is written with just those two fields.
      value.onLogEntry?.let { OnLogEntry.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Reads and writes the fields that apply when a node is a LogEntry. Of its 46 fields, 10 are
   * required and the rest may be absent or null.
   */
  object OnLogEntry : Adapter<FetchNewLogEntriesQuery.OnLogEntry> {
    /**
     * There are 46 names at indices 0 to 45, and each branch in fromJson relies on its name's
     * position. For example, "comment" sits at index 40, which is why branch 40 stores comment.
     * Adding a field needs a name appended here, plus a local variable, a branch, a constructor
     * argument and a write in toJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("originId", "tripId", "timestamp",
        "timestampOffset", "latitude", "longitude", "compass", "declination", "inclination", "drift",
        "cog", "log", "speed", "sog", "sailSpinnaker", "sailGenoa", "sailJib", "sailStay",
        "sailMain", "sailBack", "sailTop", "lights", "engine", "windDirection", "windStrength",
        "windSpeed", "sea", "waveHeight", "sky", "visibility", "barometer", "relativeHumidity",
        "rain", "airTemperature", "waterTemperature", "depth", "weather", "firstMateId", "helmId",
        "narrative", "comment", "type", "extras", "createdAt", "updatedAt", "deletedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewLogEntriesQuery.OnLogEntry {
      // Every local starts as null. The constructor call then tells apart fields that are required
      // (checked with !!) from those passed through as they are.
      var originId: UUID? = null
      var tripId: UUID? = null
      var timestamp: Date? = null
      var timestampOffset: Int? = null
      var latitude: Double? = null
      var longitude: Double? = null
      var compass: Double? = null
      var declination: Double? = null
      var inclination: Double? = null
      var drift: Double? = null
      var cog: Double? = null
      var log: Double? = null
      var speed: Double? = null
      var sog: Double? = null
      var sailSpinnaker: Boolean? = null
      var sailGenoa: Int? = null
      var sailJib: Int? = null
      var sailStay: Int? = null
      var sailMain: Int? = null
      var sailBack: Int? = null
      var sailTop: Int? = null
      var lights: List<Light>? = null
      var engine: Int? = null
      var windDirection: Double? = null
      var windStrength: Int? = null
      var windSpeed: Double? = null
      var sea: Int? = null
      var waveHeight: Double? = null
      var sky: Int? = null
      var visibility: Int? = null
      var barometer: Double? = null
      var relativeHumidity: Int? = null
      var rain: Int? = null
      var airTemperature: Double? = null
      var waterTemperature: Double? = null
      var depth: Double? = null
      var weather: Weather? = null
      var firstMateId: UUID? = null
      var helmId: UUID? = null
      var narrative: String? = null
      var comment: String? = null
      var type: LogEntryType? = null
      var extras: String? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var deletedAt: Date? = null
      // Uses the same loop as the other adapters: a field absent from the input simply leaves its
      // local variable null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The type is written with its full package because java.util.UUID is imported under the
          // same simple name. The nullable wrapper lets originId be JSON null, while tripId on the
          // next line is not wrapped.
          0 -> originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> tripId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          // The Instant scalar becomes a java.util.Date through the adapter that
          // customScalarAdapters holds for Instant.type. The same lookup is used for createdAt,
          // updatedAt and deletedAt.
          2 -> timestamp = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          3 -> timestampOffset = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> compass = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> declination = DoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> inclination = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> drift = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> cog = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> log = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> speed = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> sog = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          14 -> sailSpinnaker = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> sailGenoa = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          16 -> sailJib = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          17 -> sailStay = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          18 -> sailMain = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          19 -> sailBack = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          20 -> sailTop = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The list as a whole may be null, but its elements go through Light_ResponseAdapter
          // without a nullable wrapper.
          21 -> lights = Light_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          22 -> engine = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          23 -> windDirection = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          24 -> windStrength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          25 -> windSpeed = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          26 -> sea = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          27 -> waveHeight = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          28 -> sky = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          29 -> visibility = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          30 -> barometer = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          31 -> relativeHumidity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          32 -> rain = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          33 -> airTemperature = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          34 -> waterTemperature = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          35 -> depth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // weather is an optional enum value, while type on branch 41 goes through its enum
          // adapter without a nullable wrapper.
          36 -> weather = Weather_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          37 -> firstMateId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          38 -> helmId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          39 -> narrative = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // comment uses StringAdapter, not NullableStringAdapter like narrative and extras, and
          // is later enforced with !!.
          40 -> comment = StringAdapter.fromJson(reader, customScalarAdapters)
          41 -> type = LogEntryType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          42 -> extras = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          43 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          44 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          // deletedAt is the only Instant field with a nullable wrapper; createdAt and updatedAt
          // are required.
          45 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Ten fields are checked with !!: tripId, timestamp, timestampOffset, latitude, longitude,
      // declination, comment, type, createdAt and updatedAt. If any of them is missing, a
      // NullPointerException is thrown, and no partial OnLogEntry is returned.
      return FetchNewLogEntriesQuery.OnLogEntry(
        originId = originId,
        tripId = tripId!!,
        timestamp = timestamp!!,
        timestampOffset = timestampOffset!!,
        latitude = latitude!!,
        longitude = longitude!!,
        compass = compass,
        declination = declination!!,
        inclination = inclination,
        drift = drift,
        cog = cog,
        log = log,
        speed = speed,
        sog = sog,
        sailSpinnaker = sailSpinnaker,
        sailGenoa = sailGenoa,
        sailJib = sailJib,
        sailStay = sailStay,
        sailMain = sailMain,
        sailBack = sailBack,
        sailTop = sailTop,
        lights = lights,
        engine = engine,
        windDirection = windDirection,
        windStrength = windStrength,
        windSpeed = windSpeed,
        sea = sea,
        waveHeight = waveHeight,
        sky = sky,
        visibility = visibility,
        barometer = barometer,
        relativeHumidity = relativeHumidity,
        rain = rain,
        airTemperature = airTemperature,
        waterTemperature = waterTemperature,
        depth = depth,
        weather = weather,
        firstMateId = firstMateId,
        helmId = helmId,
        narrative = narrative,
        comment = comment!!,
        type = type!!,
        extras = extras,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        deletedAt = deletedAt
      )
    }

    /**
     * Writes all 46 fields in RESPONSE_NAMES order, with null values written through the nullable
     * adapters. There are no surrounding braces, because Node.toJson calls this inside the node's
     * own object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewLogEntriesQuery.OnLogEntry) {
      writer.name("originId")
      // The write side uses the same scalar lookup as the read side, so a value round-trips
      // through the same registered adapter.
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)

      writer.name("tripId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.tripId)

      writer.name("timestamp")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.timestamp)

      writer.name("timestampOffset")
      IntAdapter.toJson(writer, customScalarAdapters, value.timestampOffset)

      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)

      writer.name("compass")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.compass)

      writer.name("declination")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.declination)

      writer.name("inclination")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.inclination)

      writer.name("drift")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.drift)

      writer.name("cog")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.cog)

      writer.name("log")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.log)

      writer.name("speed")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.speed)

      writer.name("sog")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sog)

      writer.name("sailSpinnaker")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sailSpinnaker)

      writer.name("sailGenoa")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailGenoa)

      writer.name("sailJib")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailJib)

      writer.name("sailStay")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailStay)

      writer.name("sailMain")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailMain)

      writer.name("sailBack")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailBack)

      writer.name("sailTop")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailTop)

      // The nullable list wrapper writes the whole lights list, or a single JSON null when the
      // value is null.
      writer.name("lights")
      Light_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.lights)

      writer.name("engine")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.engine)

      writer.name("windDirection")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.windDirection)

      writer.name("windStrength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.windStrength)

      writer.name("windSpeed")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.windSpeed)

      writer.name("sea")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sea)

      writer.name("waveHeight")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.waveHeight)

      writer.name("sky")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sky)

      writer.name("visibility")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.visibility)

      writer.name("barometer")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.barometer)

      writer.name("relativeHumidity")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.relativeHumidity)

      writer.name("rain")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rain)

      writer.name("airTemperature")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.airTemperature)

      writer.name("waterTemperature")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.waterTemperature)

      writer.name("depth")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.depth)

      writer.name("weather")
      Weather_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.weather)

      writer.name("firstMateId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.firstMateId)

      writer.name("helmId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.helmId)

      writer.name("narrative")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.narrative)

      writer.name("comment")
      StringAdapter.toJson(writer, customScalarAdapters, value.comment)

      writer.name("type")
      LogEntryType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("extras")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.extras)

      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)

      writer.name("deletedAt")
      // deletedAt is written last, the same position it holds in RESPONSE_NAMES.
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }
}
