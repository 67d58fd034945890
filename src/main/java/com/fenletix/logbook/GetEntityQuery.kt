package com.fenletix.logbook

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
import com.fenletix.logbook.type.Type
import com.fenletix.logbook.type.Weather

import java.io.IOException
import java.util.Date
import java.util.UUID
import kotlin.jvm.Transient

import okio.BufferedSource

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
 * Fetches one entity of any kind by its type and id. The server answers with a single polymorphic
 * "result" object, and __typename tells which fragment's fields are present.
 */
data class GetEntityQuery(val type: Type, val id: String) : Query<GetEntityQuery.Data, Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT

    /** Query arguments passed to the server. */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Holds the Kotlin values as given, with type kept as the enum object. The marshaller
        // below is what actually serialises them for the request.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["type"] = this@GetEntityQuery.type
            this["id"] = this@GetEntityQuery.id
        }

        // Each declared variable is written exactly once. type goes out as its rawValue string,
        // which is the value the server's Type enum must recognise.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("type", this@GetEntityQuery.type.rawValue)
            // id is sent through the ID custom scalar rather than as a plain string, so any
            // adapter registered for CustomType.ID is applied to it.
            writer.writeCustom("id", CustomType.ID, this@GetEntityQuery.id)
        }
    }

    /**
     * This always returns the same Variables instance. Its values are read from this query's
     * immutable properties when the request is built.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Every response is mapped through Data. The root reader is handed to it unchanged.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * The caller-supplied adapters decide how the ID, INSTANT and UUID scalars are decoded.
     * IOException from the source is propagated.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * This overload uses only the default scalar adapters, so custom scalars such as INSTANT or
     * UUID decode with the defaults.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> =
            parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * This identifier is reported alongside the document. It has to change together with
     * QUERY_DOCUMENT whenever the query text changes.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * No wrapping is done here; the parsed Data is returned as is, including null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Common contract for every concrete shape the polymorphic result can take, so each shape can
     * be written back out the same way.
     */
    interface ResultNode {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * The shape of the result when the server reports __typename Device. The default only applies
     * when constructed in code; invoke always passes the value it read.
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
         * Fields are written in the same order and under the same descriptors as RESPONSE_FIELDS.
         * Nullable values may be written as null only where the descriptor allows it.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsDevice.__typename)
            // The cast is needed because the array is typed as the base ResponseField. Index 1
            // must stay a forCustomType entry, or this cast fails at runtime.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsDevice.id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@AsDevice.deletedAt)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@AsDevice.userId)
            writer.writeString(RESPONSE_FIELDS[4], this@AsDevice.name)
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@AsDevice.createdAt)
            writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@AsDevice.updatedAt)
        }

        companion object {
            /**
             * The array order is the contract. Indices 0 to 6 are used by both the marshaller and
             * invoke, so inserting or moving an entry means updating every index below. The
             * boolean argument is nullability. id, __typename, createdAt and updatedAt are false,
             * matching the non-null properties.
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
             * Reads one Device result. Each read is looked up by the field's response name in the
             * descriptor, and the reads follow the array indices.
             */
            operator fun invoke(reader: ResponseReader): AsDevice {
                // Non-null by descriptor. A missing value here breaks the non-null __typename
                // property.
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                // deletedAt is nullable, so null means the device is not deleted. It is decoded
                // through the INSTANT adapter into a Date.
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val userId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
                val name = reader.readString(RESPONSE_FIELDS[4])
                // createdAt and updatedAt are declared non-nullable, so a null from the server
                // cannot satisfy this constructor.
                val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
                val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
                // Named arguments keep each value tied to its property even if the constructor
                // order changes.
                return AsDevice(
                        __typename = __typename,
                        id = id,
                        deletedAt = deletedAt,
                        userId = userId,
                        name = name,
                        createdAt = createdAt,
                        updatedAt = updatedAt
                )
            }

            /**
             * Adapts invoke to the mapper interface, so the Device fragment can be parsed wherever
             * a ResponseFieldMapper is expected.
             */
            fun Mapper(): ResponseFieldMapper<AsDevice> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The shape of the result when __typename is LogEntry. Only timestampOffset, latitude,
     * longitude and declination are non-null besides id and __typename. Every other reading may be
     * absent from an entry.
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
             * Follows the same ordering rule as the Device descriptors. There are 47 entries, in
             * the same order as the constructor parameters, with nullability matching each
             * property. lights is a list whose elements may each be null. weather and type are
             * enums read from their string names.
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
        }
    }

    companion object {
        const val OPERATION_ID = "ab5ea599cdeb775e914c703e2b0ca610bdbb18ba4228f361d93862ced1a565eb"

        /**
         * The raw string uses ${'$'} to produce a literal $ for the GraphQL variables. trimMargin
         * strips the "|" margins and minify collapses the whitespace, so the sent document is
         * compact while the source stays readable.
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
         * This must equal the operation name in QUERY_DOCUMENT, which is "GetEntity".
         */
        val OPERATION_NAME: OperationName = OperationName { "GetEntity" }
    }
}
