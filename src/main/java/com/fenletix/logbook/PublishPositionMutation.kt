/*
 * Sends one vessel position to the server as a GraphQL mutation and turns the reply into typed
 * objects. A caller builds the mutation from a name, coordinates, optional bearing and speed, and
 * a visibility flag. composeRequestBody hands this object to OperationRequestBodyComposer, which
 * reads queryDocument, variables and operationId. On the way back, every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper, then Data.invoke, then
 * Result.invoke to build Data around the returned Result.
 */
package com.fenletix.logbook

import okio.Buffer
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType

import kotlin.jvm.Transient

/**
 * bearing and speed default to Input.absent(), so an absent one is left out of the variables
 * entirely. An Input that is defined but holds null is still written, so the server gets an
 * explicit null rather than a missing key.
 */
data class PublishPositionMutation(
  val name: String,
  val latitude: Double,
  val longitude: Double,
  val bearing: Input<Double> = Input.absent(),
  val speed: Input<Double> = Input.absent(),
  val isPublic: Boolean
) : Mutation<PublishPositionMutation.Data, PublishPositionMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Example: with bearing absent and speed defined as 3.5, the map holds five keys (name,
    // latitude, longitude, speed, isPublic) and no bearing key.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["name"] = name
      result["latitude"] = latitude
      result["longitude"] = longitude
      if (bearing.defined) {
        result["bearing"] = bearing.value
      }
      if (speed.defined) {
        result["speed"] = speed.value
      }
      result["isPublic"] = isPublic
      return result
    }

    // Writes the same keys under the same conditions as valueMap. When a variable is added or
    // changed, both methods must be updated together so the map and the request body agree.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      @Throws(java.io.IOException::class)
      override fun marshal(writer: InputFieldWriter) {
        writer.writeString("name", name)
        writer.writeDouble("latitude", latitude)
        writer.writeDouble("longitude", longitude)
        if (bearing.defined) {
          writer.writeDouble("bearing", bearing.value)
        }
        if (speed.defined) {
          writer.writeDouble("speed", speed.value)
        }
        writer.writeBoolean("isPublic", isPublic)
      }
    }
  }

  /**
   * Wraps the bytes in an okio Buffer so the BufferedSource overload further down does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<PublishPositionMutation.Data> =
          parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<PublishPositionMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * The defaults turn persisted queries off and include the full query document in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * The parser reads the response JSON and builds Data through responseFieldMapper. It can throw
   * IOException on bad input.
   */
  @Throws(java.io.IOException::class)
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(java.io.IOException::class)
  override fun parse(source: okio.BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the raw and the wrapped result type here, so it is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val result: Result
  ) : Operation.Data {
    override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller =
        object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
          override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
            // Index 0 is the only field, "result", and its object is written with Result's own
            // marshaller.
            writer.writeObject(RESPONSE_FIELDS[0], result.marshaller())
          }
        }

    companion object {
      /**
       * The response key "result" is an alias for the server field sendPosition. Each argument
       * points at the variable of the same name, and false marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
              "result", "sendPosition",
              mapOf(
                  "name" to mapOf("kind" to "Variable", "variableName" to "name"),
                  "latitude" to mapOf("kind" to "Variable", "variableName" to "latitude"),
                  "longitude" to mapOf("kind" to "Variable", "variableName" to "longitude"),
                  "bearing" to mapOf("kind" to "Variable", "variableName" to "bearing"),
                  "speed" to mapOf("kind" to "Variable", "variableName" to "speed"),
                  "isPublic" to mapOf("kind" to "Variable", "variableName" to "isPublic")
              ), false, null
          )
      )

      /**
       * The !! throws NullPointerException if the response carries no result object.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          reader.readObject<Result>(
              RESPONSE_FIELDS[0]) { reader -> Result.invoke(reader) }!!
      )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data = invoke(reader)
      }
    }
  }

  /**
   * __typename defaults to VesselPosition, but parsing always replaces it with whatever the
   * response contains.
   */
  data class Result(
    val __typename: String = "VesselPosition",
    val id: String
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller =
        object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
          override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // id is written as the ID custom scalar. The cast only works while index 1 stays a
            // CustomTypeField.
            writer.writeCustom(RESPONSE_FIELDS[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField, id)
          }
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null,
              false,
              CustomType.ID, null)
      )

      /**
       * Both fields are required. readString(...)!! fails on a null typename, and the `as String`
       * cast throws if the ID adapter yields null or a non-String value.
       */
      operator fun invoke(reader: ResponseReader): Result = Result(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField) as String
      )

      fun Mapper(): ResponseFieldMapper<Result> = object : ResponseFieldMapper<Result> {
        override fun map(reader: ResponseReader): Result = invoke(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "1b9a55d40d6e10e078cdf22374524e0410fdca8454c56ed0f074d576392a62b5"

    /**
     * Minified once, when the class is initialized. Variables marked ! match the non-Input
     * constructor parameters, and bearing and speed stay nullable to match Input.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation PublishPosition(\$name: String!, \$latitude: Float!, \$longitude: Float!, \$bearing: Float, \$speed: Float, \$isPublic: Boolean!) {\n" +
            "  result: sendPosition(name: \$name, latitude: \$latitude, longitude: \$longitude, bearing: \$bearing, speed: \$speed, isPublic: \$isPublic) {\n" +
            "    __typename\n" +
            "    id\n" +
            "  }\n" +
            "}")

    /**
     * This name matches the operation name declared inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PublishPosition"
    }
  }
}
