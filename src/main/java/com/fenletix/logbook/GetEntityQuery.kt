/*
 * Sends a GraphQL query that fetches one entity by type and ID, and turns the JSON reply into
 * typed Kotlin objects using the Apollo Android runtime API. GetEntityQuery holds the two
 * variables and gives the minified query text and those variables to Apollo's request composer. It
 * parses a reply through SimpleOperationResponseParser into Data, which reads the aliased result
 * object into Result. Result reads the shared fields and then asks the reader for each
 * type-conditioned fragment, so only the As* class whose GraphQL type matches __typename is
 * filled. Each node keeps a private RESPONSE_FIELDS array whose positions its reader and its
 * marshaller share.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.Gender
import com.fenletix.logbook.type.Light
import com.fenletix.logbook.type.LogEntryType
import com.fenletix.logbook.graphql.type.PoiIcon
import com.fenletix.logbook.type.TileServerType
import com.fenletix.logbook.type.Type
import com.fenletix.logbook.type.Weather
import com.fenletix.logbook.type.YachtType

import java.io.IOException
import java.util.Date
import java.util.UUID
import kotlin.jvm.Transient

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Suppresses lint and style inspections for the whole query class; it has no effect on the
 * generated bytecode or on how requests and replies are handled.
 */
@Suppress("KDocMissingDocumentation",
          "KDocMissingDocumentation",
          "RemoveExplicitTypeArguments",
          "RemoveRedundantQualifierName",
          "RemoveExplicitTypeArguments",
          "Destructure",
          "ClassName",
          "LocalVariableName",
          "LocalVariableName",
          "LocalVariableName",
          "LocalVariableName",
          "RemoveRedundantQualifierName")
/**
 * A query instance is immutable input: type selects which kind of entity the server's get field
 * looks up, and id is the key. The variables object reads both whenever it is asked. As a data
 * class, two queries with the same type and id compare and hash equal; the variables field is not
 * a constructor property, so it takes no part in equals, hashCode or toString.
 */
data class GetEntityQuery(val type: Type, val id: String) : Query<GetEntityQuery.Data, GetEntityQuery.Data, Operation.Variables> {
    /**
     * Returns the same minified text on every call; it is computed once in the companion object,
     * so no whitespace handling runs per request.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /** Query arguments passed to the server. */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh mutable map on each call, holding the Type enum object itself (not its
        // raw string) under "type" and the id string under "id". The keys must match the $type and
        // $id names declared in QUERY_DOCUMENT and referenced by the field arguments in Data.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["type"] = this@GetEntityQuery.type
            this["id"] = this@GetEntityQuery.id
        }

        // Serialises the variables for the request body; type goes out as its rawValue string, so
        // the server receives the enum's wire name rather than the Kotlin constant.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("type", this@GetEntityQuery.type.rawValue)
            // id is written as the ID custom scalar, so the adapter registered for CustomType.ID
            // in the ScalarTypeAdapters passed to composeRequestBody decides how the string is
            // encoded.
            writer.writeCustom("id", CustomType.ID, this@GetEntityQuery.id)
        }
    }

    /**
     * Returns the single object created at construction, so repeated calls share one instance; its
     * backing field is marked transient for JVM serialization.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Reports "GetEntity", the name declared after the query keyword in QUERY_DOCUMENT.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Apollo calls this mapper with a reader positioned on the data object of the reply; it builds
     * Data by reading the aliased result field, the same mapping that Data.Mapper() provides.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Main parse path: SimpleOperationResponseParser reads the JSON envelope from source, applies
     * responseFieldMapper to its data part and uses scalarTypeAdapters to turn custom scalars such
     * as ID, INSTANT and UUID into Kotlin values. An IOException is thrown when the source cannot
     * be read.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Delegates with ScalarTypeAdapters.DEFAULT; whether the ID, INSTANT, UUID and LOCALDATE
     * fields then decode into the String, Date and UUID values the nodes expect depends on what
     * that default set handles.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> =
            parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Wraps the bytes in a fresh okio Buffer so the BufferedSource parser above is reused; the
     * whole payload is already in memory, so nothing streams.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Byte-string variant with the default scalar adapters; it passes through the two overloads
     * above in turn.
     */
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Builds the request body from this query, its variables and the options. With
     * autoPersistQueries set, the composer can identify the query by OPERATION_ID, and
     * withQueryDocument decides whether the QUERY_DOCUMENT text is included.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to no persisted-query handling with the full document included, so a body built by
     * this overload always carries the query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    /**
     * Same as above, with ScalarTypeAdapters.DEFAULT encoding the custom ID variable.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Exposes the fixed identifier stored in the companion object; it has to be replaced whenever
     * QUERY_DOCUMENT changes, or a server that matches queries by this ID would run a document
     * different from the one these parsers expect.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * The query's data type and wrapped type are both Data, so no conversion is needed and null
     * passes through as null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Common shape of the eight As* fragment classes, letting each emit its own fields; Result
     * calls marshaller() on each one that is non-null.
     */
    interface ResultNode {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Fields returned when the fetched entity is a Device. __typename defaults to "Device" for
     * objects built by hand, but invoke always passes the value read from the reply. id, createdAt
     * and updatedAt are required; deletedAt, userId and name may be null.
     */
    data class AsDevice(
        val __typename: String = "Device",
        val id: String,
        val deletedAt: Date?,
        val userId: UUID?,
        val name: String?,
        val createdAt: Date,
        val updatedAt: Date
    ) : ResultNode {
        /**
         * Writes fields at the same positions as RESPONSE_FIELDS; the casts to CustomTypeField
         * hold because those slots were built with forCustomType, and writeCustom lets the
         * writer's adapters encode Date and UUID values.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsDevice.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsDevice.id)
            // deletedAt may be null, and the null is handed to the writer as the field's value.
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@AsDevice.deletedAt)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@AsDevice.userId)
            writer.writeString(RESPONSE_FIELDS[4], this@AsDevice.name)
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@AsDevice.createdAt)
            writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@AsDevice.updatedAt)
        }

        companion object {
            /**
             * Field descriptors shared by invoke and marshaller by index: 0 __typename, 1 id, 2
             * deletedAt, 3 userId, 4 name, 5 createdAt, 6 updatedAt. The boolean argument marks
             * optional fields. Inserting or reordering an entry shifts every index used in both
             * methods, so both must be edited together.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                    ResponseField.forCustomType("userId", "userId", null, true, CustomType.UUID, null),
                    ResponseField.forString("name", "name", null, true, null),
                    ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                    ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
            )

            /**
             * Reads every field first and then asserts the required ones with !! while building,
             * so a null __typename, id, createdAt or updatedAt in the reply throws a
             * NullPointerException instead of producing a partial object.
             */
            operator fun invoke(reader: ResponseReader): AsDevice {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val userId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
                val name = reader.readString(RESPONSE_FIELDS[4])
                val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
                val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
                return AsDevice(
                        __typename = __typename!!,
                        id = id!!,
                        deletedAt = deletedAt,
                        userId = userId,
                        name = name,
                        createdAt = createdAt!!,
                        updatedAt = updatedAt!!
                )
            }

            /**
             * Wraps invoke as a ResponseFieldMapper, for code that wants a mapper object rather
             * than a direct call.
             */
            fun Mapper(): ResponseFieldMapper<AsDevice> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Fields returned when the entity is a LogEntry. Unlike the other nodes, __typename has no
     * default and createdAt and updatedAt are nullable. Besides __typename and id, the only
     * non-null values are timestampOffset, latitude, longitude and declination. lights is a
     * nullable list of nullable Light values, and weather and type are enums decoded from their
     * raw strings.
     */
    data class AsLogEntry(
        val __typename: String,
        @Suppress("KDocMissingDocumentation", "KDocMissingDocumentation", "RemoveExplicitTypeArguments", "RemoveRedundantQualifierName", "RemoveExplicitTypeArguments", "Destructure", "ClassName", "LocalVariableName", "LocalVariableName", "LocalVariableName", "LocalVariableName", "RemoveRedundantQualifierName")
        val id: String,
        val deletedAt: Date?,
        val userId: UUID?,
        val tripId: UUID?,
        val timestamp: Date?,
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
        val comment: String?,
        val type: LogEntryType?,
        val createdAt: Date?,
        val updatedAt: Date?
    ) : ResultNode {
        // Mirrors RESPONSE_FIELDS index for index. Slots 1 to 5, 40, 41, 45 and 46 are custom
        // scalars and go through writeCustom, enums are written back as rawValue strings, and
        // nullable numbers and booleans are passed straight to writeInt, writeDouble or
        // writeBoolean.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsLogEntry.__typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsLogEntry.id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@AsLogEntry.deletedAt)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@AsLogEntry.userId)
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@AsLogEntry.tripId)
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@AsLogEntry.timestamp)
            // timestampOffset, latitude, longitude and declination are non-null properties, so
            // these writes never receive null.
            writer.writeInt(RESPONSE_FIELDS[6], this@AsLogEntry.timestampOffset)
            writer.writeDouble(RESPONSE_FIELDS[7], this@AsLogEntry.latitude)
            writer.writeDouble(RESPONSE_FIELDS[8], this@AsLogEntry.longitude)
            writer.writeDouble(RESPONSE_FIELDS[9], this@AsLogEntry.compass)
            writer.writeDouble(RESPONSE_FIELDS[10], this@AsLogEntry.declination)
            writer.writeDouble(RESPONSE_FIELDS[11], this@AsLogEntry.inclination)
            writer.writeDouble(RESPONSE_FIELDS[12], this@AsLogEntry.drift)
            writer.writeDouble(RESPONSE_FIELDS[13], this@AsLogEntry.cog)
            writer.writeDouble(RESPONSE_FIELDS[14], this@AsLogEntry.log)
            writer.writeDouble(RESPONSE_FIELDS[15], this@AsLogEntry.speed)
            writer.writeDouble(RESPONSE_FIELDS[16], this@AsLogEntry.sog)
            writer.writeBoolean(RESPONSE_FIELDS[17], this@AsLogEntry.sailSpinnaker)
            writer.writeInt(RESPONSE_FIELDS[18], this@AsLogEntry.sailGenoa)
            writer.writeInt(RESPONSE_FIELDS[19], this@AsLogEntry.sailJib)
            writer.writeInt(RESPONSE_FIELDS[20], this@AsLogEntry.sailStay)
            writer.writeInt(RESPONSE_FIELDS[21], this@AsLogEntry.sailMain)
            writer.writeInt(RESPONSE_FIELDS[22], this@AsLogEntry.sailBack)
            writer.writeInt(RESPONSE_FIELDS[23], this@AsLogEntry.sailTop)
            // Writes each Light as its raw string, keeping list order; a null element becomes a
            // null string, and the values?. guard writes no items when the list given to the
            // lambda is null. A list of two lights writes two strings.
            writer.writeList(RESPONSE_FIELDS[24], this@AsLogEntry.lights) { values, listItemWriter -> values?.forEach { listItemWriter.writeString(it?.rawValue) } }
            writer.writeInt(RESPONSE_FIELDS[25], this@AsLogEntry.engine)
            writer.writeDouble(RESPONSE_FIELDS[26], this@AsLogEntry.windDirection)
            writer.writeInt(RESPONSE_FIELDS[27], this@AsLogEntry.windStrength)
            writer.writeDouble(RESPONSE_FIELDS[28], this@AsLogEntry.windSpeed)
            writer.writeInt(RESPONSE_FIELDS[29], this@AsLogEntry.sea)
            writer.writeDouble(RESPONSE_FIELDS[30], this@AsLogEntry.waveHeight)
            writer.writeInt(RESPONSE_FIELDS[31], this@AsLogEntry.sky)
            writer.writeInt(RESPONSE_FIELDS[32], this@AsLogEntry.visibility)
            writer.writeDouble(RESPONSE_FIELDS[33], this@AsLogEntry.barometer)
            writer.writeInt(RESPONSE_FIELDS[34], this@AsLogEntry.relativeHumidity)
            writer.writeInt(RESPONSE_FIELDS[35], this@AsLogEntry.rain)
            writer.writeDouble(RESPONSE_FIELDS[36], this@AsLogEntry.airTemperature)
            writer.writeDouble(RESPONSE_FIELDS[37], this@AsLogEntry.waterTemperature)
            writer.writeDouble(RESPONSE_FIELDS[38], this@AsLogEntry.depth)
            // Enum fields go out as their raw string, or as null when unset, which is the form
            // invoke reads back with readString.
            writer.writeString(RESPONSE_FIELDS[39], this@AsLogEntry.weather?.rawValue)
            writer.writeCustom(RESPONSE_FIELDS[40] as ResponseField.CustomTypeField, this@AsLogEntry.firstMateId)
            writer.writeCustom(RESPONSE_FIELDS[41] as ResponseField.CustomTypeField, this@AsLogEntry.helmId)
            writer.writeString(RESPONSE_FIELDS[42], this@AsLogEntry.narrative)
            writer.writeString(RESPONSE_FIELDS[43], this@AsLogEntry.comment)
            writer.writeString(RESPONSE_FIELDS[44], this@AsLogEntry.type?.rawValue)
            writer.writeCustom(RESPONSE_FIELDS[45] as ResponseField.CustomTypeField, this@AsLogEntry.createdAt)
            writer.writeCustom(RESPONSE_FIELDS[46] as ResponseField.CustomTypeField, this@AsLogEntry.updatedAt)
        }

        // Inspection suppressions only; they do not change how the companion parses replies.
        @Suppress("KDocMissingDocumentation",
                  "KDocMissingDocumentation",
                  "RemoveExplicitTypeArguments",
                  "RemoveRedundantQualifierName",
                  "RemoveExplicitTypeArguments",
                  "Destructure",
                  "ClassName",
                  "LocalVariableName",
                  "LocalVariableName",
                  "LocalVariableName",
                  "LocalVariableName",
                  "RemoveRedundantQualifierName")
        companion object {
            /**
             * Descriptor table with 47 slots: 0-5 identity and timing, 6-16 position and
             * navigation numbers, 17-23 sail settings, 24 lights, 25-39 engine, wind, sea, sky and
             * weather readings, 40-44 crew ids, text and entry type, and 45-46 timestamps. lights
             * is declared with forList and weather and type with forEnum, which is why invoke
             * reads them as strings and maps them by hand.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                    ResponseField.forCustomType("userId", "userId", null, true, CustomType.UUID, null),
                    ResponseField.forCustomType("tripId", "tripId", null, true, CustomType.UUID, null),
                    ResponseField.forCustomType("timestamp", "timestamp", null, true, CustomType.INSTANT, null),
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
                    ResponseField.forString("comment", "comment", null, true, null),
                    ResponseField.forEnum("type", "type", null, true, null),
                    ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomType.INSTANT, null),
                    ResponseField.forCustomType("updatedAt", "updatedAt", null, true, CustomType.INSTANT, null)
            )

            /**
             * Reads in slot order and asserts required values at the moment they are read, so the
             * first missing required field, for example a null latitude, throws a
             * NullPointerException before any later field is read.
             */
            operator fun invoke(reader: ResponseReader): AsLogEntry {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val userId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
                val tripId = reader.readCustomType<UUID>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
                val timestamp = reader.readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
                val timestampOffset = reader.readInt(RESPONSE_FIELDS[6])!!
                val latitude = reader.readDouble(RESPONSE_FIELDS[7])!!
                val longitude = reader.readDouble(RESPONSE_FIELDS[8])!!
                val compass = reader.readDouble(RESPONSE_FIELDS[9])
                val declination = reader.readDouble(RESPONSE_FIELDS[10])!!
                val inclination = reader.readDouble(RESPONSE_FIELDS[11])
                val drift = reader.readDouble(RESPONSE_FIELDS[12])
                val cog = reader.readDouble(RESPONSE_FIELDS[13])
                val log = reader.readDouble(RESPONSE_FIELDS[14])
                val speed = reader.readDouble(RESPONSE_FIELDS[15])
                val sog = reader.readDouble(RESPONSE_FIELDS[16])
                val sailSpinnaker = reader.readBoolean(RESPONSE_FIELDS[17])
                val sailGenoa = reader.readInt(RESPONSE_FIELDS[18])
                val sailJib = reader.readInt(RESPONSE_FIELDS[19])
                val sailStay = reader.readInt(RESPONSE_FIELDS[20])
                val sailMain = reader.readInt(RESPONSE_FIELDS[21])
                val sailBack = reader.readInt(RESPONSE_FIELDS[22])
                val sailTop = reader.readInt(RESPONSE_FIELDS[23])
                // Each list item is read as a string and passed to Light.safeValueOf; the list
                // stays null when the field itself is null. What safeValueOf returns for a string
                // it does not recognise is decided by Light.
                val lights = reader.readList(RESPONSE_FIELDS[24]) { it.readString().let { Light.safeValueOf(it) } }
                val engine = reader.readInt(RESPONSE_FIELDS[25])
                val windDirection = reader.readDouble(RESPONSE_FIELDS[26])
                val windStrength = reader.readInt(RESPONSE_FIELDS[27])
                val windSpeed = reader.readDouble(RESPONSE_FIELDS[28])
                val sea = reader.readInt(RESPONSE_FIELDS[29])
                val waveHeight = reader.readDouble(RESPONSE_FIELDS[30])
                val sky = reader.readInt(RESPONSE_FIELDS[31])
                val visibility = reader.readInt(RESPONSE_FIELDS[32])
                val barometer = reader.readDouble(RESPONSE_FIELDS[33])
                val relativeHumidity = reader.readInt(RESPONSE_FIELDS[34])
                val rain = reader.readInt(RESPONSE_FIELDS[35])
                val airTemperature = reader.readDouble(RESPONSE_FIELDS[36])
                val waterTemperature = reader.readDouble(RESPONSE_FIELDS[37])
                val depth = reader.readDouble(RESPONSE_FIELDS[38])
                // safeValueOf runs only when a string is present, so a null weather stays null
                // instead of being passed to the enum lookup.
                val weather = reader.readString(RESPONSE_FIELDS[39])?.let { Weather.safeValueOf(it) }
                val firstMateId = reader.readCustomType<UUID>(RESPONSE_FIELDS[40] as ResponseField.CustomTypeField)
                val helmId = reader.readCustomType<UUID>(RESPONSE_FIELDS[41] as ResponseField.CustomTypeField)
                val narrative = reader.readString(RESPONSE_FIELDS[42])
                val comment = reader.readString(RESPONSE_FIELDS[43])
                // Same pattern for the entry's own type, a LogEntryType, which is unrelated to the
                // query's Type variable.
                val type = reader.readString(RESPONSE_FIELDS[44])?.let { LogEntryType.safeValueOf(it) }
                val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[45] as ResponseField.CustomTypeField)
                val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[46] as ResponseField.CustomTypeField)
                // Named arguments make this call independent of parameter order, so constructor
                // parameters can be reordered without touching invoke, unlike the positional calls
                // in Result and AsPointOfInterest.
                return AsLogEntry(
                    __typename = __typename,
                    id = id,
                    deletedAt = deletedAt,
                    userId = userId,
                    tripId = tripId,
                    timestamp = timestamp,
                    timestampOffset = timestampOffset,
                    latitude = latitude,
                    longitude = longitude,
                    compass = compass,
                    declination = declination,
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
                    comment = comment,
                    type = type,
                    createdAt = createdAt,
                    updatedAt = updatedAt
                )
            }
        }
    }

    /**
     * can be an exact type, or an interface or union type
     */
    data class Result(
        val __typename: String = "Node",
        val id: String,
        val deletedAt: Date?,
        val asDevice: AsDevice?,
        val asLogEntry: AsLogEntry?,
        val asMapOverlay: AsMapOverlay?,
        val asMapServer: AsMapServer?,
        val asPerson: AsPerson?,
        val asPointOfInterest: AsPointOfInterest?,
        val asTrip: AsTrip?,
        val asYacht: AsYacht?
    ) {
        /**
         * Writes the three shared fields, then hands every fragment marshaller to writeFragment.
         * For a Trip result only asTrip is non-null, so the other seven calls receive null and
         * only the Trip fields are added to the same object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // id is written as the ID custom scalar, the same encoding used for the query's id
                // variable.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
                writer.writeFragment(asDevice?.marshaller())
                writer.writeFragment(asLogEntry?.marshaller())
                writer.writeFragment(asMapOverlay?.marshaller())
                writer.writeFragment(asMapServer?.marshaller())
                writer.writeFragment(asPerson?.marshaller())
                writer.writeFragment(asPointOfInterest?.marshaller())
                writer.writeFragment(asTrip?.marshaller())
                writer.writeFragment(asYacht?.marshaller())
            }
        }

        companion object {
            /**
             * Slots 0-2 are the fields every entity shares. Slots 3-10 are fragment descriptors,
             * each keyed on __typename and carrying a type condition for one GraphQL type: 3
             * Device, 4 LogEntry, 5 MapOverlay, 6 MapServer, 7 Person, 8 PointOfInterest, 9 Trip,
             * 10 Yacht. A reply whose __typename is "Yacht" satisfies only slot 10.
             */
            private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Device")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("LogEntry")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MapOverlay")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("MapServer")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Person")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("PointOfInterest")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Trip")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Yacht"))))
            )

            /**
             * Builds Result positionally, so the argument order here must follow the constructor:
             * __typename, id, deletedAt, then the eight fragments from Device to Yacht. Each
             * readFragment yields an object only when its type condition matches __typename, so at
             * most one as* field is non-null. An unknown type leaves all eight null, while
             * __typename and id are still required.
             */
            operator fun invoke(reader: ResponseReader): Result {
                return Result(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    reader.readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as Date?,
                    reader.readFragment(RESPONSE_FIELDS[3], { reader -> AsDevice(reader) }) as AsDevice?,
                    reader.readFragment(RESPONSE_FIELDS[4], { reader -> AsLogEntry(reader) }) as AsLogEntry?,
                    reader.readFragment(RESPONSE_FIELDS[5], { reader -> AsMapOverlay(reader) }) as AsMapOverlay?,
                    reader.readFragment(RESPONSE_FIELDS[6], { reader -> AsMapServer(reader) }) as AsMapServer?,
                    reader.readFragment(RESPONSE_FIELDS[7], { reader -> AsPerson(reader) }) as AsPerson?,
                    reader.readFragment(RESPONSE_FIELDS[8], { reader -> AsPointOfInterest(reader) }) as AsPointOfInterest?,
                    reader.readFragment(RESPONSE_FIELDS[9], { reader -> AsTrip(reader) }) as AsTrip?,
                    reader.readFragment(RESPONSE_FIELDS[10], { reader -> AsYacht(reader) }) as AsYacht?
                )
            }

            /**
             * Reusable mapper wrapping invoke, for code that maps a Result on its own.
             */
            fun Mapper(): ResponseFieldMapper<Result> {
                return ResponseFieldMapper { reader -> Result(reader) }
            }
        }
    }

    /**
     * Root of the parsed reply; result is null when the server returns null for the get field,
     * which the nullable descriptor below permits.
     */
    data class Data(
        val result: Result?
    ) : Operation.Data {
        /**
         * Writes result back under its response name with writeObject; a null result gives a null
         * marshaller and therefore a null value.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller()) }
        }

        companion object {
            /**
             * One descriptor: "result" is the alias seen in the JSON and "get" the server field.
             * Its arguments point at the query variables by name ("type", "id") rather than
             * holding values, so they stay correct for any query instance.
             */
            private val RESPONSE_FIELDS: Array<com.apollographql.apollo.api.ResponseField> = arrayOf(
                ResponseField.forObject(
                    "result",
                    "get",
                    mapOf(
                        "type" to mapOf("kind" to "Variable", "variableName" to "type"),
                        "id" to mapOf("kind" to "Variable", "variableName" to "id")
                    ),
                    true,
                    null
                )
            )

            /**
             * readObject hands Result a reader scoped to the nested object, so the indexes in
             * Result refer to the inner JSON; a null result skips the reader lambda.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject(RESPONSE_FIELDS[0]) { reader -> Result(reader) }
                )
            }

            /**
             * Same mapping as the query's responseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader -> Data(reader) }
            }
        }
    }

    /**
     * Fields for a MapOverlay. south, west, north and east are four required doubles read as
     * separate values; the model itself applies no ordering check between them. userId and name
     * are required here, unlike in AsDevice.
     */
    data class AsMapOverlay(
            val __typename: String = "MapOverlay",
            val id: String,
            val deletedAt: Date?,
            val userId: UUID,
            val name: String,
            val south: Double,
            val west: Double,
            val north: Double,
            val east: Double,
            val createdAt: Date,
            val updatedAt: Date
    ) : ResultNode {
        /**
         * The return type is inferred as ResponseFieldMarshaller from the SAM constructor; the
         * writer emits the eleven slots in table order.
         */
        override fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
            writer.writeString(RESPONSE_FIELDS[4], name)
            writer.writeDouble(RESPONSE_FIELDS[5], south)
            writer.writeDouble(RESPONSE_FIELDS[6], west)
            writer.writeDouble(RESPONSE_FIELDS[7], north)
            writer.writeDouble(RESPONSE_FIELDS[8], east)
            writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, createdAt)
            writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, updatedAt)
        }

        companion object {
            /**
             * Indexes 0-10; only deletedAt is optional, so a reply missing any other field fails
             * in invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                    ResponseField.forCustomType("userId", "userId", null, false, CustomType.UUID, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forDouble("south", "south", null, false, null),
                    ResponseField.forDouble("west", "west", null, false, null),
                    ResponseField.forDouble("north", "north", null, false, null),
                    ResponseField.forDouble("east", "east", null, false, null),
                    ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                    ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
            )

            /**
             * Reads all eleven fields first and asserts while building, so the
             * NullPointerException for a missing required field is raised from the constructor's
             * arguments after every read has run.
             */
            operator fun invoke(reader: ResponseReader): AsMapOverlay {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val userId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
                val name = reader.readString(RESPONSE_FIELDS[4])
                val south = reader.readDouble(RESPONSE_FIELDS[5])
                val west = reader.readDouble(RESPONSE_FIELDS[6])
                val north = reader.readDouble(RESPONSE_FIELDS[7])
                val east = reader.readDouble(RESPONSE_FIELDS[8])
                val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)
                val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)
                return AsMapOverlay(
                        __typename = __typename!!,
                        id = id!!,
                        deletedAt = deletedAt,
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
             * Wraps invoke as a reusable ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<AsMapOverlay> = ResponseFieldMapper { invoke(it) }
        }
    }

  /**
   * Fields for a MapServer entry. order is written with backticks in Kotlin but travels as an Int
   * under the plain name "order"; type is a TileServerType decoded from its raw string. Apart from
   * deletedAt, downloadUrl is the only nullable field.
   */
  public data class AsMapServer(
    public val __typename: String = "MapServer",
    public val id: String,
    public val deletedAt: Date?,
    public val userId: UUID,
    public val name: String,
    public val url: String,
    public val `order`: Int,
    public val type: TileServerType,
    public val isPublic: Boolean,
    public val zoomMin: Int,
    public val zoomMax: Int,
    public val downloadable: Boolean,
    public val downloadUrl: String?,
    public val mirrors: String,
    public val retina: String,
    public val attribution: String,
    public val createdAt: Date,
    public val updatedAt: Date
  ) : ResultNode
  {
    // Uses an explicitly typed it parameter. type is written as its rawValue, and zoomMin and
    // zoomMax are written as given, with no check between them.
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { it: ResponseWriter ->
          it.writeString(RESPONSE_FIELDS[0], this.__typename)
          it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
          it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this.deletedAt)
          it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this.userId)
          it.writeString(RESPONSE_FIELDS[4], this.name)
          it.writeString(RESPONSE_FIELDS[5], this.url)
          it.writeInt(RESPONSE_FIELDS[6], this.`order`)
          // type is non-null, so rawValue is read without a null guard.
          it.writeString(RESPONSE_FIELDS[7], this.type.rawValue)
          it.writeBoolean(RESPONSE_FIELDS[8], this.isPublic)
          it.writeInt(RESPONSE_FIELDS[9], this.zoomMin)
          it.writeInt(RESPONSE_FIELDS[10], this.zoomMax)
          it.writeBoolean(RESPONSE_FIELDS[11], this.downloadable)
          it.writeString(RESPONSE_FIELDS[12], this.downloadUrl)
          it.writeString(RESPONSE_FIELDS[13], this.mirrors)
          it.writeString(RESPONSE_FIELDS[14], this.retina)
          it.writeString(RESPONSE_FIELDS[15], this.attribution)
          it.writeCustom(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField, this.createdAt)
          it.writeCustom(RESPONSE_FIELDS[17] as ResponseField.CustomTypeField, this.updatedAt)
        }
    // Holds the descriptor table and the reader for AsMapServer.
    public companion object
    {
      // Eighteen slots, 0-17: 0 __typename, 1 id, 2 deletedAt, 3 userId, 4 name, 5 url, 6 order, 7
      // type, 8 isPublic, 9 zoomMin, 10 zoomMax, 11 downloadable, 12 downloadUrl, 13 mirrors, 14
      // retina, 15 attribution, 16 createdAt, 17 updatedAt. Only slots 2 and 12 are optional.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false,
          CustomType.ID, null), ResponseField.forCustomType("deletedAt", "deletedAt", null, true,
          CustomType.INSTANT, null), ResponseField.forCustomType("userId", "userId", null, false,
          CustomType.UUID, null), ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("url", "url", null, false, null), ResponseField.forInt("order",
          "order", null, false, null), ResponseField.forEnum("type", "type", null, false, null),
          ResponseField.forBoolean("isPublic", "isPublic", null, false, null),
          ResponseField.forInt("zoomMin", "zoomMin", null, false, null), ResponseField.forInt("zoomMax",
          "zoomMax", null, false, null), ResponseField.forBoolean("downloadable", "downloadable",
          null, false, null), ResponseField.forString("downloadUrl", "downloadUrl", null, true,
          null), ResponseField.forString("mirrors", "mirrors", null, false, null),
          ResponseField.forString("retina", "retina", null, false, null),
          ResponseField.forString("attribution", "attribution", null, false, null),
          ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT,
          null), ResponseField.forCustomType("updatedAt", "updatedAt", null, false,
          CustomType.INSTANT, null))

            // Asserts each required value as it is read. The enum string in slot 7 must be present
            // before TileServerType.safeValueOf sees it, so a null type throws rather than
            // reaching the lookup.
            operator fun invoke(reader: ResponseReader): AsMapServer {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val userId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
                val name = reader.readString(RESPONSE_FIELDS[4])!!
                val url = reader.readString(RESPONSE_FIELDS[5])!!
                val `order` = reader.readInt(RESPONSE_FIELDS[6])!!
                val type = TileServerType.safeValueOf(reader.readString(RESPONSE_FIELDS[7])!!)
                val isPublic = reader.readBoolean(RESPONSE_FIELDS[8])!!
                val zoomMin = reader.readInt(RESPONSE_FIELDS[9])!!
                val zoomMax = reader.readInt(RESPONSE_FIELDS[10])!!
                val downloadable = reader.readBoolean(RESPONSE_FIELDS[11])!!
                val downloadUrl = reader.readString(RESPONSE_FIELDS[12])
                val mirrors = reader.readString(RESPONSE_FIELDS[13])!!
                val retina = reader.readString(RESPONSE_FIELDS[14])!!
                val attribution = reader.readString(RESPONSE_FIELDS[15])!!
                val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField)!!
                val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[17] as ResponseField.CustomTypeField)!!
                return AsMapServer(
                    __typename = __typename,
                    id = id,
                    deletedAt = deletedAt,
                    userId = userId,
                    name = name,
                    url = url,
                    `order` = `order`,
                    type = type,
                    isPublic = isPublic,
                    zoomMin = zoomMin,
                    zoomMax = zoomMax,
                    downloadable = downloadable,
                    downloadUrl = downloadUrl,
                    mirrors = mirrors,
                    retina = retina,
                    attribution = attribution,
                    createdAt = createdAt,
                    updatedAt = updatedAt
                )
            }
    }
  }

    /**
     * Data from item if it's Person
     */
    public data class AsPerson(
        public val __typename: String = "Person",
        public val id: String,
        public val deletedAt: Date?,
        public val userId: UUID,
        public val firstName: String,
        public val lastName: String,
        public val gender: Gender,
        public val birthday: Date?,
        public val createdAt: Date,
        public val updatedAt: Date
    ) : ResultNode {
        /**
         * gender is written as its raw string, and birthday goes through writeCustom, so the
         * adapter for the LOCALDATE scalar decides its wire format.
         */
        public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
            writer.writeString(RESPONSE_FIELDS[4], firstName)
            writer.writeString(RESPONSE_FIELDS[5], lastName)
            writer.writeString(RESPONSE_FIELDS[6], gender.rawValue)
            writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, birthday)
            writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, createdAt)
            writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, updatedAt)
        }

        public companion object {
            /**
             * Ten slots, 0-9; birthday in slot 7 is the only field typed with
             * CustomType.LOCALDATE, while the other date fields use INSTANT.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                    ResponseField.forCustomType("userId", "userId", null, false, CustomType.UUID, null),
                    ResponseField.forString("firstName", "firstName", null, false, null),
                    ResponseField.forString("lastName", "lastName", null, false, null),
                    ResponseField.forEnum("gender", "gender", null, false, null),
                    ResponseField.forCustomType("birthday", "birthday", null, true, CustomType.LOCALDATE, null),
                    ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                    ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
            )

            /**
             * Only gender is asserted during reading, because safeValueOf is handed a non-null
             * string; the other required fields are asserted when the object is built.
             */
            public operator fun invoke(reader: ResponseReader): AsPerson {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val userId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
                val firstName = reader.readString(RESPONSE_FIELDS[4])
                val lastName = reader.readString(RESPONSE_FIELDS[5])
                val gender = Gender.safeValueOf(reader.readString(RESPONSE_FIELDS[6])!!)
                // birthday is read as Date, so the adapter registered for LOCALDATE has to yield a
                // java.util.Date for this value to be accepted.
                val birthday = reader.readCustomType<Date>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)
                val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)
                val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)

                return AsPerson(
                        __typename = __typename!!,
                        id = id!!,
                        deletedAt = deletedAt,
                        userId = userId!!,
                        firstName = firstName!!,
                        lastName = lastName!!,
                        gender = gender,
                        birthday = birthday,
                        createdAt = createdAt!!,
                        updatedAt = updatedAt!!)
            }

            /**
             * Wraps invoke as a reusable ResponseFieldMapper.
             */
            public fun Mapper(): ResponseFieldMapper<AsPerson> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

	/**
	 * An object with an ID
	 */
	data class AsPointOfInterest (
		val __typename: String = "PointOfInterest",
		val id: String,
		val deletedAt: Date?,
		val userId: UUID,
		val name: String,
		val group: String,
		val icon: PoiIcon,
		val description: String,
		val latitude: Double,
		val longitude: Double,
		val zoom: Double,
		val createdAt: Date,
		val updatedAt: Date
	) : ResultNode {
		/**
		 * Writes the thirteen slots in table order; the as Any? casts only widen values to what
		 * writeCustom accepts and change nothing at runtime.
		 */
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller{ writer ->
			writer.writeString(RESPONSE_FIELDS[0],
			this@AsPointOfInterest.__typename)
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
			this@AsPointOfInterest.id as Any?)
			writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField,
			this@AsPointOfInterest.deletedAt as Any?)
			writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField,
			this@AsPointOfInterest.userId as Any?)
			writer.writeString(RESPONSE_FIELDS[4],
			this@AsPointOfInterest.name)
			writer.writeString(RESPONSE_FIELDS[5],
			this@AsPointOfInterest.group)
			// icon is sent back as its raw string, the same form invoke passes to
			// PoiIcon.safeValueOf.
			writer.writeString(RESPONSE_FIELDS[6],
			this@AsPointOfInterest.icon.rawValue)
			writer.writeString(RESPONSE_FIELDS[7],
			this@AsPointOfInterest.description)
			writer.writeDouble(RESPONSE_FIELDS[8],
			this@AsPointOfInterest.latitude)
			writer.writeDouble(RESPONSE_FIELDS[9],
			this@AsPointOfInterest.longitude)
			writer.writeDouble(RESPONSE_FIELDS[10],
			this@AsPointOfInterest.zoom)
			writer.writeCustom(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField,
			this@AsPointOfInterest.createdAt as Any?)
			writer.writeCustom(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField,
			this@AsPointOfInterest.updatedAt as Any?)
		}

		companion object {
			/**
			 * Thirteen slots, 0-12; every field except deletedAt in slot 2 is required, and icon
			 * in slot 6 is declared as an enum and read as a string.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
			"__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false,
			CustomType.ID, null), ResponseField.forCustomType("deletedAt", "deletedAt", null, true,
			CustomType.INSTANT, null), ResponseField.forCustomType("userId", "userId", null,
			false, CustomType.UUID, null), ResponseField.forString("name", "name", null, false,
			null), ResponseField.forString("group", "group", null, false, null), ResponseField.forEnum("icon",
			"icon", null, false, null), ResponseField.forString("description", "description", null,
			false, null), ResponseField.forDouble("latitude", "latitude", null, false, null),
			ResponseField.forDouble("longitude", "longitude", null, false, null), ResponseField.forDouble("zoom",
			"zoom", null, false, null), ResponseField.forCustomType("createdAt", "createdAt",
			null, false, CustomType.INSTANT, null),
			ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT,
			null))

			/**
			 * Passes values positionally in constructor order: __typename, id, deletedAt, userId,
			 * name, group, icon, description, latitude, longitude, zoom, createdAt, updatedAt.
			 * latitude, longitude and zoom are all Double, so swapping two of them in the
			 * constructor would still compile and silently swap the values here.
			 */
			operator fun invoke(reader: ResponseReader): GetEntityQuery.AsPointOfInterest {
				return AsPointOfInterest( reader.readString(RESPONSE_FIELDS[0])!!,
				reader.readCustomType<String>(RESPONSE_FIELDS[1] as
				ResponseField.CustomTypeField)!!, reader.readCustomType<Date>(RESPONSE_FIELDS[2] as
				ResponseField.CustomTypeField) , reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as
				ResponseField.CustomTypeField)!!, reader.readString(RESPONSE_FIELDS[4])!!,
				reader.readString(RESPONSE_FIELDS[5])!!, PoiIcon.safeValueOf(reader.readString(RESPONSE_FIELDS[6])!!),
				reader.readString(RESPONSE_FIELDS[7])!!, reader.readDouble(RESPONSE_FIELDS[8])!!,
				reader.readDouble(RESPONSE_FIELDS[9])!!, reader.readDouble(RESPONSE_FIELDS[10])!!,
				reader.readCustomType<Date>(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField)!!, reader.readCustomType<Date>(RESPONSE_FIELDS[12] as
				ResponseField.CustomTypeField)!!)
			}

			/**
			 * Wraps invoke as a reusable ResponseFieldMapper.
			 */
			fun Mapper(): ResponseFieldMapper<GetEntityQuery.AsPointOfInterest> {
				return ResponseFieldMapper { invoke(it) }
			}
		}
	}

    /**
     * Fields for a Trip. It is a plain class rather than a data class, so equality is by identity
     * and it has no copy or component functions. The opening timestamp is required, while
     * closingTimestamp may be null even though closingTimestampOffset and closingPlace are
     * required; crewIds is a required list of non-null UUIDs.
     */
    class AsTrip(
        val __typename: String = "Trip",
        val id: String,
        val deletedAt: Date?,
        val userId: UUID,
        val groupId: UUID,
        val number: Int?,
        val name: String,
        val skipperId: UUID?,
        val firstMateId: UUID?,
        val radioOperatorId: UUID?,
        val openingTimestamp: Date,
        val openingTimestampOffset: Int,
        val openingPlace: String,
        val closingTimestamp: Date?,
        val closingTimestampOffset: Int,
        val closingPlace: String,
        val yachtId: UUID?,
        val crewIds: List<UUID>,
        val deviation: Double?,
        val engineFuel: Int,
        val engineOil: Int,
        val engineWater: Int,
        val engineExhaust: Boolean,
        val engineComment: String,
        val boatBat1: Int,
        val boatBat2: Int,
        val boatWater: Int,
        val boatGas: Boolean,
        val boatBilge: Boolean,
        val boatComment: String,
        val createdAt: Date,
        val updatedAt: Date
    ) : ResultNode {

        /**
         * Built as an object expression rather than the SAM lambda used elsewhere; the behaviour
         * is the same, writing the 32 slots in table order.
         */
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
                writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, groupId)
                writer.writeInt(RESPONSE_FIELDS[5], number)
                writer.writeString(RESPONSE_FIELDS[6], name)
                writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, skipperId)
                writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, firstMateId)
                writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, radioOperatorId)
                // openingTimestamp and closingTimestamp both go through the INSTANT adapter, and a
                // null closingTimestamp is handed to the writer as null.
                writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, openingTimestamp)
                writer.writeInt(RESPONSE_FIELDS[11], openingTimestampOffset)
                writer.writeString(RESPONSE_FIELDS[12], openingPlace)
                writer.writeCustom(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField, closingTimestamp)
                writer.writeInt(RESPONSE_FIELDS[14], closingTimestampOffset)
                writer.writeString(RESPONSE_FIELDS[15], closingPlace)
                writer.writeCustom(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField, yachtId)
                // Each crew UUID is written through the UUID scalar adapter in list order, and an
                // empty crewIds writes an empty list.
                writer.writeList(RESPONSE_FIELDS[17], crewIds) { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeCustom(CustomType.UUID, it) }
                }
                writer.writeDouble(RESPONSE_FIELDS[18], deviation)
                writer.writeInt(RESPONSE_FIELDS[19], engineFuel)
                writer.writeInt(RESPONSE_FIELDS[20], engineOil)
                writer.writeInt(RESPONSE_FIELDS[21], engineWater)
                writer.writeBoolean(RESPONSE_FIELDS[22], engineExhaust)
                writer.writeString(RESPONSE_FIELDS[23], engineComment)
                writer.writeInt(RESPONSE_FIELDS[24], boatBat1)
                writer.writeInt(RESPONSE_FIELDS[25], boatBat2)
                writer.writeInt(RESPONSE_FIELDS[26], boatWater)
                writer.writeBoolean(RESPONSE_FIELDS[27], boatGas)
                writer.writeBoolean(RESPONSE_FIELDS[28], boatBilge)
                writer.writeString(RESPONSE_FIELDS[29], boatComment)
                writer.writeCustom(RESPONSE_FIELDS[30] as ResponseField.CustomTypeField, createdAt)
                writer.writeCustom(RESPONSE_FIELDS[31] as ResponseField.CustomTypeField, updatedAt)
            }
        }

        companion object {

            /**
             * Thirty-two slots, 0-31. crewIds in slot 17 is a plain list descriptor, and invoke
             * reads its items as CustomType.UUID itself. The indexes in marshaller and invoke must
             * stay in step with this order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                ResponseField.forCustomType("userId", "userId", null, false, CustomType.UUID, null),
                ResponseField.forCustomType("groupId", "groupId", null, false, CustomType.UUID, null),
                ResponseField.forInt("number", "number", null, true, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forCustomType("skipperId", "skipperId", null, true, CustomType.UUID, null),
                ResponseField.forCustomType("firstMateId", "firstMateId", null, true, CustomType.UUID, null),
                ResponseField.forCustomType("radioOperatorId", "radioOperatorId", null, true, CustomType.UUID, null),
                ResponseField.forCustomType(
                    "openingTimestamp",
                    "openingTimestamp",
                    null,
                    false,
                    CustomType.INSTANT,
                    null
                ),
                ResponseField.forInt("openingTimestampOffset", "openingTimestampOffset", null, false, null),
                ResponseField.forString("openingPlace", "openingPlace", null, false, null),
                ResponseField.forCustomType(
                    "closingTimestamp",
                    "closingTimestamp",
                    null,
                    true,
                    CustomType.INSTANT,
                    null
                ),
                ResponseField.forInt("closingTimestampOffset", "closingTimestampOffset", null, false, null),
                ResponseField.forString("closingPlace", "closingPlace", null, false, null),
                ResponseField.forCustomType("yachtId", "yachtId", null, true, CustomType.UUID, null),
                ResponseField.forList("crewIds", "crewIds", null, false, null),
                ResponseField.forDouble("deviation", "deviation", null, true, null),
                ResponseField.forInt("engineFuel", "engineFuel", null, false, null),
                ResponseField.forInt("engineOil", "engineOil", null, false, null),
                ResponseField.forInt("engineWater", "engineWater", null, false, null),
                ResponseField.forBoolean("engineExhaust", "engineExhaust", null, false, null),
                ResponseField.forString("engineComment", "engineComment", null, false, null),
                ResponseField.forInt("boatBat1", "boatBat1", null, false, null),
                ResponseField.forInt("boatBat2", "boatBat2", null, false, null),
                ResponseField.forInt("boatWater", "boatWater", null, false, null),
                ResponseField.forBoolean("boatGas", "boatGas", null, false, null),
                ResponseField.forBoolean("boatBilge", "boatBilge", null, false, null),
                ResponseField.forString("boatComment", "boatComment", null, false, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
            )

            /**
             * Asserts required values as they are read, so the first missing one stops parsing
             * with a NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): AsTrip {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val userId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
                val groupId = reader.readCustomType<UUID>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!
                val number = reader.readInt(RESPONSE_FIELDS[5])
                val name = reader.readString(RESPONSE_FIELDS[6])!!
                val skipperId = reader.readCustomType<UUID>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)
                val firstMateId = reader.readCustomType<UUID>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)
                val radioOperatorId = reader.readCustomType<UUID>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)
                val openingTimestamp = reader.readCustomType<Date>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)!!
                val openingTimestampOffset = reader.readInt(RESPONSE_FIELDS[11])!!
                val openingPlace = reader.readString(RESPONSE_FIELDS[12])!!
                val closingTimestamp = reader.readCustomType<Date>(RESPONSE_FIELDS[13] as ResponseField.CustomTypeField)
                val closingTimestampOffset = reader.readInt(RESPONSE_FIELDS[14])!!
                val closingPlace = reader.readString(RESPONSE_FIELDS[15])!!
                val yachtId = reader.readCustomType<UUID>(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField)
                // Two checks: the list itself must be present, and map { it!! } rejects any null
                // element while producing a new List<UUID>. For [a, null] parsing fails; for []
                // the result is an empty list.
                val crewIds = reader.readList(RESPONSE_FIELDS[17]) { it.readCustomType<UUID>(CustomType.UUID) }!!.map { it!! }
                val deviation = reader.readDouble(RESPONSE_FIELDS[18])
                val engineFuel = reader.readInt(RESPONSE_FIELDS[19])!!
                val engineOil = reader.readInt(RESPONSE_FIELDS[20])!!
                val engineWater = reader.readInt(RESPONSE_FIELDS[21])!!
                val engineExhaust = reader.readBoolean(RESPONSE_FIELDS[22])!!
                val engineComment = reader.readString(RESPONSE_FIELDS[23])!!
                val boatBat1 = reader.readInt(RESPONSE_FIELDS[24])!!
                val boatBat2 = reader.readInt(RESPONSE_FIELDS[25])!!
                val boatWater = reader.readInt(RESPONSE_FIELDS[26])!!
                val boatGas = reader.readBoolean(RESPONSE_FIELDS[27])!!
                val boatBilge = reader.readBoolean(RESPONSE_FIELDS[28])!!
                val boatComment = reader.readString(RESPONSE_FIELDS[29])!!
                val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[30] as ResponseField.CustomTypeField)!!
                val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[31] as ResponseField.CustomTypeField)!!
                // Named arguments keep this call correct if the constructor's parameter order
                // changes.
                return AsTrip(
                    __typename = __typename,
                    id = id,
                    deletedAt = deletedAt,
                    userId = userId,
                    groupId = groupId,
                    number = number,
                    name = name,
                    skipperId = skipperId,
                    firstMateId = firstMateId,
                    radioOperatorId = radioOperatorId,
                    openingTimestamp = openingTimestamp,
                    openingTimestampOffset = openingTimestampOffset,
                    openingPlace = openingPlace,
                    closingTimestamp = closingTimestamp,
                    closingTimestampOffset = closingTimestampOffset,
                    closingPlace = closingPlace,
                    yachtId = yachtId,
                    crewIds = crewIds,
                    deviation = deviation,
                    engineFuel = engineFuel,
                    engineOil = engineOil,
                    engineWater = engineWater,
                    engineExhaust = engineExhaust,
                    engineComment = engineComment,
                    boatBat1 = boatBat1,
                    boatBat2 = boatBat2,
                    boatWater = boatWater,
                    boatGas = boatGas,
                    boatBilge = boatBilge,
                    boatComment = boatComment,
                    createdAt = createdAt,
                    updatedAt = updatedAt
                )
            }
        }
    }

    /**
     * Fields for a Yacht. Text fields such as brand, regno, imo, owner, operator, hullType and
     * displacement are required strings, while measurements and counts are nullable Double or Int
     * values; type is a YachtType enum. A property may be named operator because operator is only
     * a soft keyword in Kotlin.
     */
    data class AsYacht(
        val __typename: String = "Yacht",
        val id: String,
        val deletedAt: Date?,
        val userId: UUID,
        val name: String,
        val type: YachtType,
        val brand: String,
        val regno: String,
        val port: String,
        val imo: String,
        val owner: String,
        val operator: String,
        val hullType: String,
        val maxLength: Double?,
        val waterLength: Double?,
        val maxBreadth: Double?,
        val beam: Double?,
        val maxDraft: Double?,
        val maxHeight: Double?,
        val engineBrand: String,
        val engineModel: String,
        val engineType: String,
        val engineCount: Int?,
        val engineCylinders: Int?,
        val enginePower: Int?,
        val engineDriveType: String,
        val engineFuelTankVolume: Double?,
        val waterTankTotalVolume: Double?,
        val waterTankCount: Int?,
        val displacement: String,
        val keelWeight: Double?,
        val maxPassengers: Int?,
        val totalSailArea: Double?,
        val createdAt: Date,
        val updatedAt: Date
    ) : ResultNode {
        /**
         * Declared before marshaller, but both use the same RESPONSE_FIELDS table.
         */
        companion object {
            /**
             * Thirty-five slots, 0-34; displacement in slot 29 is a string, not a number, so it is
             * read with readString and asserted non-null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                    ResponseField.forCustomType("userId", "userId", null, false, CustomType.UUID, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forEnum("type", "type", null, false, null),
                    ResponseField.forString("brand", "brand", null, false, null),
                    ResponseField.forString("regno", "regno", null, false, null),
                    ResponseField.forString("port", "port", null, false, null),
                    ResponseField.forString("imo", "imo", null, false, null),
                    ResponseField.forString("owner", "owner", null, false, null),
                    ResponseField.forString("operator", "operator", null, false, null),
                    ResponseField.forString("hullType", "hullType", null, false, null),
                    ResponseField.forDouble("maxLength", "maxLength", null, true, null),
                    ResponseField.forDouble("waterLength", "waterLength", null, true, null),
                    ResponseField.forDouble("maxBreadth", "maxBreadth", null, true, null),
                    ResponseField.forDouble("beam", "beam", null, true, null),
                    ResponseField.forDouble("maxDraft", "maxDraft", null, true, null),
                    ResponseField.forDouble("maxHeight", "maxHeight", null, true, null),
                    ResponseField.forString("engineBrand", "engineBrand", null, false, null),
                    ResponseField.forString("engineModel", "engineModel", null, false, null),
                    ResponseField.forString("engineType", "engineType", null, false, null),
                    ResponseField.forInt("engineCount", "engineCount", null, true, null),
                    ResponseField.forInt("engineCylinders", "engineCylinders", null, true, null),
                    ResponseField.forInt("enginePower", "enginePower", null, true, null),
                    ResponseField.forString("engineDriveType", "engineDriveType", null, false, null),
                    ResponseField.forDouble("engineFuelTankVolume", "engineFuelTankVolume", null, true, null),
                    ResponseField.forDouble("waterTankTotalVolume", "waterTankTotalVolume", null, true, null),
                    ResponseField.forInt("waterTankCount", "waterTankCount", null, true, null),
                    ResponseField.forString("displacement", "displacement", null, false, null),
                    ResponseField.forDouble("keelWeight", "keelWeight", null, true, null),
                    ResponseField.forInt("maxPassengers", "maxPassengers", null, true, null),
                    ResponseField.forDouble("totalSailArea", "totalSailArea", null, true, null),
                    ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                    ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
            )

            /**
             * Reads and asserts in slot order; YachtType.safeValueOf receives the non-null raw
             * string from slot 5.
             */
            operator fun invoke(reader: ResponseReader): AsYacht {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val userId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
                val name = reader.readString(RESPONSE_FIELDS[4])!!
                val type = YachtType.safeValueOf(reader.readString(RESPONSE_FIELDS[5])!!)
                val brand = reader.readString(RESPONSE_FIELDS[6])!!
                val regno = reader.readString(RESPONSE_FIELDS[7])!!
                val port = reader.readString(RESPONSE_FIELDS[8])!!
                val imo = reader.readString(RESPONSE_FIELDS[9])!!
                val owner = reader.readString(RESPONSE_FIELDS[10])!!
                // A local named operator is legal for the same soft-keyword reason as the
                // property.
                val operator = reader.readString(RESPONSE_FIELDS[11])!!
                val hullType = reader.readString(RESPONSE_FIELDS[12])!!
                val maxLength = reader.readDouble(RESPONSE_FIELDS[13])
                val waterLength = reader.readDouble(RESPONSE_FIELDS[14])
                val maxBreadth = reader.readDouble(RESPONSE_FIELDS[15])
                val beam = reader.readDouble(RESPONSE_FIELDS[16])
                val maxDraft = reader.readDouble(RESPONSE_FIELDS[17])
                val maxHeight = reader.readDouble(RESPONSE_FIELDS[18])
                val engineBrand = reader.readString(RESPONSE_FIELDS[19])!!
                val engineModel = reader.readString(RESPONSE_FIELDS[20])!!
                val engineType = reader.readString(RESPONSE_FIELDS[21])!!
                val engineCount = reader.readInt(RESPONSE_FIELDS[22])
                val engineCylinders = reader.readInt(RESPONSE_FIELDS[23])
                val enginePower = reader.readInt(RESPONSE_FIELDS[24])
                val engineDriveType = reader.readString(RESPONSE_FIELDS[25])!!
                val engineFuelTankVolume = reader.readDouble(RESPONSE_FIELDS[26])
                val waterTankTotalVolume = reader.readDouble(RESPONSE_FIELDS[27])
                val waterTankCount = reader.readInt(RESPONSE_FIELDS[28])
                val displacement = reader.readString(RESPONSE_FIELDS[29])!!
                val keelWeight = reader.readDouble(RESPONSE_FIELDS[30])
                val maxPassengers = reader.readInt(RESPONSE_FIELDS[31])
                val totalSailArea = reader.readDouble(RESPONSE_FIELDS[32])
                val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[33] as ResponseField.CustomTypeField)!!
                val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[34] as ResponseField.CustomTypeField)!!
                // Named arguments keep this long call correct if constructor parameters are
                // reordered.
                return AsYacht(
                    __typename = __typename,
                    id = id,
                    deletedAt = deletedAt,
                    userId = userId,
                    name = name,
                    type = type,
                    brand = brand,
                    regno = regno,
                    port = port,
                    imo = imo,
                    owner = owner,
                    operator = operator,
                    hullType = hullType,
                    maxLength = maxLength,
                    waterLength = waterLength,
                    maxBreadth = maxBreadth,
                    beam = beam,
                    maxDraft = maxDraft,
                    maxHeight = maxHeight,
                    engineBrand = engineBrand,
                    engineModel = engineModel,
                    engineType = engineType,
                    engineCount = engineCount,
                    engineCylinders = engineCylinders,
                    enginePower = enginePower,
                    engineDriveType = engineDriveType,
                    engineFuelTankVolume = engineFuelTankVolume,
                    waterTankTotalVolume = waterTankTotalVolume,
                    waterTankCount = waterTankCount,
                    displacement = displacement,
                    keelWeight = keelWeight,
                    maxPassengers = maxPassengers,
                    totalSailArea = totalSailArea,
                    createdAt = createdAt,
                    updatedAt = updatedAt
                )
            }
        }

        /**
         * Writes all 35 slots in table order through an object expression, with type written as
         * its raw string.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
                    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
                    writer.writeString(RESPONSE_FIELDS[4], name)
                    // type is non-null, so rawValue is read without a null guard.
                    writer.writeString(RESPONSE_FIELDS[5], type.rawValue)
                    writer.writeString(RESPONSE_FIELDS[6], brand)
                    writer.writeString(RESPONSE_FIELDS[7], regno)
                    writer.writeString(RESPONSE_FIELDS[8], port)
                    writer.writeString(RESPONSE_FIELDS[9], imo)
                    writer.writeString(RESPONSE_FIELDS[10], owner)
                    writer.writeString(RESPONSE_FIELDS[11], operator)
                    writer.writeString(RESPONSE_FIELDS[12], hullType)
                    writer.writeDouble(RESPONSE_FIELDS[13], maxLength)
                    writer.writeDouble(RESPONSE_FIELDS[14], waterLength)
                    writer.writeDouble(RESPONSE_FIELDS[15], maxBreadth)
                    writer.writeDouble(RESPONSE_FIELDS[16], beam)
                    writer.writeDouble(RESPONSE_FIELDS[17], maxDraft)
                    writer.writeDouble(RESPONSE_FIELDS[18], maxHeight)
                    writer.writeString(RESPONSE_FIELDS[19], engineBrand)
                    writer.writeString(RESPONSE_FIELDS[20], engineModel)
                    writer.writeString(RESPONSE_FIELDS[21], engineType)
                    writer.writeInt(RESPONSE_FIELDS[22], engineCount)
                    writer.writeInt(RESPONSE_FIELDS[23], engineCylinders)
                    writer.writeInt(RESPONSE_FIELDS[24], enginePower)
                    writer.writeString(RESPONSE_FIELDS[25], engineDriveType)
                    writer.writeDouble(RESPONSE_FIELDS[26], engineFuelTankVolume)
                    writer.writeDouble(RESPONSE_FIELDS[27], waterTankTotalVolume)
                    writer.writeInt(RESPONSE_FIELDS[28], waterTankCount)
                    writer.writeString(RESPONSE_FIELDS[29], displacement)
                    writer.writeDouble(RESPONSE_FIELDS[30], keelWeight)
                    writer.writeInt(RESPONSE_FIELDS[31], maxPassengers)
                    writer.writeDouble(RESPONSE_FIELDS[32], totalSailArea)
                    writer.writeCustom(RESPONSE_FIELDS[33] as ResponseField.CustomTypeField, createdAt)
                    writer.writeCustom(RESPONSE_FIELDS[34] as ResponseField.CustomTypeField, updatedAt)
                }
            }
        }
    }

    /**
     * Per-query constants shared by every instance and built once when the class is first used.
     */
    companion object {
        /**
         * Fixed identifier returned by operationId(); it is tied to the exact query text, so
         * editing QUERY_DOCUMENT without replacing it leaves the two out of step.
         */
        const val OPERATION_ID = "ab5ea599cdeb775e914c703e2b0ca610bdbb18ba4228f361d93862ced1a565eb"

        /**
         * Built once when the companion initialises. trimMargin strips the leading | markers,
         * ${'$'} yields a literal $ so $type and $id are not Kotlin templates, and the minifier
         * collapses the whitespace. Each field a node's invoke reads must be selected under the
         * matching inline fragment. id and deletedAt are selected once, outside the fragments, for
         * every type.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
            |query GetEntity(${'$'}type: Type!, ${'$'}id: ID!) {
            |  result: get(type: ${'$'}type, id: ${'$'}id) {
            |    __typename
            |    id
            |    ... on Device {
            |      userId
            |      name
            |      createdAt
            |      updatedAt
            |    }
            |    ... on LogEntry {
            |      userId
            |      tripId
            |      timestamp
            |      timestampOffset
            |      latitude
            |      longitude
            |      compass
            |      declination
            |      inclination
            |      drift
            |      cog
            |      log
            |      speed
            |      sog
            |      sailSpinnaker
            |      sailGenoa
            |      sailJib
            |      sailStay
            |      sailMain
            |      sailBack
            |      sailTop
            |      lights
            |      engine
            |      windDirection
            |      windStrength
            |      windSpeed
            |      sea
            |      waveHeight
            |      sky
            |      visibility
            |      barometer
            |      relativeHumidity
            |      rain
            |      airTemperature
            |      waterTemperature
            |      depth
            |      weather
            |      firstMateId
            |      helmId
            |      narrative
            |      comment
            |      type
            |      createdAt
            |      updatedAt
            |    }
            |    ... on MapOverlay {
            |      userId
            |      name
            |      south
            |      west
            |      north
            |      east
            |      createdAt
            |      updatedAt
            |    }
            |    ... on MapServer {
            |      userId
            |      name
            |      url
            |      order
            |      type
            |      isPublic
            |      zoomMin
            |      zoomMax
            |      downloadable
            |      downloadUrl
            |      mirrors
            |      retina
            |      attribution
            |      createdAt
            |      updatedAt
            |    }
            |    ... on Person {
            |      userId
            |      firstName
            |      lastName
            |      gender
            |      birthday
            |      createdAt
            |      updatedAt
            |    }
            |    ... on PointOfInterest {
            |      userId
            |      name
            |      group
            |      icon
            |      description
            |      latitude
            |      longitude
            |      zoom
            |      createdAt
            |      updatedAt
            |    }
            |    ... on Trip {
            |      userId
            |      groupId
            |      number
            |      name
            |      skipperId
            |      firstMateId
            |      radioOperatorId
            |      openingTimestamp
            |      openingTimestampOffset
            |      openingPlace
            |      closingTimestamp
            |      closingTimestampOffset
            |      closingPlace
            |      yachtId
            |      crewIds
            |      deviation
            |      engineFuel
            |      engineOil
            |      engineWater
            |      engineExhaust
            |      engineComment
            |      boatBat1
            |      boatBat2
            |      boatWater
            |      boatGas
            |      boatBilge
            |      boatComment
            |      createdAt
            |      updatedAt
            |    }
            |    ... on Yacht {
            |      userId
            |      name
            |      type
            |      brand
            |      regno
            |      port
            |      imo
            |      owner
            |      operator
            |      hullType
            |      maxLength
            |      waterLength
            |      maxBreadth
            |      beam
            |      maxDraft
            |      maxHeight
            |      engineBrand
            |      engineModel
            |      engineType
            |      engineCount
            |      engineCylinders
            |      enginePower
            |      engineDriveType
            |      engineFuelTankVolume
            |      waterTankTotalVolume
            |      waterTankCount
            |      displacement
            |      keelWeight
            |      maxPassengers
            |      totalSailArea
            |      createdAt
            |      updatedAt
            |    }
            |    deletedAt
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Anonymous OperationName returning "GetEntity", the same name that appears after the
         * query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName { override fun name() = "GetEntity" }
    }
}
