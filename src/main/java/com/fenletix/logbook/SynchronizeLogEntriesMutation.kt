/*
 * Sends a GraphQL mutation with a list of log entry sync inputs and turns the server's reply into
 * typed log entries, using the Apollo runtime. The constructor's items feed the variables object,
 * whose marshaller writes them under "items". OperationRequestBodyComposer combines those
 * variables with the query document and operation id to build the request body. On the way back,
 * the parse overloads go through SimpleOperationResponseParser, which calls responseFieldMapper to
 * build Data, and Data reads one Result per list element. In each nested class, the
 * RESPONSE_FIELDS array is shared by reading and writing, so an index must mean the same field in
 * both places.
 */
package com.fenletix.logbook

import okio.Buffer
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.Light
import com.fenletix.logbook.type.LogEntrySync
import com.fenletix.logbook.type.LogEntryType
import com.fenletix.logbook.type.Weather
import okio.BufferedSource
import java.util.Date
import java.util.UUID
import kotlin.jvm.Transient

/**
 * The operation's value is just the items list, so two instances with equal items are equal and
 * yield the same variables and request body.
 */
data class SynchronizeLogEntriesMutation(
  val items: List<LogEntrySync>
) : Mutation<SynchronizeLogEntriesMutation.Data, SynchronizeLogEntriesMutation.Data, Operation.Variables> {
  /**
   * The field is kept out of Java serialization. Because it is declared in the body and not in the
   * constructor, it is also left out of the data class's equals, hashCode, toString and copy,
   * which depend on items alone.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key has to match the $items variable declared in QUERY_DOCUMENT. The list is returned as
    // is, with no conversion of its elements.
    override fun valueMap(): Map<String, Any?> = mapOf("items" to items)

    // Each LogEntrySync writes itself through its own marshaller, and list order is kept. An empty
    // items list is written as an empty array and not skipped.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeList("items") { listItemWriter ->
        items.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
      }
    }
  }

  /**
   * Wrapping the bytes in an okio Buffer lets every ByteString overload share the BufferedSource
   * parsing path below.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SynchronizeLogEntriesMutation.Data> =
          parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<SynchronizeLogEntriesMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Every other composeRequestBody overload ends here, and the whole operation is handed to the
   * composer so it can read the name, id, document and variables.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * The defaults are no automatic persisted-query mode and the full query document included in the
   * body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Uses the library's default scalar adapters, so the custom types ID, UUID and INSTANT are
   * handled however those defaults handle them.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this mapper with a reader positioned on the response's data object, and the
   * Data companion's invoke reads the result list from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Same as the overload above, using the default scalar adapters.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the raw and the wrapped type parameter of Mutation, so no wrapping is done and
   * null passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Non-null properties are fields the server must always send. Nullable ones may come back
   * missing or null. The __typename default only applies when a Result is built in code, because
   * parsing always passes the value read from the response.
   */
  data class Result(
    val __typename: String = "LogEntry",
    val id: String,
    val tripId: UUID,
    val timestamp: Date,
    val timestampOffset: Int,
    val latitude: Double,
    val longitude: Double,
    val compass: Double?,
    val declination: Double,
    val inclination: Double?,
    val drift: Double?,
    val cog: Double?,
    val log: Double?,
    val speed: Double?,
    val sog: Double?,
    val sailSpinnaker: Boolean?,
    val sailGenoa: Int?,
    val sailJib: Int?,
    val sailStay: Int?,
    val sailMain: Int?,
    val sailBack: Int?,
    val sailTop: Int?,
    val lights: List<Light?>?,
    val engine: Int?,
    val windDirection: Double?,
    val windStrength: Int?,
    val windSpeed: Double?,
    val sea: Int?,
    val waveHeight: Double?,
    val sky: Int?,
    val visibility: Int?,
    val barometer: Double?,
    val relativeHumidity: Int?,
    val rain: Int?,
    val airTemperature: Double?,
    val waterTemperature: Double?,
    val depth: Double?,
    val weather: Weather?,
    val firstMateId: UUID?,
    val helmId: UUID?,
    val narrative: String?,
    val comment: String,
    val type: LogEntryType,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Date?
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order. Custom-typed fields are cast to CustomTypeField
     * so the writer can look up the scalar adapter for ID, UUID or INSTANT. Enums are written as
     * their rawValue strings, mirroring how invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, tripId)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, timestamp)
      writer.writeInt(RESPONSE_FIELDS[4], timestampOffset)
      writer.writeDouble(RESPONSE_FIELDS[5], latitude)
      writer.writeDouble(RESPONSE_FIELDS[6], longitude)
      writer.writeDouble(RESPONSE_FIELDS[7], compass)
      writer.writeDouble(RESPONSE_FIELDS[8], declination)
      writer.writeDouble(RESPONSE_FIELDS[9], inclination)
      writer.writeDouble(RESPONSE_FIELDS[10], drift)
      writer.writeDouble(RESPONSE_FIELDS[11], cog)
      writer.writeDouble(RESPONSE_FIELDS[12], log)
      writer.writeDouble(RESPONSE_FIELDS[13], speed)
      writer.writeDouble(RESPONSE_FIELDS[14], sog)
      writer.writeBoolean(RESPONSE_FIELDS[15], sailSpinnaker)
      writer.writeInt(RESPONSE_FIELDS[16], sailGenoa)
      writer.writeInt(RESPONSE_FIELDS[17], sailJib)
      writer.writeInt(RESPONSE_FIELDS[18], sailStay)
      writer.writeInt(RESPONSE_FIELDS[19], sailMain)
      writer.writeInt(RESPONSE_FIELDS[20], sailBack)
      writer.writeInt(RESPONSE_FIELDS[21], sailTop)
      // A null lights list is written as null. A null element inside the list is written as a null
      // string rather than being dropped, so positions are kept.
      writer.writeList(RESPONSE_FIELDS[22], lights) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeString(item?.rawValue)
        }
      }
      writer.writeInt(RESPONSE_FIELDS[23], engine)
      writer.writeDouble(RESPONSE_FIELDS[24], windDirection)
      writer.writeInt(RESPONSE_FIELDS[25], windStrength)
      writer.writeDouble(RESPONSE_FIELDS[26], windSpeed)
      writer.writeInt(RESPONSE_FIELDS[27], sea)
      writer.writeDouble(RESPONSE_FIELDS[28], waveHeight)
      writer.writeInt(RESPONSE_FIELDS[29], sky)
      writer.writeInt(RESPONSE_FIELDS[30], visibility)
      writer.writeDouble(RESPONSE_FIELDS[31], barometer)
      writer.writeInt(RESPONSE_FIELDS[32], relativeHumidity)
      writer.writeInt(RESPONSE_FIELDS[33], rain)
      writer.writeDouble(RESPONSE_FIELDS[34], airTemperature)
      writer.writeDouble(RESPONSE_FIELDS[35], waterTemperature)
      writer.writeDouble(RESPONSE_FIELDS[36], depth)
      // The safe call sends null when weather is absent. The non-null type below needs no safe
      // call.
      writer.writeString(RESPONSE_FIELDS[37], weather?.rawValue)
      writer.writeCustom(RESPONSE_FIELDS[38] as ResponseField.CustomTypeField, firstMateId)
      writer.writeCustom(RESPONSE_FIELDS[39] as ResponseField.CustomTypeField, helmId)
      writer.writeString(RESPONSE_FIELDS[40], narrative)
      writer.writeString(RESPONSE_FIELDS[41], comment)
      writer.writeString(RESPONSE_FIELDS[42], type.rawValue)
      writer.writeCustom(RESPONSE_FIELDS[43] as ResponseField.CustomTypeField, createdAt)
      writer.writeCustom(RESPONSE_FIELDS[44] as ResponseField.CustomTypeField, updatedAt)
      writer.writeCustom(RESPONSE_FIELDS[45] as ResponseField.CustomTypeField, deletedAt)
    }

    /**
     * Holds the field table along with the reader and mapper that build a Result from one object
     * in the response list.
     */
    companion object {
      /**
       * The fourth argument of each entry is the optional flag: true marks a field the schema
       * allows to be null. The entries follow the selection order in QUERY_DOCUMENT, and both
       * marshaller and invoke read them by index, so adding a field means changing all three
       * together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null),
        ResponseField.forCustomType("tripId", "tripId", null, false, CustomType.UUID as ScalarType, null),
        ResponseField.forCustomType("timestamp", "timestamp", null, false, CustomType.INSTANT as ScalarType,
            null),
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
        ResponseField.forCustomType("firstMateId", "firstMateId", null, true,
            CustomType.UUID as ScalarType, null),
        ResponseField.forCustomType("helmId", "helmId", null, true, CustomType.UUID as ScalarType, null),
        ResponseField.forString("narrative", "narrative", null, true, null),
        ResponseField.forString("comment", "comment", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT as ScalarType,
            null),
        ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT as ScalarType,
            null),
        ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT as ScalarType,
            null)
      )

      /**
       * All 46 fields are read first, and the object is built afterwards. Each required field is
       * unwrapped with !!, so a null or missing required value throws a NullPointerException and
       * the whole parse fails. For example, a response with "comment": null fails at comment!!
       * even if every other field is present.
       */
      operator fun invoke(reader: ResponseReader): Result = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val tripId = readCustomType<UUID>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val timestamp = readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        val timestampOffset = readInt(RESPONSE_FIELDS[4])
        val latitude = readDouble(RESPONSE_FIELDS[5])
        val longitude = readDouble(RESPONSE_FIELDS[6])
        val compass = readDouble(RESPONSE_FIELDS[7])
        val declination = readDouble(RESPONSE_FIELDS[8])
        val inclination = readDouble(RESPONSE_FIELDS[9])
        val drift = readDouble(RESPONSE_FIELDS[10])
        val cog = readDouble(RESPONSE_FIELDS[11])
        val log = readDouble(RESPONSE_FIELDS[12])
        val speed = readDouble(RESPONSE_FIELDS[13])
        val sog = readDouble(RESPONSE_FIELDS[14])
        val sailSpinnaker = readBoolean(RESPONSE_FIELDS[15])
        val sailGenoa = readInt(RESPONSE_FIELDS[16])
        val sailJib = readInt(RESPONSE_FIELDS[17])
        val sailStay = readInt(RESPONSE_FIELDS[18])
        val sailMain = readInt(RESPONSE_FIELDS[19])
        val sailBack = readInt(RESPONSE_FIELDS[20])
        val sailTop = readInt(RESPONSE_FIELDS[21])
        // Each element is read as a string and converted with Light.safeValueOf. A null list stays
        // null.
        val lights = readList<Light>(RESPONSE_FIELDS[22]) { itemReader ->
          itemReader.readString().let { Light.safeValueOf(it) }
        }
        val engine = readInt(RESPONSE_FIELDS[23])
        val windDirection = readDouble(RESPONSE_FIELDS[24])
        val windStrength = readInt(RESPONSE_FIELDS[25])
        val windSpeed = readDouble(RESPONSE_FIELDS[26])
        val sea = readInt(RESPONSE_FIELDS[27])
        val waveHeight = readDouble(RESPONSE_FIELDS[28])
        val sky = readInt(RESPONSE_FIELDS[29])
        val visibility = readInt(RESPONSE_FIELDS[30])
        val barometer = readDouble(RESPONSE_FIELDS[31])
        val relativeHumidity = readInt(RESPONSE_FIELDS[32])
        val rain = readInt(RESPONSE_FIELDS[33])
        val airTemperature = readDouble(RESPONSE_FIELDS[34])
        val waterTemperature = readDouble(RESPONSE_FIELDS[35])
        val depth = readDouble(RESPONSE_FIELDS[36])
        // The safe call skips conversion when the server sends no weather, leaving the property
        // null.
        val weather = readString(RESPONSE_FIELDS[37])?.let{ Weather.safeValueOf(it) }
        val firstMateId = readCustomType<UUID>(RESPONSE_FIELDS[38] as ResponseField.CustomTypeField)
        val helmId = readCustomType<UUID>(RESPONSE_FIELDS[39] as ResponseField.CustomTypeField)
        val narrative = readString(RESPONSE_FIELDS[40])
        val comment = readString(RESPONSE_FIELDS[41])
        // Here the !! comes before safeValueOf, so a missing type throws during reading, before
        // any later fields are read. For the other required fields, the check only happens in the
        // constructor call below.
        val type = LogEntryType.safeValueOf(readString(RESPONSE_FIELDS[42])!!)
        val createdAt = readCustomType<Date>(RESPONSE_FIELDS[43] as ResponseField.CustomTypeField)
        val updatedAt = readCustomType<Date>(RESPONSE_FIELDS[44] as ResponseField.CustomTypeField)
        val deletedAt = readCustomType<Date>(RESPONSE_FIELDS[45] as ResponseField.CustomTypeField)
        Result(
          __typename = __typename!!,
          id = id!!,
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
          type = type,
          createdAt = createdAt!!,
          updatedAt = updatedAt!!,
          deletedAt = deletedAt
        )
      }

      /**
       * Wraps invoke so a Result can be read wherever the runtime expects a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Root of the response. The result list holds one possibly-null entry per element the server
   * returned for synchronizeLogEntries.
   */
  data class Data(
    val result: List<Result?>
  ) : Operation.Data {
    /**
     * Writes the list back out under the alias "result", with each non-null entry delegating to
     * Result.marshaller and null entries written as null objects.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], result) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The response name "result" is the alias and "synchronizeLogEntries" is the schema field.
       * The arguments map ties the field's items argument to the operation variable of the same
       * name, matching the call in QUERY_DOCUMENT. The false flag marks the list as required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("result", "synchronizeLogEntries", mapOf("items" to mapOf("kind" to
            "Variable", "variableName" to "items")), false, null)
      )

      /**
       * Each list element is read as an object and passed to Result's companion invoke. The list
       * itself is unwrapped with !!, so a response without result throws, while null elements
       * inside it stay null.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val result = readList<Result>(RESPONSE_FIELDS[0]) { itemReader ->
          itemReader.readObject<Result> { objectReader ->
            Result(objectReader)
          }
        }
        Data(
          result = result!!
        )
      }

      /**
       * Mapper that the runtime can use to read Data from a response object.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId() and available to the request composer along with the document. It
     * is a fixed string, so it is not derived from the text below at runtime.
     */
    const val OPERATION_ID: String =
        "dc0c300be8b673df66f521c979fef463cf252e756a96b7cb6b35bd5a2eb12d4d"

    /**
     * In a Kotlin raw string, ${'$'} yields a literal dollar sign, because a bare $items would
     * start a string template. trimMargin strips everything up to and including each line's
     * leading "|", and the result is then passed through the library's minifier.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation SynchronizeLogEntries(${'$'}items: [LogEntrySync!]!) {
          |  result: synchronizeLogEntries(items: ${'$'}items) {
          |    __typename
          |    id
          |    tripId
          |    timestamp
          |    timestampOffset
          |    latitude
          |    longitude
          |    compass
          |    declination
          |    inclination
          |    drift
          |    cog
          |    log
          |    speed
          |    sog
          |    sailSpinnaker
          |    sailGenoa
          |    sailJib
          |    sailStay
          |    sailMain
          |    sailBack
          |    sailTop
          |    lights
          |    engine
          |    windDirection
          |    windStrength
          |    windSpeed
          |    sea
          |    waveHeight
          |    sky
          |    visibility
          |    barometer
          |    relativeHumidity
          |    rain
          |    airTemperature
          |    waterTemperature
          |    depth
          |    weather
          |    firstMateId
          |    helmId
          |    narrative
          |    comment
          |    type
          |    createdAt
          |    updatedAt
          |    deletedAt
          |  }
          |}
          """.trimMargin()
        )

    /**
     * Must match the operation name declared in QUERY_DOCUMENT. Returned by name().
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SynchronizeLogEntries"
    }
  }
}
