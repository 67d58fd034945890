/*
 * Defines one GraphQL mutation that sends a list of map-overlay sync inputs and reads back a list
 * of overlay records, each with bounding-box coordinates and timestamps. The outer class supplies
 * the operation id, the minified query text and the name. It also turns `items` into request
 * variables, whose marshaller writes each input as an object in a list. Every parse overload ends
 * in SimpleOperationResponseParser with this operation, which reaches Data.invoke through
 * responseFieldMapper and builds each element with Result.invoke. Data and Result also carry
 * marshallers that write the same fields back out, in the order their RESPONSE_FIELDS arrays
 * declare.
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
import com.fenletix.logbook.type.MapOverlaySync
import java.io.IOException
import java.util.Date
import okio.BufferedSource

/**
 * Data fills both the raw and the wrapped data type parameters, which is why wrapData can pass its
 * argument straight through.
 */
data class SynchronizeMapOverlaysMutation(val items: List<MapOverlaySync>) : Mutation<SynchronizeMapOverlaysMutation.Data, SynchronizeMapOverlaysMutation.Data, Operation.Variables> {
    companion object {
        /**
         * Returned by operationId for every instance, whatever items it holds.
         */
        const val OPERATION_ID: String = "59e7c00a0873cc2fee138758ec0e58e38b657ac1d97dfafc95402bc751097641"

        /**
         * Minified once when the companion is initialized. The alias `result` is the response name
         * that Data.RESPONSE_FIELDS reads, so renaming the alias means changing that field as
         * well.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            mutation SynchronizeMapOverlays(${'$'}items: [MapOverlaySync!]!) {
              result: synchronizeMapOverlays(items: ${'$'}items) {
                __typename
                id
                name
                south
                west
                north
                east
                createdAt
                updatedAt
                deletedAt
              }
            }
            """.trimIndent()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String  = "SynchronizeMapOverlays"
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Wraps the bytes in a fresh okio Buffer so that the BufferedSource overload does the actual
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SynchronizeMapOverlaysMutation.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<SynchronizeMapOverlaysMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Delegates to the library composer, which takes the query document, the name and the
     * variables from this operation.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Uses the defaults: no automatic persisted queries, and the query document is included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * All parse overloads converge here, and the parser builds Data through responseFieldMapper.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }

    /**
     * Applies no wrapping: the same instance, or null, comes back.
     */
    override fun wrapData(data: Data?): Data?  = data

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The value map holds the raw MapOverlaySync objects, while the marshaller below writes
        // their serialized form.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>(
            "items" to items
        )

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // Each element writes itself, in list order, through its own marshaller. An
                    // empty items list writes an empty list, which the non-null list type in the
                    // query still accepts.
                    writer.writeList("items", object : InputFieldWriter.ListWriter {
                        @Throws(IOException::class)
                        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                            for (value_ in items) {
                                listItemWriter.writeObject(value_.marshaller())
                            }
                        }
                    })
                }
            }
        }
    }

    override fun variables(): Operation.Variables  = variables

    data class Data(val result: List<Result>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Writes the list under the `result` field, and each element delegates to
                // Result.marshaller, so field order follows Result.RESPONSE_FIELDS.
                writer.writeList(RESPONSE_FIELDS[0], result, object : ResponseWriter.ListWriter<Result> {
                    override fun write(listItem: List<Result>?, listItemWriter: ResponseWriter.ListItemWriter) {
                        listItem?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                    }
                })
            }
        }

        companion object {
            /**
             * A single non-null list field aliases `synchronizeMapOverlays` as `result`. Its
             * `items` argument is a variable reference resolved from the operation variables, not
             * a literal.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("result", "synchronizeMapOverlays", mapOf<String, Any>(
                    "items" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "items"
                    )
                ), false, null)
            )

            /**
             * Reads each list item as an object through Result.invoke. The `!!` on the list and on
             * each item throws a NullPointerException if the response holds a null list or a null
             * element.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(reader.readList<Result>(RESPONSE_FIELDS[0], object : ResponseReader.ListReader<Result> {
                    @Throws(IOException::class)
                    override fun read(listItemReader: ResponseReader.ListItemReader): Result {
                        return listItemReader.readObject<Result>(object : ResponseReader.ObjectReader<Result> {
                            @Throws(IOException::class)
                            override fun read(reader: ResponseReader): Result {
                                return Result.invoke(reader)
                            }
                        })
                    }
                })!!.map { it!! })
            }

            /**
             * Exposes the same reading path as invoke to callers that need a ResponseFieldMapper.
             */
            fun Mapper() : ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader): Data = invoke(responseReader)
            }
        }
    }

    /**
     * Fields mirror the selection set. South, west, north and east are plain doubles with no range
     * check, and only deletedAt may be null.
     */
    data class Result(
        val __typename: String = "MapOverlay",
        val id: String,
        val name: String,
        val south: Double,
        val west: Double,
        val north: Double,
        val east: Double,
        val createdAt: Date,
        val updatedAt: Date,
        val deletedAt: Date?
    ) {
        /**
         * Each write must use the RESPONSE_FIELDS index of its own field. Custom-typed fields need
         * the CustomTypeField cast so the writer can apply the scalar adapter for ID or INSTANT.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], name)
                writer.writeDouble(RESPONSE_FIELDS[3], south)
                writer.writeDouble(RESPONSE_FIELDS[4], west)
                writer.writeDouble(RESPONSE_FIELDS[5], north)
                writer.writeDouble(RESPONSE_FIELDS[6], east)
                writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, createdAt)
                writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, updatedAt)
                writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, deletedAt)
            }
        }

        companion object {
            /**
             * marshaller and invoke depend on this order: 0 is the typename, 1 the id, 2 the name,
             * 3 to 6 the four bounds and 7 to 9 the timestamps. Only deletedAt is declared
             * optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forDouble("south", "south", null, false, null),
                ResponseField.forDouble("west", "west", null, false, null),
                ResponseField.forDouble("north", "north", null, false, null),
                ResponseField.forDouble("east", "east", null, false, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null)
            )

            /**
             * Custom scalars come back as Any and are cast: id to String and the timestamps to
             * Date. So the INSTANT adapter in the ScalarTypeAdapters given to parse must yield a
             * Date, or a ClassCastException follows. Non-null fields use `!!`, so a missing value
             * throws instead of defaulting. Since __typename is read from the response, the
             * "MapOverlay" default only applies when a Result is built directly.
             */
            operator fun invoke(reader: ResponseReader): Result {
                return Result(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String,
                    reader.readString(RESPONSE_FIELDS[2])!!,
                    reader.readDouble(RESPONSE_FIELDS[3])!!,
                    reader.readDouble(RESPONSE_FIELDS[4])!!,
                    reader.readDouble(RESPONSE_FIELDS[5])!!,
                    reader.readDouble(RESPONSE_FIELDS[6])!!,
                    reader.readCustomType<Any>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField) as Date,
                    reader.readCustomType<Any>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField) as Date,
                    reader.readCustomType<Any>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField) as Date?
                )
            }

            /**
             * Gives a ResponseFieldMapper that builds each Result through the same invoke path.
             */
            fun Mapper() : ResponseFieldMapper<Result> = object : ResponseFieldMapper<Result> {
                override fun map(responseReader: ResponseReader): Result = invoke(responseReader)
            }
        }
    }
}
