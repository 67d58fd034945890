/*
 * Defines a GraphQL mutation that sends one log entry input and reads back the stored entry's id
 * and timestamps. The data flows as follows: `variables` serializes `item` into the request body
 * through `OperationRequestBodyComposer`. The response bytes are wrapped as a `BufferedSource` and
 * handed to `SimpleOperationResponseParser`, which builds `Data` via `responseFieldMapper`. `Data`
 * in turn reads the nested `Result`. Each of `Data` and `Result` keeps a `RESPONSE_FIELDS` array
 * that its reader and marshaller both index by position, so order in those arrays matters.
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
import com.fenletix.logbook.type.LogEntryInput
import okio.BufferedSource
import java.util.Date

data class InsertLogEntryMutation(val item: LogEntryInput) : Mutation<InsertLogEntryMutation.Data, InsertLogEntryMutation.Data, Operation.Variables> {
    /**
     * Marks the backing field transient for JVM serialization, so serializing this data class
     * skips the anonymous variables object.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key "item" must match the `$item` variable declared in QUERY_DOCUMENT, or the server
        // will not bind the argument.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["item"] = item
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // Delegates field-by-field writing to the input type's own marshaller, nesting
                    // it under the same "item" name used in valueMap.
                    writer.writeObject("item", item.marshaller())
                }
            }
        }
    }

    /**
     * Copies the bytes into an okio Buffer so the BufferedSource overload below does the actual
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<InsertLogEntryMutation.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<InsertLogEntryMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to no automatic query persistence while still sending the full query document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is used for both of Mutation's data type parameters, so no conversion is needed and the
     * value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { reader -> Data(reader) }
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * `result` is nullable because its response field is declared optional (the `true` flag), so a
     * null `insertLogEntry` yields `Data(null)` rather than an error.
     */
    data class Data(val result: Result?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
            }
        }

        companion object {
            /**
             * Maps the response key "result" (the alias in the query) to the server field
             * insertLogEntry, whose `item` argument refers to the operation variable of that name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("result", "insertLogEntry", mapOf<String, Any>(
                                "item" to mapOf<String, Any>(
                                        "kind" to "Variable",
                                        "variableName" to "item"
                                )
                        ), true, null)
            )

            /**
             * Reads the single aliased object and builds its contents with Result's reader-based
             * factory.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return reader.run {
                    Data(
                        result = reader.readObject<Result>(RESPONSE_FIELDS[0]) { reader ->
                      Result(reader)
                    }
                    )
                }
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() and passed to the request composer alongside the query text.
         */
        const val OPERATION_ID: String = "c3bd9abbf1b3de640259d4e21e74e358b347adfe82aa72ec08165daae349e928"

        /**
         * Minified once when the companion is initialized. The alias and field list here must stay
         * in step with the RESPONSE_FIELDS arrays in Data and Result.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation InsertLogEntry(\$item: LogEntryInput!) {\n"
                + "  result: insertLogEntry(item: \$item) {\n"
                + "    __typename\n"
                + "    id\n"
                + "    createdAt\n"
                + "    updatedAt\n"
                + "  }\n"
                + "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "InsertLogEntry"
            }
        }
    }

    /**
     * Holds the saved entry as returned by the server. All four fields are non-null, and
     * `__typename` only defaults when constructed directly, not when read.
     */
    data class Result(
        val __typename: String = "LogEntry",
        val id: String,
        val createdAt: Date,
        val updatedAt: Date
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // writeCustom takes a CustomTypeField, so the plain ResponseField array entries
                // are cast. Index 1 is id, and 2 and 3 are the two timestamps.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, createdAt)
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, updatedAt)
            }
        }

        companion object {
            /**
             * Positions are fixed: 0 __typename, 1 id, 2 createdAt, 3 updatedAt. Both marshaller
             * and invoke rely on these indices, so reordering entries would mismatch them.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
            )

            /**
             * Each value is forced with `!!`, so if the response omits any of the four fields, for
             * example a missing `updatedAt`, reading throws a NullPointerException instead of
             * producing a Result.
             */
            operator fun invoke(reader: ResponseReader): Result {
                return reader.run {
                    Result(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                        updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
                    )
                }
            }

            fun Mapper(): ResponseFieldMapper<Result> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }
        }
    }
}
