/*
 * Converts the JSON response of the GetEntityQuery operation to and from its Kotlin model, using
 * Apollo's JsonReader and JsonWriter. Data reads the single "result" key and passes that object to
 * Result. Result first reads __typename and id. Then, for each fragment whose type list contains
 * that __typename, it rewinds the reader and lets the matching fragment adapter read the same
 * object again. Each adapter matches keys with selectName against its own RESPONSE_NAMES, keeps
 * values in nullable locals and builds the model at the end, throwing when a required value never
 * arrived. The toJson methods reverse this and write fragment fields straight into the result
 * object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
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
import com.fenletix.logbook.graphql.GetEntityQuery
import com.fenletix.logbook.graphql.type.Gender
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Light
import com.fenletix.logbook.graphql.type.LocalDate
import com.fenletix.logbook.graphql.type.LogEntryType
import com.fenletix.logbook.graphql.type.PoiIcon
import com.fenletix.logbook.graphql.type.TileServerType
import com.fenletix.logbook.graphql.type.Weather
import com.fenletix.logbook.graphql.type.YachtType
import com.fenletix.logbook.graphql.type.adapter.Gender_ResponseAdapter
import com.fenletix.logbook.graphql.type.adapter.Light_ResponseAdapter
import com.fenletix.logbook.graphql.type.adapter.LogEntryType_ResponseAdapter
import com.fenletix.logbook.graphql.type.adapter.PoiIcon_ResponseAdapter
import com.fenletix.logbook.graphql.type.adapter.TileServerType_ResponseAdapter
import com.fenletix.logbook.graphql.type.adapter.Weather_ResponseAdapter
import com.fenletix.logbook.graphql.type.adapter.YachtType_ResponseAdapter

import java.util.Date
import java.util.UUID

/**
 * Groups one adapter per model class. Each nested adapter follows the same rule: the position of a
 * name in its RESPONSE_NAMES list is the branch number in its fromJson `when`. Adding, removing or
 * reordering a name without renumbering the branches would put values into the wrong locals. Each
 * toJson writes keys in the same order as the list, so output from toJson can be read back by
 * fromJson.
 */
object GetEntityQuery_ResponseAdapter {
  /**
   * Top-level adapter for the operation's data object. It holds exactly one nullable field, so a
   * response whose "result" is JSON null or missing still yields a Data instance, with result set
   * to null.
   */
  object Data : Adapter<GetEntityQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEntityQuery.Data {
      // Starts as null, so a payload without a "result" key ends with result = null instead of
      // failing. Only an explicit value replaces it.
      var _result: GetEntityQuery.Result? = null
      while (true) {
        // The loop runs until selectName returns something other than 0, which the `else` branch
        // treats as the end of the keys this adapter wants. Index 0 is the only index, because
        // RESPONSE_NAMES holds just "result".
        when (reader.selectName(RESPONSE_NAMES)) {
          // The `true` passed to obj asks for a buffered object adapter. Result.fromJson calls
          // reader.rewind() several times to reread the same object for each matching fragment, so
          // the result object must be read from a buffer that can be replayed. The nullable()
          // wrapper lets a JSON null pass through as Kotlin null before Result is ever called.
          0 -> _result = Result.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetEntityQuery.Data(
        result = _result
      )
    }

    /**
     * Writes the single "result" key. The object braces around it come from the obj wrapper that
     * calls this adapter, not from this method.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetEntityQuery.Data
    ) {
      writer.name("result")
      // When value.result is null the nullable wrapper writes JSON null, so the "result" key is
      // always present in the output. This matches what fromJson accepts.
      Result.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.result)
    }

    /**
     * Holds a single entry, so selectName can only return 0 for a match. Index 0 must stay
     * "result" for the `0 ->` branch above.
     */
    val RESPONSE_NAMES: List<String> = listOf("result")
  }

  /**
   * Reads the polymorphic entity. The shared keys come first, then each fragment that applies to
   * the concrete __typename, and every fragment model is either filled or left null. More than one
   * fragment can be filled for the same object, because one type name can appear in several type
   * lists.
   */
  object Result : Adapter<GetEntityQuery.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEntityQuery.Result {
      // Nullable so the check after the loop can tell whether the key was ever present. The type
      // name decides every fragment branch below, so nothing can proceed without it.
      var __typename: String? = null
      var id: UUID? = null
      var ON_SHAREABLE_NODE: GetEntityQuery.OnShareableNode? = null
      var ON_DEVICE: GetEntityQuery.OnDevice? = null
      var ON_LOG_ENTRY: GetEntityQuery.OnLogEntry? = null
      var ON_MAP_OVERLAY: GetEntityQuery.OnMapOverlay? = null
      var ON_MAP_SERVER: GetEntityQuery.OnMapServer? = null
      var ON_PERSON: GetEntityQuery.OnPerson? = null
      var ON_POINT_OF_INTEREST: GetEntityQuery.OnPointOfInterest? = null
      var ON_TRIP: GetEntityQuery.OnTrip? = null
      var ON_YACHT: GetEntityQuery.OnYacht? = null
      while (true) {
        // Only "__typename" and "id" are matched here. The fields of the fragments are not read in
        // this loop but by the fragment adapters after a rewind.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The GraphQL ID scalar is mapped to java.util.UUID through customScalarAdapters, so the
          // conversion depends on the scalar adapters that were configured for that type. The same
          // lookup is used in toJson to write the value back.
          1 -> id =
              customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Fails with IllegalStateException and the message "__typename was not found" when the key
      // is missing or was never matched. This happens before any rewind, so no fragment is parsed
      // from an object of unknown type.
      check(__typename != null) {
        "__typename was not found"
      }
      // The shareable-node fragment applies to the 15 type names listed. For example, __typename
      // "Route" matches only this list, so only onShareableNode is filled and the other eight
      // fragment fields stay null. "Device" is absent from the list, so a device never gets an
      // onShareableNode.
      val TEMP_ON_SHAREABLE_NODE = if (possibleTypes("Anchor", "AnchorPoint", "ApiKey",
              "BoardCash", "LogEntry", "MaintenanceLog", "MapOverlay", "MapServer", "Meteo",
              "Person", "PointOfInterest", "Route", "Trip", "WayPoint", "Yacht").evaluate(customScalarAdapters.adapterContext.variables(), __typename,
              customScalarAdapters.adapterContext, null)) {
        // Moves the reader back to the start of the buffered result object, so OnShareableNode
        // sees every key, including ones the loop above already consumed. Without the rewind it
        // would start wherever the previous read stopped.
        reader.rewind()
        OnShareableNode.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // The TEMP value is either the parsed fragment or null, so this assignment also records "not
      // applicable" as null for the model.
      ON_SHAREABLE_NODE = TEMP_ON_SHAREABLE_NODE

      // Applies only when __typename is exactly "Device". Because "Device" is not in the shareable
      // list, a device payload fills onDevice alone.
      val TEMP_ON_DEVICE = if (possibleTypes("Device").evaluate(customScalarAdapters.adapterContext.variables(), __typename,
              customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnDevice.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      ON_DEVICE = TEMP_ON_DEVICE

      // "LogEntry" also appears in the shareable list, so a log entry triggers two rewinds. The
      // first fills onShareableNode with originId, and this one fills onLogEntry with the 44
      // log-entry fields, both from the same object.
      val TEMP_ON_LOG_ENTRY = if (possibleTypes("LogEntry").evaluate(customScalarAdapters.adapterContext.variables(), __typename,
              customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnLogEntry.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // As with the other fragments, the order of these blocks does not change the outcome. Each
      // block starts with its own rewind and writes only its own variable.
      ON_LOG_ENTRY = TEMP_ON_LOG_ENTRY

      // "MapOverlay" is in the shareable list too, so an overlay payload yields both
      // onShareableNode and onMapOverlay.
      val TEMP_ON_MAP_OVERLAY = if (possibleTypes("MapOverlay").evaluate(customScalarAdapters.adapterContext.variables(), __typename,
              customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnMapOverlay.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      ON_MAP_OVERLAY = TEMP_ON_MAP_OVERLAY

      // Same two-fragment case as the overlay: "MapServer" matches both the shareable list and
      // this one.
      val TEMP_ON_MAP_SERVER = if (possibleTypes("MapServer").evaluate(customScalarAdapters.adapterContext.variables(), __typename,
              customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnMapServer.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      ON_MAP_SERVER = TEMP_ON_MAP_SERVER

      // "Person" matches the shareable list and this one, so onPerson and onShareableNode are both
      // filled for a person.
      val TEMP_ON_PERSON = if (possibleTypes("Person").evaluate(customScalarAdapters.adapterContext.variables(), __typename,
              customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnPerson.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      ON_PERSON = TEMP_ON_PERSON

      // A point of interest likewise fills both onShareableNode and onPointOfInterest, each after
      // its own rewind.
      val TEMP_ON_POINT_OF_INTEREST = if (possibleTypes("PointOfInterest").evaluate(customScalarAdapters.adapterContext.variables(), __typename,
              customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnPointOfInterest.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      ON_POINT_OF_INTEREST = TEMP_ON_POINT_OF_INTEREST

      // "Trip" is in both lists, so a trip payload is read three times in total: once by the loop
      // above and once per matching fragment.
      val TEMP_ON_TRIP = if (possibleTypes("Trip").evaluate(customScalarAdapters.adapterContext.variables(), __typename,
              customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnTrip.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      ON_TRIP = TEMP_ON_TRIP

      // Assigns ON_YACHT directly instead of through a TEMP value. The result is the same, because
      // the variable stays null when the type does not match.
      if (possibleTypes("Yacht").evaluate(customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        ON_YACHT = OnYacht.fromJson(reader, customScalarAdapters)
      }
      // id!! throws NullPointerException when no "id" key was matched. __typename is already known
      // to be non-null from the check, so it needs no assertion here.
      return GetEntityQuery.Result(
        __typename = __typename,
        id = id!!,
        onShareableNode = ON_SHAREABLE_NODE,
        onDevice = ON_DEVICE,
        onLogEntry = ON_LOG_ENTRY,
        onMapOverlay = ON_MAP_OVERLAY,
        onMapServer = ON_MAP_SERVER,
        onPerson = ON_PERSON,
        onPointOfInterest = ON_POINT_OF_INTEREST,
        onTrip = ON_TRIP,
        onYacht = ON_YACHT
      )
    }

    /**
     * Writes the result object's fields in the shape fromJson reads. The braces are written by the
     * obj wrapper in Data, and this method writes only the keys inside them.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetEntityQuery.Result
    ) {
      // __typename is written first so a reader of this output can choose fragments as
      // Result.fromJson does. The value is always non-null in the model.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer,
          customScalarAdapters, value.id)

      // Fragment adapters are called without a preceding writer.name, so their keys are merged
      // into this same object rather than nested. For a LogEntry with both fragments, the output
      // holds __typename, id, originId and then the log-entry keys, all at one level.
      if (value.onShareableNode != null) {
        OnShareableNode.toJson(writer, customScalarAdapters, value.onShareableNode)
      }
      if (value.onDevice != null) {
        OnDevice.toJson(writer, customScalarAdapters, value.onDevice)
      }
      if (value.onLogEntry != null) {
        OnLogEntry.toJson(writer, customScalarAdapters, value.onLogEntry)
      }
      if (value.onMapOverlay != null) {
        OnMapOverlay.toJson(writer, customScalarAdapters, value.onMapOverlay)
      }
      if (value.onMapServer != null) {
        OnMapServer.toJson(writer, customScalarAdapters, value.onMapServer)
      }
      if (value.onPerson != null) {
        OnPerson.toJson(writer, customScalarAdapters, value.onPerson)
      }
      if (value.onPointOfInterest != null) {
        OnPointOfInterest.toJson(writer, customScalarAdapters, value.onPointOfInterest)
      }
      if (value.onTrip != null) {
        OnTrip.toJson(writer, customScalarAdapters, value.onTrip)
      }
      if (value.onYacht != null) {
        OnYacht.toJson(writer, customScalarAdapters, value.onYacht)
      }
    }

    /**
     * Lists only the two keys Result reads itself. Fragment keys belong to the RESPONSE_NAMES of
     * each fragment adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
  }

  /**
   * Reads the one field shared by all shareable types. Result calls it after a rewind, so it scans
   * the whole result object and picks out "originId".
   */
  object OnShareableNode : Adapter<GetEntityQuery.OnShareableNode> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEntityQuery.OnShareableNode {
      var originId: UUID? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The scalar type is written with its full package path because java.util.UUID is
          // imported under the same short name. The custom-scalar descriptor and the Kotlin value
          // type are different classes. The nullable wrapper turns JSON null into a null originId.
          0 -> originId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetEntityQuery.OnShareableNode(
        originId = originId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetEntityQuery.OnShareableNode
    ) {
      // Always writes the key. A null originId becomes JSON null, so the output shape does not
      // depend on the value.
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
    }

    val RESPONSE_NAMES: List<String> = listOf("originId")
  }

  /**
   * Reads the device fragment. The user id and name may be null, but both Instant timestamps are
   * required when the model is built.
   */
  object OnDevice : Adapter<GetEntityQuery.OnDevice> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEntityQuery.OnDevice {
      var optionalUserId: UUID? = null
      var deviceName: String? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Nullable UUID, so a device with JSON null here, or without this key, keeps
          // optionalUserId as null without failing.
          0 -> optionalUserId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> deviceName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The Instant scalar is mapped to java.util.Date through the configured scalar adapters.
          // The same mapping is used for every createdAt and updatedAt in this file.
          2 -> createdAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          3 -> updatedAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // createdAt!! and updatedAt!! throw NullPointerException when either key never appeared. The
      // two nullable fields pass through as read.
      return GetEntityQuery.OnDevice(
        optionalUserId = optionalUserId,
        deviceName = deviceName,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!
      )
    }

    /**
     * Writes the four keys in RESPONSE_NAMES order, using the nullable adapters for the two
     * optional values so null comes out as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetEntityQuery.OnDevice
    ) {
      writer.name("optionalUserId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.optionalUserId)

      writer.name("deviceName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceName)

      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
    }

    /**
     * Four entries, indices 0 to 3, matching the `when` branches in fromJson in the same order.
     */
    val RESPONSE_NAMES: List<String> = listOf("optionalUserId", "deviceName", "createdAt",
        "updatedAt")
  }

  /**
   * Reads the log-entry fragment, the widest model here with 44 keys. Of these, 11 are required:
   * userId, tripId, timestamp, timestampOffset, latitude, longitude, declination, comment,
   * logEntryType, createdAt and updatedAt. The other 33 may be null.
   */
  object OnLogEntry : Adapter<GetEntityQuery.OnLogEntry> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEntityQuery.OnLogEntry {
      // Every local starts as null, so after the loop a null means the key was never matched, or
      // it was matched and held JSON null through a nullable adapter. The constructor call then
      // decides which of these is allowed.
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
      var logEntryType: LogEntryType? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      // Each branch number is the index of its key in RESPONSE_NAMES. For example, index 21 is
      // "lights", index 36 is "weather" and index 43 is "updatedAt".
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> userId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          1 -> tripId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          2 -> timestamp =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          // Read with the non-nullable IntAdapter, so this offset is required, unlike the optional
          // sail and weather integers below.
          3 -> timestampOffset = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> compass = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // declination is read with DoubleAdapter and is required, while its neighbours compass
          // and inclination use the nullable adapter. A payload must carry a number here.
          7 -> declination = DoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> inclination = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> drift = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> cog = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> log = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> speed = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> sog = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          14 -> sailSpinnaker =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> sailGenoa = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          16 -> sailJib = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          17 -> sailStay = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          18 -> sailMain = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          19 -> sailBack = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          20 -> sailTop = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array of enum values, and the outer nullable() lets the whole
          // array be null. Elements themselves go through the non-nullable enum adapter, so a null
          // inside the array is not covered by either wrapper. An empty array gives an empty list.
          21 -> lights = Light_ResponseAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          22 -> engine = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          23 -> windDirection =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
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
          // The whole weather value may be null. A present value is converted by the Weather enum
          // adapter.
          36 -> weather = Weather_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          37 -> firstMateId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          38 -> helmId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          // narrative is optional, while comment at index 40 uses the non-nullable StringAdapter
          // and is required by the constructor.
          39 -> narrative = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          40 -> comment = StringAdapter.fromJson(reader, customScalarAdapters)
          // Required enum. A missing key makes logEntryType!! throw when the model is built.
          41 -> logEntryType = LogEntryType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          42 -> createdAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          43 -> updatedAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Applies !! to the 11 required fields only. A missing userId, for example, throws
      // NullPointerException here after the whole object has been read, not at the moment the key
      // turns out to be absent.
      return GetEntityQuery.OnLogEntry(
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
        logEntryType = logEntryType!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!
      )
    }

    /**
     * Writes the 44 keys in RESPONSE_NAMES order. Each key uses the adapter its fromJson branch
     * used, so required fields are written as plain values and optional ones as value or JSON
     * null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetEntityQuery.OnLogEntry
    ) {
      writer.name("userId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.userId)

      writer.name("tripId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.tripId)

      writer.name("timestamp")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.timestamp)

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
      // Mirrors the read side: a null list becomes JSON null, and a non-null list is written as an
      // array through the Light enum adapter.
      Light_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.lights)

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
      // Written with the non-nullable adapter because the model field is required.
      StringAdapter.toJson(writer, customScalarAdapters, value.comment)

      writer.name("logEntryType")
      LogEntryType_ResponseAdapter.toJson(writer, customScalarAdapters, value.logEntryType)

      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
    }

    /**
     * 44 names, indices 0 to 43. The order must stay equal to the branch numbers in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("userId", "tripId", "timestamp",
        "timestampOffset", "latitude", "longitude", "compass", "declination", "inclination", "drift",
        "cog", "log", "speed", "sog", "sailSpinnaker", "sailGenoa", "sailJib", "sailStay",
        "sailMain", "sailBack", "sailTop", "lights", "engine", "windDirection", "windStrength",
        "windSpeed", "sea", "waveHeight", "sky", "visibility", "barometer", "relativeHumidity",
        "rain", "airTemperature", "waterTemperature", "depth", "weather", "firstMateId", "helmId",
        "narrative", "comment", "logEntryType", "createdAt", "updatedAt")
  }

  /**
   * Reads the map-overlay fragment. All eight fields are required, and the four bounds are taken
   * as plain doubles.
   */
  object OnMapOverlay : Adapter<GetEntityQuery.OnMapOverlay> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEntityQuery.OnMapOverlay {
      var userId: UUID? = null
      var name: String? = null
      var south: Double? = null
      var west: Double? = null
      var north: Double? = null
      var east: Double? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> userId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // The bounds are passed through exactly as read. The adapter does not compare them, so,
          // for example, south 10.5 with north 9.0 would reach the model unchanged.
          2 -> south = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> west = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> north = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> east = DoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> createdAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          7 -> updatedAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Every field uses !!, so a missing key among the eight throws NullPointerException when the
      // model is built.
      return GetEntityQuery.OnMapOverlay(
        userId = userId!!,
        name = name!!,
        south = south!!,
        west = west!!,
        north = north!!,
        east = east!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!
      )
    }

    /**
     * Writes all eight keys. No nullable adapter is needed because the model holds no optional
     * field.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetEntityQuery.OnMapOverlay
    ) {
      writer.name("userId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.userId)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("south")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.south)

      writer.name("west")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.west)

      writer.name("north")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.north)

      writer.name("east")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.east)

      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
    }

    /**
     * Eight names, indices 0 to 7, matching the `when` branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("userId", "name", "south", "west", "north",
        "east", "createdAt", "updatedAt")
  }

  /**
   * Reads the map-server fragment. Of its 15 fields, only downloadUrl may be null. The rest,
   * including the zoom range and the mirrors, retina and attribution strings, are required.
   */
  object OnMapServer : Adapter<GetEntityQuery.OnMapServer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEntityQuery.OnMapServer {
      var userId: UUID? = null
      var name: String? = null
      var url: String? = null
      var order: Int? = null
      var tileServerType: TileServerType? = null
      var isPublic: Boolean? = null
      var zoomMin: Int? = null
      var zoomMax: Int? = null
      var downloadable: Boolean? = null
      var downloadUrl: String? = null
      var mirrors: String? = null
      var retina: String? = null
      var attribution: String? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> userId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          // Required enum, read through the TileServerType adapter and asserted non-null in the
          // constructor.
          4 -> tileServerType = TileServerType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // zoomMin and zoomMax are read independently as integers. Nothing here checks that the
          // minimum is below the maximum.
          6 -> zoomMin = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> zoomMax = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> downloadable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The only nullable adapter in this fragment. A JSON null here yields downloadUrl = null
          // instead of an error.
          9 -> downloadUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> mirrors = StringAdapter.fromJson(reader, customScalarAdapters)
          11 -> retina = StringAdapter.fromJson(reader, customScalarAdapters)
          12 -> attribution = StringAdapter.fromJson(reader, customScalarAdapters)
          13 -> createdAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          14 -> updatedAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // 14 of the 15 arguments use !!, so any required key that never appeared throws
      // NullPointerException here.
      return GetEntityQuery.OnMapServer(
        userId = userId!!,
        name = name!!,
        url = url!!,
        order = order!!,
        tileServerType = tileServerType!!,
        isPublic = isPublic!!,
        zoomMin = zoomMin!!,
        zoomMax = zoomMax!!,
        downloadable = downloadable!!,
        downloadUrl = downloadUrl,
        mirrors = mirrors!!,
        retina = retina!!,
        attribution = attribution!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!
      )
    }

    /**
     * Writes the 15 keys in RESPONSE_NAMES order. downloadUrl goes through the nullable adapter
     * and the others through plain ones.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetEntityQuery.OnMapServer
    ) {
      writer.name("userId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.userId)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)

      writer.name("tileServerType")
      TileServerType_ResponseAdapter.toJson(writer, customScalarAdapters, value.tileServerType)

      writer.name("isPublic")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)

      writer.name("zoomMin")
      IntAdapter.toJson(writer, customScalarAdapters, value.zoomMin)

      writer.name("zoomMax")
      IntAdapter.toJson(writer, customScalarAdapters, value.zoomMax)

      writer.name("downloadable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.downloadable)

      writer.name("downloadUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.downloadUrl)

      writer.name("mirrors")
      StringAdapter.toJson(writer, customScalarAdapters, value.mirrors)

      writer.name("retina")
      StringAdapter.toJson(writer, customScalarAdapters, value.retina)

      writer.name("attribution")
      StringAdapter.toJson(writer, customScalarAdapters, value.attribution)

      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
    }

    /**
     * 15 names, indices 0 to 14, in the order of the fromJson branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("userId", "name", "url", "order",
        "tileServerType", "isPublic", "zoomMin", "zoomMax", "downloadable", "downloadUrl", "mirrors",
        "retina", "attribution", "createdAt", "updatedAt")
  }

  /**
   * Reads the person fragment. Names, gender and the two Instant timestamps are required. The
   * birthday is optional.
   */
  object OnPerson : Adapter<GetEntityQuery.OnPerson> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEntityQuery.OnPerson {
      var userId: UUID? = null
      var firstName: String? = null
      var lastName: String? = null
      var gender: Gender? = null
      var birthday: Date? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> userId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          1 -> firstName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> lastName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> gender = Gender_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // birthday uses the LocalDate scalar rather than Instant, but both map to java.util.Date
          // here. The conversion is done by whichever adapter is configured for LocalDate, so the
          // two kinds of dates may be parsed differently even though they share a Kotlin type.
          4 -> birthday =
              customScalarAdapters.responseAdapterFor<Date>(LocalDate.type).nullable().fromJson(reader, customScalarAdapters)
          5 -> createdAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          6 -> updatedAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // birthday is the only argument without !!, so it may stay null. Every other missing key
      // throws NullPointerException.
      return GetEntityQuery.OnPerson(
        userId = userId!!,
        firstName = firstName!!,
        lastName = lastName!!,
        gender = gender!!,
        birthday = birthday,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetEntityQuery.OnPerson
    ) {
      writer.name("userId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.userId)

      writer.name("firstName")
      StringAdapter.toJson(writer, customScalarAdapters, value.firstName)

      writer.name("lastName")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastName)

      writer.name("gender")
      Gender_ResponseAdapter.toJson(writer, customScalarAdapters, value.gender)

      writer.name("birthday")
      // Uses the LocalDate adapter again, so the birthday is written in that scalar's format, not
      // the Instant format used for the timestamps below.
      customScalarAdapters.responseAdapterFor<Date>(LocalDate.type).nullable().toJson(writer, customScalarAdapters, value.birthday)

      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
    }

    /**
     * Seven names, indices 0 to 6, matching the branches above.
     */
    val RESPONSE_NAMES: List<String> = listOf("userId", "firstName", "lastName", "gender",
        "birthday", "createdAt", "updatedAt")
  }

  /**
   * Reads the point-of-interest fragment. All ten fields are required, including the description
   * string and the zoom double.
   */
  object OnPointOfInterest : Adapter<GetEntityQuery.OnPointOfInterest> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEntityQuery.OnPointOfInterest {
      var userId: UUID? = null
      var name: String? = null
      var group: String? = null
      var icon: PoiIcon? = null
      var description: String? = null
      var latitude: Double? = null
      var longitude: Double? = null
      var zoom: Double? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> userId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> group = StringAdapter.fromJson(reader, customScalarAdapters)
          // Required enum, read through the PoiIcon adapter.
          3 -> icon = PoiIcon_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> zoom = DoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> createdAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          9 -> updatedAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Every argument uses !!, so any of the ten keys missing throws NullPointerException here.
      return GetEntityQuery.OnPointOfInterest(
        userId = userId!!,
        name = name!!,
        group = group!!,
        icon = icon!!,
        description = description!!,
        latitude = latitude!!,
        longitude = longitude!!,
        zoom = zoom!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!
      )
    }

    /**
     * Writes the ten keys with non-nullable adapters, because no field of this model may be null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetEntityQuery.OnPointOfInterest
    ) {
      writer.name("userId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.userId)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("group")
      StringAdapter.toJson(writer, customScalarAdapters, value.group)

      writer.name("icon")
      PoiIcon_ResponseAdapter.toJson(writer, customScalarAdapters, value.icon)

      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)

      writer.name("zoom")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.zoom)

      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
    }

    /**
     * Ten names, indices 0 to 9, in the fromJson branch order.
     */
    val RESPONSE_NAMES: List<String> = listOf("userId", "name", "group", "icon",
        "description", "latitude", "longitude", "zoom", "createdAt", "updatedAt")
  }

  /**
   * Reads the trip fragment of 29 fields. Seven of them are optional: number, the skipper,
   * first-mate and radio-operator ids, closingTimestamp, yachtId and deviation. All the rest are
   * required.
   */
  object OnTrip : Adapter<GetEntityQuery.OnTrip> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEntityQuery.OnTrip {
      var userId: UUID? = null
      var groupId: UUID? = null
      var number: Int? = null
      var name: String? = null
      var skipperId: UUID? = null
      var firstMateId: UUID? = null
      var radioOperatorId: UUID? = null
      var openingTimestamp: Date? = null
      var openingTimestampOffset: Int? = null
      var openingPlace: String? = null
      var closingTimestamp: Date? = null
      var closingTimestampOffset: Int? = null
      var closingPlace: String? = null
      var yachtId: UUID? = null
      var crewIds: List<UUID>? = null
      var deviation: Double? = null
      var engineFuel: Int? = null
      var engineOil: Int? = null
      var engineWater: Int? = null
      var engineExhaust: Boolean? = null
      var engineComment: String? = null
      var boatBat1: Int? = null
      var boatBat2: Int? = null
      var boatWater: Int? = null
      var boatGas: Boolean? = null
      var boatBilge: Boolean? = null
      var boatComment: String? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> userId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          1 -> groupId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          // The trip number is read with the nullable adapter, so a trip without a number is
          // accepted.
          2 -> number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> skipperId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          5 -> firstMateId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          6 -> radioOperatorId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          7 -> openingTimestamp =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          8 -> openingTimestampOffset = IntAdapter.fromJson(reader, customScalarAdapters)
          9 -> openingPlace = StringAdapter.fromJson(reader, customScalarAdapters)
          // closingTimestamp may be null, yet closingTimestampOffset at index 11 and closingPlace
          // at index 12 are required. A trip with a null closing time must still carry both of
          // those values.
          10 -> closingTimestamp =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          11 -> closingTimestampOffset = IntAdapter.fromJson(reader, customScalarAdapters)
          12 -> closingPlace = StringAdapter.fromJson(reader, customScalarAdapters)
          13 -> yachtId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          // list() without nullable(): the array itself must be present, and each element goes
          // through the non-nullable UUID scalar adapter. An empty array gives an empty list,
          // which passes crewIds!!.
          14 -> crewIds =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).list().fromJson(reader, customScalarAdapters)
          15 -> deviation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The engine and boat counters and flags from here to boatComment all use non-nullable
          // adapters and are required by the constructor.
          16 -> engineFuel = IntAdapter.fromJson(reader, customScalarAdapters)
          17 -> engineOil = IntAdapter.fromJson(reader, customScalarAdapters)
          18 -> engineWater = IntAdapter.fromJson(reader, customScalarAdapters)
          19 -> engineExhaust = BooleanAdapter.fromJson(reader, customScalarAdapters)
          20 -> engineComment = StringAdapter.fromJson(reader, customScalarAdapters)
          21 -> boatBat1 = IntAdapter.fromJson(reader, customScalarAdapters)
          22 -> boatBat2 = IntAdapter.fromJson(reader, customScalarAdapters)
          23 -> boatWater = IntAdapter.fromJson(reader, customScalarAdapters)
          24 -> boatGas = BooleanAdapter.fromJson(reader, customScalarAdapters)
          25 -> boatBilge = BooleanAdapter.fromJson(reader, customScalarAdapters)
          26 -> boatComment = StringAdapter.fromJson(reader, customScalarAdapters)
          27 -> createdAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          28 -> updatedAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The seven optional fields are passed as read, and the other 22 use !!. A missing crewIds,
      // for example, throws NullPointerException here.
      return GetEntityQuery.OnTrip(
        userId = userId!!,
        groupId = groupId!!,
        number = number,
        name = name!!,
        skipperId = skipperId,
        firstMateId = firstMateId,
        radioOperatorId = radioOperatorId,
        openingTimestamp = openingTimestamp!!,
        openingTimestampOffset = openingTimestampOffset!!,
        openingPlace = openingPlace!!,
        closingTimestamp = closingTimestamp,
        closingTimestampOffset = closingTimestampOffset!!,
        closingPlace = closingPlace!!,
        yachtId = yachtId,
        crewIds = crewIds!!,
        deviation = deviation,
        engineFuel = engineFuel!!,
        engineOil = engineOil!!,
        engineWater = engineWater!!,
        engineExhaust = engineExhaust!!,
        engineComment = engineComment!!,
        boatBat1 = boatBat1!!,
        boatBat2 = boatBat2!!,
        boatWater = boatWater!!,
        boatGas = boatGas!!,
        boatBilge = boatBilge!!,
        boatComment = boatComment!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetEntityQuery.OnTrip
    ) {
      writer.name("userId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.userId)

      writer.name("groupId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.groupId)

      writer.name("number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.number)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("skipperId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.skipperId)

      writer.name("firstMateId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.firstMateId)

      writer.name("radioOperatorId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.radioOperatorId)

      writer.name("openingTimestamp")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.openingTimestamp)

      writer.name("openingTimestampOffset")
      IntAdapter.toJson(writer, customScalarAdapters, value.openingTimestampOffset)

      writer.name("openingPlace")
      StringAdapter.toJson(writer, customScalarAdapters, value.openingPlace)

      writer.name("closingTimestamp")
      // A null closingTimestamp is written as JSON null, so the key is always present in the
      // output.
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.closingTimestamp)

      writer.name("closingTimestampOffset")
      IntAdapter.toJson(writer, customScalarAdapters, value.closingTimestampOffset)

      writer.name("closingPlace")
      StringAdapter.toJson(writer, customScalarAdapters, value.closingPlace)

      writer.name("yachtId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.yachtId)

      writer.name("crewIds")
      // Writes the crew ids as a JSON array through the UUID scalar adapter, one element per id.
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).list().toJson(writer, customScalarAdapters, value.crewIds)

      writer.name("deviation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.deviation)

      writer.name("engineFuel")
      IntAdapter.toJson(writer, customScalarAdapters, value.engineFuel)

      writer.name("engineOil")
      IntAdapter.toJson(writer, customScalarAdapters, value.engineOil)

      writer.name("engineWater")
      IntAdapter.toJson(writer, customScalarAdapters, value.engineWater)

      writer.name("engineExhaust")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.engineExhaust)

      writer.name("engineComment")
      StringAdapter.toJson(writer, customScalarAdapters, value.engineComment)

      writer.name("boatBat1")
      IntAdapter.toJson(writer, customScalarAdapters, value.boatBat1)

      writer.name("boatBat2")
      IntAdapter.toJson(writer, customScalarAdapters, value.boatBat2)

      writer.name("boatWater")
      IntAdapter.toJson(writer, customScalarAdapters, value.boatWater)

      writer.name("boatGas")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.boatGas)

      writer.name("boatBilge")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.boatBilge)

      writer.name("boatComment")
      StringAdapter.toJson(writer, customScalarAdapters, value.boatComment)

      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
    }

    /**
     * 29 names, indices 0 to 28. Index 14 is "crewIds" and index 28 is "updatedAt", matching the
     * branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("userId", "groupId", "number", "name",
        "skipperId", "firstMateId", "radioOperatorId", "openingTimestamp", "openingTimestampOffset",
        "openingPlace", "closingTimestamp", "closingTimestampOffset", "closingPlace", "yachtId",
        "crewIds", "deviation", "engineFuel", "engineOil", "engineWater", "engineExhaust",
        "engineComment", "boatBat1", "boatBat2", "boatWater", "boatGas", "boatBilge", "boatComment",
        "createdAt", "updatedAt")
  }

  /**
   * Reads the yacht fragment of 33 fields. The text fields, including displacement, are required
   * strings. The measurements and counts are optional numbers. deletedAt is the only optional
   * timestamp.
   */
  object OnYacht : Adapter<GetEntityQuery.OnYacht> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetEntityQuery.OnYacht {
      var userId: UUID? = null
      var name: String? = null
      var type: YachtType? = null
      var brand: String? = null
      var regno: String? = null
      var port: String? = null
      var imo: String? = null
      var owner: String? = null
      var operator: String? = null
      var hullType: String? = null
      var maxLength: Double? = null
      var waterLength: Double? = null
      var maxBreadth: Double? = null
      var beam: Double? = null
      var maxDraft: Double? = null
      var maxHeight: Double? = null
      var engineBrand: String? = null
      var engineModel: String? = null
      var engineType: String? = null
      var engineCount: Int? = null
      var engineCylinders: Int? = null
      var enginePower: Int? = null
      var engineDriveType: String? = null
      var engineFuelTankVolume: Double? = null
      var waterTankTotalVolume: Double? = null
      var waterTankCount: Int? = null
      var displacement: String? = null
      var keelWeight: Double? = null
      var maxPassengers: Int? = null
      var totalSailArea: Double? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var deletedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> userId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Required enum read through the YachtType adapter. It sits at index 2, between name and
          // brand.
          2 -> type = YachtType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> brand = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> regno = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> port = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> imo = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> owner = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> operator = StringAdapter.fromJson(reader, customScalarAdapters)
          9 -> hullType = StringAdapter.fromJson(reader, customScalarAdapters)
          10 -> maxLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> waterLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> maxBreadth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> beam = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          14 -> maxDraft = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          15 -> maxHeight = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          16 -> engineBrand = StringAdapter.fromJson(reader, customScalarAdapters)
          17 -> engineModel = StringAdapter.fromJson(reader, customScalarAdapters)
          18 -> engineType = StringAdapter.fromJson(reader, customScalarAdapters)
          19 -> engineCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          20 -> engineCylinders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          21 -> enginePower = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          22 -> engineDriveType = StringAdapter.fromJson(reader, customScalarAdapters)
          23 -> engineFuelTankVolume =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          24 -> waterTankTotalVolume =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          25 -> waterTankCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // displacement is read as a required string, unlike the numeric measurements around it,
          // which use the nullable double adapter.
          26 -> displacement = StringAdapter.fromJson(reader, customScalarAdapters)
          27 -> keelWeight = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          28 -> maxPassengers = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          29 -> totalSailArea = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          30 -> createdAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          31 -> updatedAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          // The only nullable Instant in this fragment. A JSON null leaves deletedAt as null,
          // while createdAt and updatedAt are required.
          32 -> deletedAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Uses !! for the 16 required fields and passes the 17 optional ones as read. A missing
      // regno, for example, throws NullPointerException when the model is built.
      return GetEntityQuery.OnYacht(
        userId = userId!!,
        name = name!!,
        type = type!!,
        brand = brand!!,
        regno = regno!!,
        port = port!!,
        imo = imo!!,
        owner = owner!!,
        operator = operator!!,
        hullType = hullType!!,
        maxLength = maxLength,
        waterLength = waterLength,
        maxBreadth = maxBreadth,
        beam = beam,
        maxDraft = maxDraft,
        maxHeight = maxHeight,
        engineBrand = engineBrand!!,
        engineModel = engineModel!!,
        engineType = engineType!!,
        engineCount = engineCount,
        engineCylinders = engineCylinders,
        enginePower = enginePower,
        engineDriveType = engineDriveType!!,
        engineFuelTankVolume = engineFuelTankVolume,
        waterTankTotalVolume = waterTankTotalVolume,
        waterTankCount = waterTankCount,
        displacement = displacement!!,
        keelWeight = keelWeight,
        maxPassengers = maxPassengers,
        totalSailArea = totalSailArea,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        deletedAt = deletedAt
      )
    }

    /**
     * Writes the 33 keys in RESPONSE_NAMES order. Every key is written, and null optionals come
     * out as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetEntityQuery.OnYacht
    ) {
      writer.name("userId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.userId)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("type")
      YachtType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("brand")
      StringAdapter.toJson(writer, customScalarAdapters, value.brand)

      writer.name("regno")
      StringAdapter.toJson(writer, customScalarAdapters, value.regno)

      writer.name("port")
      StringAdapter.toJson(writer, customScalarAdapters, value.port)

      writer.name("imo")
      StringAdapter.toJson(writer, customScalarAdapters, value.imo)

      writer.name("owner")
      StringAdapter.toJson(writer, customScalarAdapters, value.owner)

      writer.name("operator")
      StringAdapter.toJson(writer, customScalarAdapters, value.operator)

      writer.name("hullType")
      StringAdapter.toJson(writer, customScalarAdapters, value.hullType)

      writer.name("maxLength")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxLength)

      writer.name("waterLength")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.waterLength)

      writer.name("maxBreadth")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxBreadth)

      writer.name("beam")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.beam)

      writer.name("maxDraft")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxDraft)

      writer.name("maxHeight")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxHeight)

      writer.name("engineBrand")
      StringAdapter.toJson(writer, customScalarAdapters, value.engineBrand)

      writer.name("engineModel")
      StringAdapter.toJson(writer, customScalarAdapters, value.engineModel)

      writer.name("engineType")
      StringAdapter.toJson(writer, customScalarAdapters, value.engineType)

      writer.name("engineCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.engineCount)

      writer.name("engineCylinders")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.engineCylinders)

      writer.name("enginePower")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.enginePower)

      writer.name("engineDriveType")
      StringAdapter.toJson(writer, customScalarAdapters, value.engineDriveType)

      writer.name("engineFuelTankVolume")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.engineFuelTankVolume)

      writer.name("waterTankTotalVolume")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.waterTankTotalVolume)

      writer.name("waterTankCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.waterTankCount)

      writer.name("displacement")
      StringAdapter.toJson(writer, customScalarAdapters, value.displacement)

      writer.name("keelWeight")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.keelWeight)

      writer.name("maxPassengers")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxPassengers)

      writer.name("totalSailArea")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalSailArea)

      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.updatedAt)

      writer.name("deletedAt")
      // A null deletedAt is written as JSON null through the nullable Instant adapter. Reading
      // this output back therefore gives deletedAt = null again.
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
    }

    /**
     * 33 names, indices 0 to 32, ending with "deletedAt" at 32. The order must stay equal to the
     * branch numbers in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("userId", "name", "type", "brand", "regno",
        "port", "imo", "owner", "operator", "hullType", "maxLength", "waterLength", "maxBreadth",
        "beam", "maxDraft", "maxHeight", "engineBrand", "engineModel", "engineType", "engineCount",
        "engineCylinders", "enginePower", "engineDriveType", "engineFuelTankVolume",
        "waterTankTotalVolume", "waterTankCount", "displacement", "keelWeight", "maxPassengers",
        "totalSailArea", "createdAt", "updatedAt", "deletedAt")
  }
}
