/*
 * Describes one GraphQL query to the Apollo runtime and maps its JSON answer onto Kotlin objects.
 * The query object hands Apollo the minified text, the variables, the name and the operation id
 * for the request; on the way back SimpleOperationResponseParser walks the body with Data's
 * mapper, which reads Result, then each Node, then AsLogEntry for nodes whose typename is
 * LogEntry. Each class keeps its own RESPONSE_FIELDS array, and its invoke and marshaller address
 * the same entries by index, so the array order is a contract inside that class. The marshallers
 * run the other way and write parsed objects back out field by field.
 */
package com.fenletix.logbook

import okio.Buffer
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.Light
import com.fenletix.logbook.type.LogEntryType
import com.fenletix.logbook.type.Weather
import java.io.IOException
import java.util.Date
import java.util.UUID
import okio.BufferedSource

/**
 * Query for entries of type LogEntry changed after since, paged by skip and limit, with Data as
 * both the raw and the wrapped result.
 */
data class FetchNewLogEntriesQuery(val since: Date, val skip: Int, val limit: Int) : Query<FetchNewLogEntriesQuery.Data, FetchNewLogEntriesQuery.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization; it captures this instance and is rebuilt from since, skip and
   * limit.
   */
  @Transient
  private val variables : Operation.Variables = object : Operation.Variables() {
    // The keys must match the $since, $skip and $limit names declared in QUERY_DOCUMENT, or the
    // server sees unbound variables.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // mutableMapOf keeps insertion order, so the map lists since, skip and limit as the query
      // declares them; for example FetchNewLogEntriesQuery(date, 0, 50) maps since to date, skip
      // to 0 and limit to 50.
      this["since"] = this@FetchNewLogEntriesQuery.since
      // skip and limit pass unchanged: the query sets no bounds of its own on them.
      this["skip"] = this@FetchNewLogEntriesQuery.skip
      this["limit"] = this@FetchNewLogEntriesQuery.limit
    }

    // since goes out through the INSTANT custom scalar, so an adapter for INSTANT must be able to
    // serialize a Date.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("since", CustomType.INSTANT, this@FetchNewLogEntriesQuery.since)
      // skip and limit are plain Ints and are written without any scalar adapter, unlike since.
      writer.writeInt("skip", this@FetchNewLogEntriesQuery.skip)
      writer.writeInt("limit", this@FetchNewLogEntriesQuery.limit)
    }
  }

  /**
   * An okio Buffer is a BufferedSource, so the bytes end up in the same
   * SimpleOperationResponseParser call as every other overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<FetchNewLogEntriesQuery.Data> =
          parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Adds the DEFAULT adapters to the ByteString path; every parse overload finally reaches
   * parse(source, adapters).
   */
  override fun parse(byteString: ByteString): Response<FetchNewLogEntriesQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Hands this operation and both flags to Apollo's composer, which builds the body from the
   * overrides in this class.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Fixed flags: no automatic persisted queries, and the full query text in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Ends in the overload above with the DEFAULT adapters.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Returns the compact minified form, so the readable text in the companion is never what is
   * sent.
   */
  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * Always the one Variables object made with this instance; its map and marshaller read since,
   * skip and limit when called. It plays no part in equals or hashCode, which the data class bases
   * on those three values only.
   */
  override fun variables(): Operation.Variables {
    return variables
  }

  /**
   * Apollo sends this name as the operation name next to the query text.
   */
  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // Same mapping as Data.Mapper(); both end in Data.invoke.
    return ResponseFieldMapper { Data(it) }
  }

  /**
   * Uses the caller's adapters for the custom scalars INSTANT, UUID and ID when decoding the body.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // The parser builds the tree through responseFieldMapper, so the invoke functions below decide
    // what is required; a null where one of them uses !! throws and ends the parse.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT, so only custom scalars covered there decode in this
   * overload.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  override fun operationId(): String {
    return OPERATION_ID
  }

  /**
   * Data is also the wrapped type, so there is nothing to unwrap.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  /**
   * result is null when the server returns null for fetchNew, since its field is declared
   * nullable.
   */
  data class Data(val result: Result?) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller {
      // For a null result the marshaller passed is null, and the field is written as null.
      return ResponseFieldMarshaller {
        writer ->
        writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
      }
    }

    /**
     * Data reads a single field, so its array has only index 0.
     */
    companion object {
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { invoke(it) }
      }

      /**
       * Response key "result" is the alias for fetchNew; each argument refers to an operation
       * variable by name, while type is the fixed LogEntry value.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forObject("result", "fetchNew", mapOf<String, Any>("type" to "LogEntry", "since" to mapOf<String, Any>("kind" to "Variable", "variableName" to "since"), "skip" to mapOf<String, Any>("kind" to "Variable", "variableName" to "skip"), "limit" to mapOf<String, Any>("kind" to "Variable", "variableName" to "limit")), true, null))

      /**
       * readObject calls the lambda only for a present object, with a reader scoped to that
       * object.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(reader.readObject<Result>(RESPONSE_FIELDS[0]) { objectReader -> Result(objectReader) })
      }
    }
  }

  /**
   * One page of nodes plus the total match count, which lets callers decide whether to raise skip
   * and fetch again.
   */
  data class Result(val __typename: String = "SimpleConnection", val nodes: List<Node>, val totalCount: Int) {
    /**
     * Writes through the same indexes invoke reads, so a Result written back keeps the keys it was
     * read from.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // nodes is non-null, so the null check inside the callback only guards the writer's own
        // contract.
        writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
          value?.forEach { item ->
            listItemWriter.writeObject(item.marshaller())
          }
        }
        // totalCount is required in invoke, so a page without it fails to parse instead of
        // reporting zero.
        writer.writeInt(RESPONSE_FIELDS[2], totalCount)
      }
    }

    /**
     * All three entries are required, which is why invoke uses !! on each of them.
     */
    companion object {
      fun Mapper(): ResponseFieldMapper<Result> {
        return ResponseFieldMapper { invoke(it) }
      }

      /**
       * Order here fixes the indexes used by invoke and marshaller: 0 __typename, 1 nodes, 2
       * totalCount.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null),
          ResponseField.forInt("totalCount", "totalCount", null, false, null))

      /**
       * nodes must be a non-null list of non-null objects: the !! and map { it!! } throw on a null
       * list or element, e.g. nodes: [null], and turn List<Node?> into List<Node>.
       */
      operator fun invoke(reader: ResponseReader): Result {
        // Arguments are positional and follow the declaration order of Result, not the wire order.
        return Result(reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readList<Node>(RESPONSE_FIELDS[1]) { itemReader ->
              itemReader.readObject<Node> { objectReader -> Node(objectReader) }
            }!!.map { it!! },
            reader.readInt(RESPONSE_FIELDS[2])!!)
      }
    }
  }

  /**
   * A node of any type; asLogEntry is filled only when __typename is LogEntry, while id and
   * deletedAt are read for every node.
   */
  data class Node(val __typename: String = "Node", val id: String, val deletedAt: Date?, val asLogEntry: AsLogEntry?) {
    /**
     * Writes __typename, id and deletedAt, then the fragment's own fields; a LogEntry node so
     * writes __typename, id and deletedAt a second time with equal values.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The casts only hold while index 1 and 2 stay custom-type fields; a reordered array
        // throws ClassCastException here.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        // deletedAt may be null, matching the optional flag of index 2.
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
        // A null fragment writes nothing, which is the case for nodes that are not LogEntry.
        writer.writeFragment(asLogEntry?.marshaller())
      }
    }

    /**
     * Node needs only four entries; the fields specific to LogEntry live in AsLogEntry's array
     * instead.
     */
    companion object {
      /**
       * The fragment entry reuses the __typename key and carries the type condition; reading it
       * yields null unless the typename is LogEntry.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
          ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("LogEntry")))))

      /**
       * __typename is read first, since the fragment condition at index 3 is checked against it.
       */
      operator fun invoke(reader: ResponseReader): Node {
        // Arguments are read left to right, so a missing id throws before the fragment is read;
        // e.g. a node with typename Other, id 7 and no deletedAt becomes Node("Other", "7", null,
        // null).
        return Node(reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
            reader.readFragment<AsLogEntry>(RESPONSE_FIELDS[3]) { fragmentReader -> AsLogEntry(fragmentReader) })
      }

      fun Mapper(): ResponseFieldMapper<Node> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Common contract for the type-specific fragments of a node; AsLogEntry is the only one shown.
   */
  interface NodeNode {
    /**
     * Each fragment type brings its own marshaller, as AsLogEntry does for the writeFragment call
     * in Node.marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Holds __typename, id, deletedAt and every field the query selects on LogEntry. A property is
   * nullable exactly where its RESPONSE_FIELDS entry is optional, and that decides whether invoke
   * reads it with !!, so changing one means changing the other two as well; e.g. compass is
   * optional at index 8 and read without !!, declination is required at 9 and read with it.
   */
  @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
  data class AsLogEntry(val __typename: String = "LogEntry", val id: String, val deletedAt: Date?, val tripId: UUID, val timestamp: Date, val timestampOffset: Int, val latitude: Double, val longitude: Double, val compass: Double?, val declination: Double, val inclination: Double?, val drift: Double?, val cog: Double?, val log: Double?, val speed: Double?, val sog: Double?, val sailSpinnaker: Boolean?, val sailGenoa: Int?, val sailJib: Int?, val sailStay: Int?, val sailMain: Int?, val sailBack: Int?, val sailTop: Int?, val lights: List<Light>?, val engine: Int?, val windDirection: Double?, val windStrength: Int?, val windSpeed: Double?, val sea: Int?, val waveHeight: Double?, val sky: Int?, val visibility: Int?, val barometer: Double?, val relativeHumidity: Int?, val rain: Int?, val airTemperature: Double?, val waterTemperature: Double?, val depth: Double?, val weather: Weather?, val firstMateId: UUID?, val helmId: UUID?, val narrative: String?, val comment: String, val type: LogEntryType, val createdAt: Date, val updatedAt: Date) : NodeNode {
    /**
     * Writes all 46 entries, indexes 0 to 45, so the output has the same keys as the response.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // id and deletedAt repeat the Node fields because the fragment sees the same object.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, tripId)
        // timestamp is required and goes out through the INSTANT adapter, like createdAt and
        // updatedAt.
        writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, timestamp)
        // timestampOffset is a required Int and needs no adapter.
        writer.writeInt(RESPONSE_FIELDS[5], timestampOffset)
        // latitude and longitude are required; invoke reads both with !!, so a null coordinate
        // ends the parse.
        writer.writeDouble(RESPONSE_FIELDS[6], latitude)
        writer.writeDouble(RESPONSE_FIELDS[7], longitude)
        // From compass on, most values may be null; writeDouble and writeInt take nullable values
        // and write null for them.
        writer.writeDouble(RESPONSE_FIELDS[8], compass)
        // declination is required, unlike compass before it and inclination after it.
        writer.writeDouble(RESPONSE_FIELDS[9], declination)
        writer.writeDouble(RESPONSE_FIELDS[10], inclination)
        writer.writeDouble(RESPONSE_FIELDS[11], drift)
        writer.writeDouble(RESPONSE_FIELDS[12], cog)
        writer.writeDouble(RESPONSE_FIELDS[13], log)
        writer.writeDouble(RESPONSE_FIELDS[14], speed)
        writer.writeDouble(RESPONSE_FIELDS[15], sog)
        // sailSpinnaker is a nullable Boolean, so false and absent stay distinct.
        writer.writeBoolean(RESPONSE_FIELDS[16], sailSpinnaker)
        // The sail fields sailGenoa to sailTop are nullable Ints at indexes 17 to 22, each written
        // as null when unset.
        writer.writeInt(RESPONSE_FIELDS[17], sailGenoa)
        writer.writeInt(RESPONSE_FIELDS[18], sailJib)
        writer.writeInt(RESPONSE_FIELDS[19], sailStay)
        writer.writeInt(RESPONSE_FIELDS[20], sailMain)
        writer.writeInt(RESPONSE_FIELDS[21], sailBack)
        writer.writeInt(RESPONSE_FIELDS[22], sailTop)
        // Lights are written by their rawValue strings, the inverse of Light.safeValueOf on read.
        writer.writeList(RESPONSE_FIELDS[23], lights) { value, listItemWriter ->
          value?.forEach { item ->
            listItemWriter.writeString(item.rawValue)
          }
        }
        // engine at 24 follows the lights list; lists and scalars share one index space, so the
        // list entry counts like any other.
        writer.writeInt(RESPONSE_FIELDS[24], engine)
        writer.writeDouble(RESPONSE_FIELDS[25], windDirection)
        // windStrength is an Int between two doubles; each write method must match its entry's
        // type.
        writer.writeInt(RESPONSE_FIELDS[26], windStrength)
        writer.writeDouble(RESPONSE_FIELDS[27], windSpeed)
        writer.writeInt(RESPONSE_FIELDS[28], sea)
        writer.writeDouble(RESPONSE_FIELDS[29], waveHeight)
        writer.writeInt(RESPONSE_FIELDS[30], sky)
        writer.writeInt(RESPONSE_FIELDS[31], visibility)
        writer.writeDouble(RESPONSE_FIELDS[32], barometer)
        writer.writeInt(RESPONSE_FIELDS[33], relativeHumidity)
        writer.writeInt(RESPONSE_FIELDS[34], rain)
        writer.writeDouble(RESPONSE_FIELDS[35], airTemperature)
        writer.writeDouble(RESPONSE_FIELDS[36], waterTemperature)
        // depth at 37 ends the run of measured values before the enum, UUID and text fields.
        writer.writeDouble(RESPONSE_FIELDS[37], depth)
        // A null weather is written as null rather than a string.
        writer.writeString(RESPONSE_FIELDS[38], weather?.rawValue)
        // firstMateId and helmId use the UUID adapter like tripId but may be null.
        writer.writeCustom(RESPONSE_FIELDS[39] as ResponseField.CustomTypeField, firstMateId)
        writer.writeCustom(RESPONSE_FIELDS[40] as ResponseField.CustomTypeField, helmId)
        // narrative may be null, while comment at index 42 is required.
        writer.writeString(RESPONSE_FIELDS[41], narrative)
        writer.writeString(RESPONSE_FIELDS[42], comment)
        // type is non-null, so rawValue is always written.
        writer.writeString(RESPONSE_FIELDS[43], type.rawValue)
        // createdAt and updatedAt close the array at 44 and 45; both are required, so a missing
        // one ends the parse.
        writer.writeCustom(RESPONSE_FIELDS[44] as ResponseField.CustomTypeField, createdAt)
        writer.writeCustom(RESPONSE_FIELDS[45] as ResponseField.CustomTypeField, updatedAt)
      }
    }

    companion object {
      /**
       * Each index here is used by both invoke and marshaller; inserting a field means shifting
       * every later index in both places and the casts for custom types.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
          ResponseField.forCustomType("tripId", "tripId", null, false, CustomType.UUID, null),
          ResponseField.forCustomType("timestamp", "timestamp", null, false, CustomType.INSTANT, null),
          ResponseField.forInt("timestampOffset", "timestampOffset", null, false, null),
          ResponseField.forDouble("latitude", "latitude", null, false, null),
          ResponseField.forDouble("longitude", "longitude", null, false, null),
          ResponseField.forDouble("compass", "compass", null, true, null),
          ResponseField.forDouble("declination", "declination", null, false, null),
          ResponseField.forDouble("inclination", "inclination", null, true, null),
          ResponseField.forDouble("drift", "drift", null, true, null),
          ResponseField.forDouble("cog", "cog", null, true, null),
          ResponseField.forDouble("log", "log", null, true, null),
          ResponseField.forDouble("speed", "speed", null, true, null),
          ResponseField.forDouble("sog", "sog", null, true, null),
          ResponseField.forBoolean("sailSpinnaker", "sailSpinnaker", null, true, null),
          ResponseField.forInt("sailGenoa", "sailGenoa", null, true, null),
          ResponseField.forInt("sailJib", "sailJib", null, true, null),
          ResponseField.forInt("sailStay", "sailStay", null, true, null),
          ResponseField.forInt("sailMain", "sailMain", null, true, null),
          ResponseField.forInt("sailBack", "sailBack", null, true, null),
          ResponseField.forInt("sailTop", "sailTop", null, true, null),
          ResponseField.forList("lights", "lights", null, true, null),
          ResponseField.forInt("engine", "engine", null, true, null),
          ResponseField.forDouble("windDirection", "windDirection", null, true, null),
          ResponseField.forInt("windStrength", "windStrength", null, true, null),
          ResponseField.forDouble("windSpeed", "windSpeed", null, true, null),
          ResponseField.forInt("sea", "sea", null, true, null),
          ResponseField.forDouble("waveHeight", "waveHeight", null, true, null),
          ResponseField.forInt("sky", "sky", null, true, null),
          ResponseField.forInt("visibility", "visibility", null, true, null),
          ResponseField.forDouble("barometer", "barometer", null, true, null),
          ResponseField.forInt("relativeHumidity", "relativeHumidity", null, true, null),
          ResponseField.forInt("rain", "rain", null, true, null),
          ResponseField.forDouble("airTemperature", "airTemperature", null, true, null),
          ResponseField.forDouble("waterTemperature", "waterTemperature", null, true, null),
          ResponseField.forDouble("depth", "depth", null, true, null),
          ResponseField.forEnum("weather", "weather", null, true, null),
          ResponseField.forCustomType("firstMateId", "firstMateId", null, true, CustomType.UUID, null),
          ResponseField.forCustomType("helmId", "helmId", null, true, CustomType.UUID, null),
          ResponseField.forString("narrative", "narrative", null, true, null),
          ResponseField.forString("comment", "comment", null, false, null),
          ResponseField.forEnum("type", "type", null, false, null),
          ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
          ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null))

      /**
       * Required entries are read with !!: __typename, id, tripId, timestamp, timestampOffset,
       * latitude, longitude, declination, comment, type, createdAt and updatedAt. lights may be
       * absent, but once present every element is asserted non-null after Light.safeValueOf;
       * weather is converted only when its string is present, while type is converted
       * unconditionally.
       */
      operator fun invoke(reader: ResponseReader): AsLogEntry {
        // Arguments go in constructor order, which matches RESPONSE_FIELDS order one for one.
        return AsLogEntry(reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
            reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
            reader.readCustomType<Date>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!,
            reader.readInt(RESPONSE_FIELDS[5])!!,
            reader.readDouble(RESPONSE_FIELDS[6])!!,
            reader.readDouble(RESPONSE_FIELDS[7])!!,
            reader.readDouble(RESPONSE_FIELDS[8]),
            reader.readDouble(RESPONSE_FIELDS[9])!!,
            reader.readDouble(RESPONSE_FIELDS[10]),
            reader.readDouble(RESPONSE_FIELDS[11]),
            reader.readDouble(RESPONSE_FIELDS[12]),
            reader.readDouble(RESPONSE_FIELDS[13]),
            reader.readDouble(RESPONSE_FIELDS[14]),
            reader.readDouble(RESPONSE_FIELDS[15]),
            reader.readBoolean(RESPONSE_FIELDS[16]),
            reader.readInt(RESPONSE_FIELDS[17]),
            reader.readInt(RESPONSE_FIELDS[18]),
            reader.readInt(RESPONSE_FIELDS[19]),
            reader.readInt(RESPONSE_FIELDS[20]),
            reader.readInt(RESPONSE_FIELDS[21]),
            reader.readInt(RESPONSE_FIELDS[22]),
            reader.readList<Light>(RESPONSE_FIELDS[23]) { itemReader -> Light.safeValueOf(itemReader.readString()) }?.map { it!! },
            reader.readInt(RESPONSE_FIELDS[24]),
            reader.readDouble(RESPONSE_FIELDS[25]),
            reader.readInt(RESPONSE_FIELDS[26]),
            reader.readDouble(RESPONSE_FIELDS[27]),
            reader.readInt(RESPONSE_FIELDS[28]),
            reader.readDouble(RESPONSE_FIELDS[29]),
            reader.readInt(RESPONSE_FIELDS[30]),
            reader.readInt(RESPONSE_FIELDS[31]),
            reader.readDouble(RESPONSE_FIELDS[32]),
            reader.readInt(RESPONSE_FIELDS[33]),
            reader.readInt(RESPONSE_FIELDS[34]),
            reader.readDouble(RESPONSE_FIELDS[35]),
            reader.readDouble(RESPONSE_FIELDS[36]),
            reader.readDouble(RESPONSE_FIELDS[37]),
            reader.readString(RESPONSE_FIELDS[38])?.let { Weather.safeValueOf(it) },
            reader.readCustomType<UUID>(RESPONSE_FIELDS[39] as ResponseField.CustomTypeField),
            reader.readCustomType<UUID>(RESPONSE_FIELDS[40] as ResponseField.CustomTypeField),
            reader.readString(RESPONSE_FIELDS[41]),
            reader.readString(RESPONSE_FIELDS[42])!!,
            LogEntryType.safeValueOf(reader.readString(RESPONSE_FIELDS[43])!!),
            reader.readCustomType<Date>(RESPONSE_FIELDS[44] as ResponseField.CustomTypeField)!!,
            reader.readCustomType<Date>(RESPONSE_FIELDS[45] as ResponseField.CustomTypeField)!!)
      }

      /**
       * Wraps invoke as a ResponseFieldMapper, like the Mapper functions of Data, Result and Node.
       */
      fun Mapper(): ResponseFieldMapper<AsLogEntry> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Holds what every instance shares: the query text, its operation id and its name. Only since,
   * skip and limit vary, and they travel as variables rather than inside the text, so one text
   * serves every page.
   */
  companion object {
    /**
     * Minified once when the companion is initialized; the variable and field names here must stay
     * in step with valueMap and every RESPONSE_FIELDS array.
     */
    val QUERY_DOCUMENT : String = QueryDocumentMinifier.minify(
          "query FetchNewLogEntries(\$since: Instant!, \$skip: Int!, \$limit: Int!) {\n"
          + "  result: fetchNew(type: LogEntry, since: \$since, skip: \$skip, limit: \$limit) {\n"
          + "    __typename\n"
          + "    nodes {\n"
          + "      __typename\n"
          + "      id\n"
          + "      ... on LogEntry {\n"
          + "        tripId\n"
          + "        timestamp\n"
          + "        timestampOffset\n"
          + "        latitude\n"
          + "        longitude\n"
          + "        compass\n"
          + "        declination\n"
          + "        inclination\n"
          + "        drift\n"
          + "        cog\n"
          + "        log\n"
          + "        speed\n"
          + "        sog\n"
          + "        sailSpinnaker\n"
          + "        sailGenoa\n"
          + "        sailJib\n"
          + "        sailStay\n"
          + "        sailMain\n"
          + "        sailBack\n"
          + "        sailTop\n"
          + "        lights\n"
          + "        engine\n"
          + "        windDirection\n"
          + "        windStrength\n"
          + "        windSpeed\n"
          + "        sea\n"
          + "        waveHeight\n"
          + "        sky\n"
          + "        visibility\n"
          + "        barometer\n"
          + "        relativeHumidity\n"
          + "        rain\n"
          + "        airTemperature\n"
          + "        waterTemperature\n"
          + "        depth\n"
          + "        weather\n"
          + "        firstMateId\n"
          + "        helmId\n"
          + "        narrative\n"
          + "        comment\n"
          + "        type\n"
          + "        createdAt\n"
          + "        updatedAt\n"
          + "      }\n"
          + "      deletedAt\n"
          + "    }\n"
          + "    totalCount\n"
          + "  }\n"
          + "}"
          )

    /**
     * Fixed operation identifier returned by operationId(); it belongs with this exact query text,
     * so both must change together.
     */
    @JvmField
    val OPERATION_ID : String = "14d2d3c2016d44de6669dfc748678c35f9ec82e6a886e69e0d37f38203093939"

    /**
     * Shared name returned by name() for every instance of this query.
     */
    val OPERATION_NAME : OperationName = object : OperationName {
      // Must equal the name after query in QUERY_DOCUMENT, since both identify the same operation.
      override fun name(): String = "FetchNewLogEntries"
    }
  }
}
