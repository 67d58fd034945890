/*
 * Defines a GraphQL mutation that sends a list of way point sync inputs to the server and turns
 * its reply into typed way point records. The outer class holds the input list, exposes it as
 * request variables, and supplies the query text, operation id and name that Apollo uses to build
 * the request body. On reply, the parse overloads all lead to SimpleOperationResponseParser, which
 * calls responseFieldMapper to build Data. Data then builds one Result per returned object. Data
 * and Result each keep a RESPONSE_FIELDS array whose index order is shared by their marshaller and
 * their reader, so the two must be edited together.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.WayPointSync
import okio.BufferedSource
import java.io.IOException
import java.util.Date
import java.util.UUID

/**
 * The mutation's only state is the input list, so two instances with equal items are equal and
 * produce the same variables.
 */
data class SynchronizeWayPointsMutation(
        val items: List<WayPointSync>
) : Mutation<SynchronizeWayPointsMutation.Data, SynchronizeWayPointsMutation.Data, Operation.Variables> {
    /**
     * Built once per instance and reads the items property each time it is called, so it always
     * reflects the list passed to the constructor.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // Exposes the raw list under the key "items", the same name the query's $items variable
        // declares.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also {
            it["items"] = items
        }

        // Writes each WayPointSync through its own marshaller as one object of the "items" list,
        // in list order; an empty list writes an empty array.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeList("items", InputFieldWriter.ListWriter { listItemWriter ->
                items.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            })
        }
    }

    companion object {
        const val OPERATION_ID: String = "4c2c832fdb54f71de0ef2b3da805eea168491ab3d35e25f0b3d6f70a91a836c6"
        /**
         * The alias "result" renames the server field synchronizeWayPoints, and Data reads it
         * under that response name. Any field added to this selection also needs a matching entry
         * in Result.RESPONSE_FIELDS.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation SynchronizeWayPoints(\$items: [WayPointSync!]!) {\n" +
                        "  result: synchronizeWayPoints(items: \$items) {\n" +
                        "    __typename\n" +
                        "    id\n" +
                        "    routeId\n" +
                        "    latitude\n" +
                        "    longitude\n" +
                        "    order\n" +
                        "    createdAt\n" +
                        "    updatedAt\n" +
                        "    deletedAt\n" +
                        "  }\n" +
                        "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "SynchronizeWayPoints"
        }
    }

    override fun operationId() = OPERATION_ID

    override fun queryDocument() = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Copies the bytes into an okio Buffer so the BufferedSource overload below does the actual
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SynchronizeWayPointsMutation.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<SynchronizeWayPointsMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Hands this operation to Apollo's composer, which reads operationId, queryDocument and
     * variables to produce the JSON request body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to sending the full query text without persisted-query mode.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Data serves as both the operation data and the wrapped result type, so it is returned
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The parser reads the JSON response and builds Data through responseFieldMapper, collecting
     * any GraphQL errors into the Response.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Holds the list of way points the server returned for the synchronization.
     */
    data class Data(
            val result: List<Result>
    ) : Operation.Data {
        // Writes the list back in response form. The null-safe calls let a null list or a null
        // element pass without throwing.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], result) { value, listItemWriter ->
                value?.forEach {
                    listItemWriter.writeObject(it?.marshaller())
                }
            }
        }

        companion object {
            /**
             * Declares a non-nullable list read under the response name "result", with the "items"
             * argument bound to the operation variable of the same name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forList(
                            "result",
                            "synchronizeWayPoints",
                            mapOf("items" to mapOf("kind" to "Variable", "variableName" to "items")),
                            false,
                            null
                    )
            )

            /**
             * Reads each list element as an object and builds it with Result's invoke.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val result = reader.readList<Result>(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<Result> { objectReader ->
                        Result(objectReader)
                    }
                }
                // A missing list or a null element throws NullPointerException here, because the
                // field is declared non-nullable.
                return Data(result = result!!.map { it!! })
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
        }
    }

    /**
     * __typename defaults to "WayPoint" only when a Result is built by hand; responses always
     * supply it through invoke.
     */
    data class Result(
            val __typename: String = "WayPoint",
            val id: String,
            val routeId: UUID,
            val latitude: Double,
            val longitude: Double,
            val order: Int,
            val createdAt: Date,
            val updatedAt: Date,
            val deletedAt: Date?
    ) {
        /**
         * Index n here must match entry n of RESPONSE_FIELDS. For example, index 6 is createdAt,
         * so swapping two entries in the array would write values under the wrong keys.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Custom scalars are written through a CustomTypeField, so the scalar adapters can
            // convert ID, UUID and INSTANT values.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, routeId)
            writer.writeDouble(RESPONSE_FIELDS[3], latitude)
            writer.writeDouble(RESPONSE_FIELDS[4], longitude)
            writer.writeInt(RESPONSE_FIELDS[5], order)
            writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, createdAt)
            writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, updatedAt)
            writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, deletedAt)
        }

        companion object {
            /**
             * Only deletedAt is declared optional (true), which matches its nullable Date type.
             * Every other field is required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename",
                            null,
                            false,
                            null),
                    ResponseField.forCustomType("id",
                            "id",
                            null,
                            false,
                            CustomType.ID,
                            null),
                    ResponseField.forCustomType("routeId",
                            "routeId",
                            null,
                            false,
                            CustomType.UUID,
                            null),
                    ResponseField.forDouble("latitude", "latitude", null, false, null),
                    ResponseField.forDouble("longitude", "longitude", null, false, null),
                    ResponseField.forInt("order", "order", null, false, null),
                    ResponseField.forCustomType("createdAt",
                            "createdAt",
                            null,
                            false,
                            CustomType.INSTANT,
                            null),
                    ResponseField.forCustomType("updatedAt",
                            "updatedAt",
                            null,
                            false,
                            CustomType.INSTANT,
                            null),
                    ResponseField.forCustomType("deletedAt",
                            "deletedAt",
                            null,
                            true,
                            CustomType.INSTANT,
                            null)
            )

            /**
             * Reads the fields in array order. The casts succeed only because those entries were
             * built with forCustomType.
             */
            operator fun invoke(reader: ResponseReader): Result {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val routeId = reader.readCustomType<UUID>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val latitude = reader.readDouble(RESPONSE_FIELDS[3])
                val longitude = reader.readDouble(RESPONSE_FIELDS[4])
                val order = reader.readInt(RESPONSE_FIELDS[5])
                val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
                val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)
                // deletedAt is passed through without !!, so a null or absent value becomes a null
                // Result field instead of an error.
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)
                // Each required value is asserted with !!, so a null in any of them throws
                // NullPointerException while the response is being parsed.
                return Result(
                        __typename = __typename!!,
                        id = id!!,
                        routeId = routeId!!,
                        latitude = latitude!!,
                        longitude = longitude!!,
                        order = order!!,
                        createdAt = createdAt!!,
                        updatedAt = updatedAt!!,
                        deletedAt = deletedAt
                )
            }

            /**
             * Gives callers a mapper that builds a single Result from a reader, the same way
             * invoke does.
             */
            fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { Result(it) }
        }
    }
}
