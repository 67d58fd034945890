package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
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
object FetchNewLogEntriesQuery_ResponseAdapter {

  object Data : Adapter<FetchNewLogEntriesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewLogEntriesQuery.Data {
      var result: FetchNewLogEntriesQuery.Result? = null
      while (true) {
        // selectName returns the index of a name in RESPONSE_NAMES, so the when branches must keep
        // the same order as that list; any other result, including the end of the object, ends the
        // loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The result field may be null or absent, and either way Data is built with a null
          // result.
          0 -> result = Adapters._nullable(Adapters._obj(Result)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FetchNewLogEntriesQuery.Data(
        result = result
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewLogEntriesQuery.Data) {
      writer.name("result")
      Adapters._nullable(Adapters._obj(Result)).toJson(writer, customScalarAdapters, value.result)
    }
  }

  object Result : Adapter<FetchNewLogEntriesQuery.Result> {
    val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewLogEntriesQuery.Result {
      var nodes: List<FetchNewLogEntriesQuery.Node>? = null
      var totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true flag on _obj buffers each node, which is what lets Node.fromJson rewind and
          // read the same object again for its fragment.
          0 -> nodes = Adapters._list(Adapters._obj(Node, true)).fromJson(reader, customScalarAdapters)
          1 -> totalCount = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // nodes and totalCount are required: a response missing either one throws a
      // NullPointerException here instead of yielding a partial Result. An empty nodes list is
      // accepted.
      return FetchNewLogEntriesQuery.Result(
        nodes = nodes!!,
        totalCount = totalCount!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewLogEntriesQuery.Result) {
      writer.name("nodes")
      // The same buffered adapter is used on write so the node and its fragment fields land in one
      // JSON object.
      Adapters._list(Adapters._obj(Node, true)).toJson(writer, customScalarAdapters, value.nodes)

      writer.name("totalCount")
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object Node : Adapter<FetchNewLogEntriesQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewLogEntriesQuery.Node {
      var __typename: String? = null
      var id: UUID? = null
      var onLogEntry: FetchNewLogEntriesQuery.OnLogEntry? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // id comes through the adapter registered for the GraphQL ID scalar, which must produce
          // a UUID; without a matching registration reading fails.
          1 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename has to be known before the fragment decision, so a node without it fails here
      // with an IllegalStateException rather than later with a null assertion.
      check(__typename != null) {
        "__typename was not found"
      }
      // The LogEntry fragment is read only when __typename matches LogEntry; for any other type
      // onLogEntry stays null while __typename and id are still kept.
      if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("LogEntry"), customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The type check consumed this object's fields, so the reader is rewound to its start and
        // the same object is parsed a second time for the LogEntry fields. Without the rewind
        // OnLogEntry would see only the end of the object and every required field would fail its
        // null assertion.
        reader.rewind()
        onLogEntry = OnLogEntry.fromJson(reader, customScalarAdapters)
      }
      // id is required on every node, whatever its type.
      return FetchNewLogEntriesQuery.Node(
        __typename = __typename,
        id = id!!,
        onLogEntry = onLogEntry
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewLogEntriesQuery.Node) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)

      // The fragment's fields are written into the same object as __typename and id, with no name
      // of their own, mirroring how fromJson reads them from one object; a node with no fragment
      // writes only those two fields.
      value.onLogEntry?.let { OnLogEntry.toJson(writer, customScalarAdapters, it) }
    }
  }

  object OnLogEntry : Adapter<FetchNewLogEntriesQuery.OnLogEntry> {
    /**
     * Each position in this list is the branch number in fromJson below, so inserting or
     * reordering a name means renumbering every following branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("originId", "tripId", "timestamp",
        "timestampOffset", "latitude", "longitude", "compass", "declination", "inclination", "drift",
        "cog", "log", "speed", "sog", "sailSpinnaker", "sailGenoa", "sailJib", "sailStay",
        "sailMain", "sailBack", "sailTop", "lights", "engine", "windDirection", "windStrength",
        "windSpeed", "sea", "waveHeight", "sky", "visibility", "barometer", "relativeHumidity",
        "rain", "airTemperature", "waterTemperature", "depth", "weather", "firstMateId", "helmId",
        "narrative", "comment", "type", "extras", "createdAt", "updatedAt", "deletedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewLogEntriesQuery.OnLogEntry {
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
      // Fields may arrive in any order; each is stored by its index and checked only once the loop
      // ends. A field that appears twice keeps the last value read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // originId, firstMateId and helmId are optional UUIDs, while tripId below is required;
          // both go through the UUID custom scalar adapter registered in customScalarAdapters.
          0 -> originId = Adapters._nullable(customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type)).fromJson(reader, customScalarAdapters)
          1 -> tripId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          // Instant values are decoded to java.util.Date by whatever adapter is registered for the
          // Instant scalar, so the textual format depends on that registration.
          2 -> timestamp = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          3 -> timestampOffset = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> latitude = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> longitude = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> compass = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> declination = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> inclination = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> drift = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> cog = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> log = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> speed = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> sog = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          14 -> sailSpinnaker = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> sailGenoa = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          16 -> sailJib = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          17 -> sailStay = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          18 -> sailMain = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          19 -> sailBack = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          20 -> sailTop = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // A null lights field and an empty list stay distinct: null means no value, an empty
          // list means no lights.
          21 -> lights = Adapters._nullable(Adapters._list(Light_ResponseAdapter)).fromJson(reader, customScalarAdapters)
          22 -> engine = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          23 -> windDirection = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          24 -> windStrength = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          25 -> windSpeed = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          26 -> sea = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          27 -> waveHeight = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          28 -> sky = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          29 -> visibility = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          30 -> barometer = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          31 -> relativeHumidity = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          32 -> rain = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          33 -> airTemperature = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          34 -> waterTemperature = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          35 -> depth = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          36 -> weather = Adapters._nullable(Weather_ResponseAdapter).fromJson(reader,
              customScalarAdapters)
          37 -> firstMateId = Adapters._nullable(customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type)).fromJson(reader, customScalarAdapters)
          38 -> helmId = Adapters._nullable(customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type)).fromJson(reader, customScalarAdapters)
          39 -> narrative = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // comment uses the non-nullable string adapter, so a JSON null here fails while reading,
          // before the required-field checks below.
          40 -> comment = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          41 -> type = LogEntryType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          42 -> extras = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          43 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          44 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          45 -> deletedAt = Adapters._nullable(customScalarAdapters.responseAdapterFor<Date>(Instant.type)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are tripId, timestamp, timestampOffset, latitude, longitude, declination,
      // comment, type, createdAt and updatedAt; a missing one throws a NullPointerException. All
      // other fields, including compass and deletedAt, default to null when absent.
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
     * Fields are written in the same order as RESPONSE_NAMES, and nullable fields are written as
     * explicit JSON null rather than left out, so a value read back produces the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewLogEntriesQuery.OnLogEntry) {
      writer.name("originId")
      Adapters._nullable(customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type)).toJson(writer, customScalarAdapters, value.originId)

      writer.name("tripId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.tripId)

      writer.name("timestamp")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.timestamp)

      writer.name("timestampOffset")
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.timestampOffset)

      writer.name("latitude")
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)

      writer.name("compass")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.compass)

      writer.name("declination")
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.declination)

      writer.name("inclination")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.inclination)

      writer.name("drift")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.drift)

      writer.name("cog")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.cog)

      writer.name("log")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.log)

      writer.name("speed")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.speed)

      writer.name("sog")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sog)

      writer.name("sailSpinnaker")
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sailSpinnaker)

      writer.name("sailGenoa")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailGenoa)

      writer.name("sailJib")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailJib)

      writer.name("sailStay")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailStay)

      writer.name("sailMain")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailMain)

      writer.name("sailBack")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailBack)

      writer.name("sailTop")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.sailTop)

      writer.name("lights")
      Adapters._nullable(Adapters._list(Light_ResponseAdapter)).toJson(writer, customScalarAdapters,
          value.lights)

      writer.name("engine")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.engine)

      writer.name("windDirection")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.windDirection)

      writer.name("windStrength")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.windStrength)

      writer.name("windSpeed")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.windSpeed)

      writer.name("sea")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.sea)

      writer.name("waveHeight")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.waveHeight)

      writer.name("sky")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.sky)

      writer.name("visibility")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.visibility)

      writer.name("barometer")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.barometer)

      writer.name("relativeHumidity")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.relativeHumidity)

      writer.name("rain")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.rain)

      writer.name("airTemperature")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.airTemperature)

      writer.name("waterTemperature")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.waterTemperature)

      writer.name("depth")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.depth)

      writer.name("weather")
      Adapters._nullable(Weather_ResponseAdapter).toJson(writer, customScalarAdapters,
          value.weather)

      writer.name("firstMateId")
      Adapters._nullable(customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type)).toJson(writer, customScalarAdapters, value.firstMateId)

      writer.name("helmId")
      Adapters._nullable(customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type)).toJson(writer, customScalarAdapters, value.helmId)

      writer.name("narrative")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.narrative)

      writer.name("comment")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.comment)

      writer.name("type")
      LogEntryType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("extras")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.extras)

      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)

      writer.name("deletedAt")
      Adapters._nullable(customScalarAdapters.responseAdapterFor<Date>(Instant.type)).toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }
}
