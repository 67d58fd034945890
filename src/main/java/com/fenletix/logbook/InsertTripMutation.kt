/*
 * Describes the single GraphQL mutation InsertTrip for an Apollo client. It supplies the query
 * text, the operation id and one variable, a TripInput sent as "item", and turns the server's
 * reply into typed objects. Request bodies are built by OperationRequestBodyComposer from this
 * instance. Replies flow from a ByteString or BufferedSource through
 * SimpleOperationResponseParser, then responseFieldMapper, then Data.invoke and Result.invoke.
 * Data and Result also have marshallers that write the same fields back through a ResponseWriter,
 * in the order of their RESPONSE_FIELDS arrays.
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
import com.fenletix.logbook.type.TripInput
import okio.BufferedSource
import java.util.Date

data class InsertTripMutation(val item: TripInput) :
    Mutation<InsertTripMutation.Data, InsertTripMutation.Data, Operation.Variables> {

    /**
     * Wraps the bytes in an okio Buffer, so every ByteString overload ends in the BufferedSource
     * parse below. The overloads without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<InsertTripMutation.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<InsertTripMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Passes autoPersistQueries false and withQueryDocument true, so the body carries the full
     * query document and does not use automatic persisted queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["item"] = item
            return result
        }

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // The key "item" must match the $item variable in QUERY_DOCUMENT and the
                // variableName in Data's field arguments. TripInput's own marshaller writes the
                // nested fields.
                writer.writeObject("item", item.marshaller())
            }
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name() = OPERATION_NAME

    /**
     * The mutation's data type and its wrapped type are the same class, so no conversion is
     * needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper<Data> { reader ->
            Data.invoke(reader)
        }
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    data class Data(val result: InsertTripMutation.Result?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // When the server returned no trip, result is null and null is written for the
                // field instead of a nested object.
                writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
            }
        }

        companion object {
            /**
             * The one field is read from the response key "result", an alias for insertTrip. Its
             * argument is given as a reference to the variable "item" rather than a literal value.
             * The true flag marks the field as nullable, which is why Data.result is nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject(
                            "result", "insertTrip",
                            mapOf("item" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "item")
                            ),
                            true, null)
            )

            operator fun invoke(reader: ResponseReader): InsertTripMutation.Data =
                Data(
                        result = reader.readObject<Result>(RESPONSE_FIELDS[0], object : ResponseReader.ObjectReader<Result> {
                            override fun read(reader: ResponseReader): Result = Result.invoke(reader)
                        })
                )

            fun Mapper() = ResponseFieldMapper<Data> { reader: ResponseReader ->
                invoke(reader)
            }
        }
    }

    /**
     * __typename defaults to "Trip", but invoke always overwrites it with the value the server
     * sends.
     */
    data class Result(
            val __typename: String = "Trip",
            val id: String,
            val createdAt: Date,
            val updatedAt: Date
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, createdAt)
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, updatedAt)
            }
        }

        companion object {
            /**
             * marshal and invoke index these entries by position 0 to 3, so adding or reordering a
             * field means updating every index. id maps CustomType.ID to String, and both
             * timestamps map CustomType.INSTANT to Date. Reading them relies on the adapters in
             * the ScalarTypeAdapters passed to parse.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                    ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
            )

            /**
             * Each field is declared non-null here, so !! throws NullPointerException if the reply
             * omits any of them, instead of building a partial Result.
             */
            operator fun invoke(reader: ResponseReader): InsertTripMutation.Result =
                Result(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                        updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
                )

            fun Mapper() = ResponseFieldMapper<Result> { reader: ResponseReader ->
                invoke(reader)
            }
        }
    }

    companion object {
        /**
         * operationId() returns this fixed string. Nothing derives it from QUERY_DOCUMENT, so
         * editing the query text leaves it unchanged.
         */
        const val OPERATION_ID =
            "8c49c932c6d3f08d43c1b52d456890d98ded187f1307ff8fe1642291eaad85fe"
        /**
         * minify compacts the query text before it is sent. The ${'$'} escape yields a literal
         * dollar sign, so Kotlin does not treat $item as a string template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
    |mutation InsertTrip(${'$'}item: TripInput!) {
    |  result: insertTrip(item: ${'$'}item) {
    |    __typename
    |    id
    |    createdAt
    |    updatedAt
    |  }
    |}
    """.trimMargin()
        )
        /**
         * This name matches the operation name written in the query text.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "InsertTrip"
        }
    }
}
