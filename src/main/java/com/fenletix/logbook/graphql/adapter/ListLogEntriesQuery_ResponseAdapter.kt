/*
 * Converts the JSON response of the list-log-entries query into ListLogEntriesQuery model objects,
 * and writes those objects back to JSON. Reading starts at Data, which hands the "result" object
 * to Result; Result reads a list of nodes through Node plus a total count. Node reads __typename
 * and id, and when the type name matches LogEntry it rewinds the reader and reads the same JSON
 * object a second time through OnLogEntry. Every fromJson loops on reader.selectName, whose
 * returned index picks the parsing branch, and then builds the model; `!!` turns any absent
 * required field into a NullPointerException. Writing walks the same chain in reverse, emitting
 * names in a fixed order, with custom scalars converted by adapters taken from the
 * CustomScalarAdapters passed down through every call.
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
import com.fenletix.logbook.graphql.ListLogEntriesQuery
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

@Suppress("NAME_SHADOWING", "UNUSED_ANNOTATION", "UNUSED_PARAMETER", "RedundantVisibilityModifier", "RedundantVisibilityModifier", "RedundantVisibilityModifier", "UNCHECKED_CAST", "LocalVariableName", "DEPRECATION")
object ListLogEntriesQuery_ResponseAdapter {
  /**
   * Top-level adapter for the query's data object, whose only selected field is "result".
   */
  object Data : Adapter<ListLogEntriesQuery.Data> {
    /**
     * selectName returns the position of the matched name in this list, so index 0 here means
     * "result".
     */
    val RESPONSE_NAMES: List<String> = listOf("result")

    /**
     * Fills a local for each selected field while walking the object's keys, then builds the model
     * once the loop ends. The reader is expected to be positioned inside the data object already.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListLogEntriesQuery.Data {
      var result: ListLogEntriesQuery.Result? = null

      // Keys may come in any order, so the loop handles them one by one until selectName gives a
      // value with no matching branch.
      while (true) {
        // Result is wrapped with obj(), which opens and closes the nested JSON object around
        // Result.fromJson, so Result itself reads only the keys inside it.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> result = ListLogEntriesQuery_ResponseAdapter.Result.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // A response without a "result" key leaves result null, and `!!` then throws instead of
      // building a Data with a missing value.
      return ListLogEntriesQuery.Data(
        result = result!!
      )
    }

    /**
     * Mirrors fromJson. Writes only the field name and delegates the value, leaving the enclosing
     * object's braces to whoever called this adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListLogEntriesQuery.Data,
    ) {
      // The name must be written before the value, since JsonWriter pairs each value with the last
      // name given.
      writer.name("result")
      ListLogEntriesQuery_ResponseAdapter.Result.obj().toJson(writer, customScalarAdapters, value.result)
    }
  }

  /**
   * Adapter for the paged result, holding the node list and the total count as separate keys.
   */
  object Result : Adapter<ListLogEntriesQuery.Result> {
    /**
     * Index 0 maps to "nodes" and index 1 to "totalCount", matching the branches below. For
     * example, reading the "totalCount" key makes selectName return 1.
     */
    val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")

    /**
     * Both fields are required. If either key is absent, the `!!` in the constructor call throws
     * after the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListLogEntriesQuery.Result {
      var nodes: List<ListLogEntriesQuery.Node>? = null
      var totalCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each list element is a JSON object read through a buffered obj(true) wrapper. The
          // buffering is what lets Node call reader.rewind() and read the same element twice for
          // its LogEntry fields.
          0 -> nodes = ListLogEntriesQuery_ResponseAdapter.Node.obj(true).list().fromJson(reader, customScalarAdapters)
          // IntAdapter is the non-null variant, so a JSON null here does not yield a null count.
          1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The list may be empty; only a missing "nodes" key fails. totalCount comes from the server
      // and is not compared with nodes.size.
      return ListLogEntriesQuery.Result(
        nodes = nodes!!,
        totalCount = totalCount!!
      )
    }

    /**
     * Writes "nodes" then "totalCount", using the same buffered list adapter as reading so each
     * node is wrapped in its own object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListLogEntriesQuery.Result,
    ) {
      // Each Node in the list is emitted inside braces opened by the obj(true) wrapper, not by
      // Node.toJson itself.
      writer.name("nodes")
      ListLogEntriesQuery_ResponseAdapter.Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  /**
   * Adapter for one list element. It reads the interface-level fields first and then decides
   * whether the LogEntry fields apply.
   */
  object Node : Adapter<ListLogEntriesQuery.Node> {
    /**
     * Only "__typename" and "id" are matched here. Any LogEntry keys are picked up later by
     * OnLogEntry after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    /**
     * Runs two passes over one buffered JSON object: the first collects __typename and id, and the
     * second, if the type matches, parses the fragment fields.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListLogEntriesQuery.Node {
      var __typename: String? = null
      var id: UUID? = null
      // Stays null when __typename names a type other than LogEntry, so callers must check it
      // before reading entry fields.
      var onLogEntry: ListLogEntriesQuery.OnLogEntry? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // "id" uses the adapter registered for the GraphQLID scalar type, which here yields a
          // java.util.UUID. How the ID text becomes a UUID depends on the CustomScalarAdapters
          // supplied.
          1 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename drives the fragment decision below, so a node without it cannot be classified
      // and is rejected outright.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Checks whether __typename is one of the possible types listed for "LogEntry", with the
      // operation's variables available to the condition. For example, a __typename of "LogEntry"
      // passes, and onLogEntry is filled.
      if (possibleTypes("LogEntry").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The first loop has already consumed this object's keys. Rewinding returns to the
        // object's start so OnLogEntry can scan all of its keys again. This works only because the
        // list element was read through obj(true).
        reader.rewind()
        // OnLogEntry is called without an obj() wrapper, because the reader is already inside this
        // node's object after the rewind.
        onLogEntry = ListLogEntriesQuery_ResponseAdapter.OnLogEntry.fromJson(reader, customScalarAdapters)
      }

      // `id!!` throws if the "id" key was absent. __typename is already known to be non-null from
      // the check above.
      return ListLogEntriesQuery.Node(
        __typename = __typename,
        id = id!!,
        onLogEntry = onLogEntry
      )
    }

    /**
     * Writes __typename and id, then, if present, the LogEntry fields into the same open JSON
     * object, flattening the fragment back into one object as the server sends it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListLogEntriesQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
      // When onLogEntry is null, only __typename and id are written, which matches a node whose
      // type did not satisfy the LogEntry condition on read.
      if (value.onLogEntry != null) {
          ListLogEntriesQuery_ResponseAdapter.OnLogEntry.toJson(writer, customScalarAdapters, value.onLogEntry)
      }
    }
  }

  /**
   * Reads and writes the LogEntry-specific fields of a node. It works on an object that is already
   * open, so it is only ever reached through Node.
   */
  object OnLogEntry : Adapter<ListLogEntriesQuery.OnLogEntry> {
    /**
     * A field's position in this list is its branch number in fromJson. For example, "weather" is
     * at index 37 and "deletedAt" at 46, so adding a field means appending a name here and adding
     * a branch with the matching index.
     */
    val RESPONSE_NAMES: List<String> = listOf("originId", "userId", "tripId", "timestamp",
        "timestampOffset", "latitude", "longitude", "compass", "declination", "inclination", "drift",
        "cog", "log", "speed", "sog", "sailSpinnaker", "sailGenoa", "sailJib", "sailStay",
        "sailMain", "sailBack", "sailTop", "lights", "engine", "windDirection", "windStrength",
        "windSpeed", "sea", "waveHeight", "sky", "visibility", "barometer", "relativeHumidity",
        "rain", "airTemperature", "waterTemperature", "depth", "weather", "firstMateId", "helmId",
        "narrative", "comment", "type", "extras", "createdAt", "updatedAt", "deletedAt")

    /**
     * Collects all 47 fields into nullable locals, then enforces the required ones with `!!` when
     * building the model.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListLogEntriesQuery.OnLogEntry {
      // These locals start null, so any key missing from the response stays null. That is accepted
      // only for fields passed through without `!!` below.
      var originId: UUID? = null
      var userId: UUID? = null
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

      // Keys matched by Node's first pass, such as "__typename" and "id", are not in this list. On
      // the rewound reader they get no branch here.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // originId uses the nullable wrapper around the UUID scalar adapter, so a JSON null
          // becomes a null originId instead of reaching the UUID conversion.
          0 -> originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> userId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          2 -> tripId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          // Timestamps use the adapter registered for the Instant scalar, which produces a
          // java.util.Date. The same lookup is used for createdAt, updatedAt and deletedAt.
          3 -> timestamp = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          // timestampOffset, latitude, longitude and declination use the non-null IntAdapter and
          // DoubleAdapter, unlike the surrounding measurement fields, and are all enforced with
          // `!!` below.
          4 -> timestampOffset = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> compass = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // declination is required even though its neighbours compass and inclination are
          // nullable. A change to its nullability must update this branch, the `!!` below and the
          // writer together.
          8 -> declination = DoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> inclination = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> drift = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> cog = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> log = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> speed = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          14 -> sog = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          15 -> sailSpinnaker = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> sailGenoa = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          17 -> sailJib = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          18 -> sailStay = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          19 -> sailMain = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          20 -> sailBack = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          21 -> sailTop = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // A nullable list of non-null Light values. The list itself may be JSON null, while each
          // element goes through Light_ResponseAdapter.
          22 -> lights = Light_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          23 -> engine = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          24 -> windDirection = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          25 -> windStrength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          26 -> windSpeed = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          27 -> sea = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          28 -> waveHeight = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          29 -> sky = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          30 -> visibility = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          31 -> barometer = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          32 -> relativeHumidity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          33 -> rain = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          34 -> airTemperature = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          35 -> waterTemperature = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          36 -> depth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Enum-typed fields such as weather and type go through their generated type adapters.
          // Weather is wrapped in nullable(), and type is not.
          37 -> weather = Weather_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          38 -> firstMateId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          39 -> helmId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          40 -> narrative = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // comment uses the non-null StringAdapter, while narrative and extras around it are
          // nullable. comment is also one of the fields enforced with `!!`.
          41 -> comment = StringAdapter.fromJson(reader, customScalarAdapters)
          // type is required and is read by LogEntryType_ResponseAdapter with no nullable()
          // wrapper.
          42 -> type = LogEntryType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          43 -> extras = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          44 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          45 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          // deletedAt is the only one of the three audit timestamps wrapped in nullable(), so an
          // entry may report null here while createdAt and updatedAt must be present.
          46 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The 11 fields marked with `!!` are userId, tripId, timestamp, timestampOffset, latitude,
      // longitude, declination, comment, type, createdAt and updatedAt. A missing key for any of
      // them throws a NullPointerException, and every other field may be null in the model.
      return ListLogEntriesQuery.OnLogEntry(
        originId = originId,
        userId = userId!!,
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
     * Writes all 47 fields in RESPONSE_NAMES order without opening an object, since Node.toJson
     * has already written __typename and id into the object it shares with these fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListLogEntriesQuery.OnLogEntry,
    ) {
      // Nullable fields go through Nullable* or nullable() adapters, so a null property is still
      // written as the name followed by a JSON null rather than being skipped.
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
      writer.name("userId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.userId)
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
      writer.name("lights")
      // This is the same Light_ResponseAdapter used when reading, referenced by its full name,
      // with the same list().nullable() wrapping so the round trip keeps a null list as null.
      com.fenletix.logbook.graphql.type.adapter.Light_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.lights)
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
      Weather_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.weather)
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
      // deletedAt is written with the nullable Instant adapter to match how it is read. createdAt
      // and updatedAt above use the non-null one.
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }
}
