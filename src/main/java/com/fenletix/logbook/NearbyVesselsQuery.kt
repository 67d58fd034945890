/*
 * Defines a GraphQL query that asks a server for vessel positions near a given latitude and
 * longitude, and turns the reply into typed Kotlin objects. On the way out, the two coordinates go
 * through the variables object into a request body built by OperationRequestBodyComposer, together
 * with the query text and operation id. On the way in, parse hands the reply to
 * SimpleOperationResponseParser, which uses responseFieldMapper to read Data, then each Result,
 * then its Device. The marshaller methods walk the same RESPONSE_FIELDS arrays to write these
 * objects back, so the array indices used by readers, writers and arrays must stay aligned.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import okio.BufferedSource
import java.io.IOException
import java.util.Date

data class NearbyVesselsQuery(
        val latitude: Double,
        val longitude: Double
) : Query<NearbyVesselsQuery.Data, NearbyVesselsQuery.Data, Operation.Variables> {
  /**
   * Wraps the bytes in an okio Buffer so that the BufferedSource overload does the actual parsing
   * with the given adapters.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<NearbyVesselsQuery.Data> =
          parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<NearbyVesselsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Passes false for autoPersistQueries and true for withQueryDocument, so the full query text is
   * included in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type here, so the value is returned as is.
   */
  override fun wrapData(`data`: Data?): Data? = `data`

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // These keys must match the $latitude and $longitude names declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["latitude"] = latitude
      result["longitude"] = longitude
      return result
    }

    // Writes both coordinates as doubles, matching the Float! types the query declares for them.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeDouble("latitude", latitude)
        writer.writeDouble("longitude", longitude)
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  /**
   * The list is named result because the query aliases nearbyVessels to result.
   */
  data class Data(
          val result: List<Result>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeList(RESPONSE_FIELDS[0], this@Data.result, object : ResponseWriter.ListWriter<Result> {
          override fun write(list: List<Result>?, listItemWriter: ResponseWriter.ListItemWriter) {
            // Each entry delegates to its own Result.marshaller, so nested Device objects are
            // written by the same chain.
            list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
          }
        })
      }
    }

    companion object {
      /**
       * Response key "result" is read from the aliased field "nearbyVessels". The arguments refer
       * to query variables by name instead of embedding values, and false marks the list as
       * non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("result",
          "nearbyVessels",
          mapOf("latitude" to mapOf("kind" to "Variable", "variableName" to "latitude"), "longitude" to
              mapOf("kind" to "Variable", "variableName" to "longitude")), false, null))

      /**
       * Reads the list and builds each entry with Result.invoke through a nested object reader.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val result = readList<Result>(RESPONSE_FIELDS[0], object : ResponseReader.ListReader<Result> {
          override fun read(listItemReader: ResponseReader.ListItemReader): Result {
            return listItemReader.readObject<Result>(object : ResponseReader.ObjectReader<Result> {
              override fun read(reader: ResponseReader): Result = Result.invoke(reader)
            })
          }
        })
        // The !! calls throw NullPointerException if the list or any entry is null. For example, a
        // reply with "result": null fails here instead of producing an empty Data.
        Data(result!!.map { it!! })
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
          override fun map(reader: ResponseReader): Data = Data.invoke(reader)
        }
      }
    }
  }

  /**
   * __typename defaults to "VesselPosition" for objects built in code. When read from a reply, it
   * takes whatever the server sent.
   */
  data class Result(
          val __typename: String = "VesselPosition",
          val id: String,
          val device: Device,
          val name: String,
          val latitude: Double,
          val longitude: Double,
          val bearing: Double?,
          val speed: Double?,
          val createdAt: Date
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], this@Result.__typename)
        // id is a custom scalar, so it goes through the adapter registered for CustomType.ID. The
        // cast relies on index 1 having been built with forCustomType.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Result.id)
        writer.writeObject(RESPONSE_FIELDS[2], this@Result.device.marshaller())
        writer.writeString(RESPONSE_FIELDS[3], this@Result.name)
        writer.writeDouble(RESPONSE_FIELDS[4], this@Result.latitude)
        writer.writeDouble(RESPONSE_FIELDS[5], this@Result.longitude)
        // bearing and speed are the only nullable values and may be written as null.
        writer.writeDouble(RESPONSE_FIELDS[6], this@Result.bearing)
        writer.writeDouble(RESPONSE_FIELDS[7], this@Result.speed)
        writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, this@Result.createdAt)
      }
    }

    companion object {
      /**
       * Positions 0 to 8 must match the indices used in marshaller and invoke. Only bearing and
       * speed are flagged nullable (true), in line with their Double? types.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
              ResponseField.forObject("device", "device", null, false, null),
              ResponseField.forString("name", "name", null, false, null),
              ResponseField.forDouble("latitude", "latitude", null, false, null),
              ResponseField.forDouble("longitude", "longitude", null, false, null),
              ResponseField.forDouble("bearing", "bearing", null, true, null),
              ResponseField.forDouble("speed", "speed", null, true, null),
              ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null)
      )

      /**
       * Each non-null property is forced with !!, so a missing id, name, coordinate or createdAt
       * throws NullPointerException. bearing and speed are passed through as null.
       */
      operator fun invoke(reader: ResponseReader): Result = reader.run {
        Result(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                id = readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                device = readObject<Device>(RESPONSE_FIELDS[2], object : ResponseReader.ObjectReader<Device> {
                  override fun read(reader: ResponseReader): Device = Device.invoke(reader)
                })!!,
                name = readString(RESPONSE_FIELDS[3])!!,
                latitude = readDouble(RESPONSE_FIELDS[4])!!,
                longitude = readDouble(RESPONSE_FIELDS[5])!!,
                bearing = readDouble(RESPONSE_FIELDS[6]),
                speed = readDouble(RESPONSE_FIELDS[7]),
                createdAt = readCustomType<java.util.Date>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)!!
        )
      }

      /**
       * Offers a standalone mapper for reading a single Result with the same logic as invoke.
       */
      fun Mapper(): ResponseFieldMapper<Result> {
        return object : ResponseFieldMapper<Result> {
          override fun map(reader: ResponseReader): Result = Result.invoke(reader)
        }
      }
    }
  }

  /**
   * Only the device's id and __typename are requested by the query, so nothing else is available
   * here.
   */
  data class Device(
          val __typename: String = "Device",
          val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], this@Device.__typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Device.id)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      /**
       * Both fields are required, and a null from the reply throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Device = reader.run {
        Device(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                id = readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Device> {
        return object : ResponseFieldMapper<Device> {
          override fun map(reader: ResponseReader): Device = Device.invoke(reader)
        }
      }
    }
  }

  companion object {
    /**
     * Fixed id returned by operationId() and handed to the request body composer through this
     * query.
     */
    const val OPERATION_ID: String = "91106622ea0d337ba97e0be60bc19d557ff4ec9bafd1acf753fd7ae718514277"

    /**
     * Minified once when the companion initializes. ${'$'} yields a literal dollar sign in the raw
     * string, so $latitude stays GraphQL syntax instead of a Kotlin template, and trimMargin
     * strips each line up to its | margin.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
          |query NearbyVessels(${'$'}latitude: Float!, ${'$'}longitude: Float!) {
          |  result: nearbyVessels(latitude: ${'$'}latitude, longitude: ${'$'}longitude) {
          |    __typename
          |    id
          |    device {
          |      __typename
          |      id
          |    }
          |    name
          |    latitude
          |    longitude
          |    bearing
          |    speed
          |    createdAt
          |  }
          |}
          """.trimMargin()
    )

    /**
     * The returned name matches the operation name NearbyVessels written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "NearbyVessels"
    }
  }
}
