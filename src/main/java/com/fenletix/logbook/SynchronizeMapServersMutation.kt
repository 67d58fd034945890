/*
 * Sends a list of MapServerSync inputs as the GraphQL variable "items" and turns the server's
 * answer into a list of map server records. To build the request, OperationRequestBodyComposer
 * combines the query text, the operation id and the variables marshaller. Every parse overload
 * ends in SimpleOperationResponseParser, which calls responseFieldMapper; that builds Data, and
 * Data builds one Result per list element. Each RESPONSE_FIELDS array is indexed by position, so
 * the reader, the writer and the query text must list fields in the same order. Required fields
 * are enforced with !!, so a missing value throws instead of giving a partial object.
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
import com.fenletix.logbook.type.MapServerSync
import com.fenletix.logbook.type.TileServerType
import okio.BufferedSource
import java.util.Date

/**
 * Only items is a constructor property, so equals, hashCode and copy consider the input list
 * alone; the variables object in the body is not part of equality.
 */
data class SynchronizeMapServersMutation(
    val items: List<MapServerSync>
) : Mutation<SynchronizeMapServersMutation.Data, SynchronizeMapServersMutation.Data, Operation.Variables> {
    /**
     * The ByteString is written into a new okio Buffer, which acts as a BufferedSource, so this
     * overload reuses the source-based parse path.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SynchronizeMapServersMutation.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT; custom scalars such as the INSTANT dates then
     * depend on whatever adapters that default provides.
     */
    override fun parse(byteString: ByteString): Response<SynchronizeMapServersMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to autoPersistQueries false and withQueryDocument true, so the body carries the
     * full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the parsed type and the exposed type, so no wrapping takes place.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The response parser uses this mapper to turn the top-level reader into Data; it behaves the
     * same as Data.Mapper().
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data = Data.invoke(reader)
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key "items" must match the $items variable declared in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            this["items"] = items
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            writer ->
            writer.writeList(
                    "items",
                    object : InputFieldWriter.ListWriter {
                        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                            // Each MapServerSync writes itself through its own marshaller, one
                            // list entry per item, in the original list order.
                            items.forEach { it.marshaller().let(listItemWriter::writeObject) }
                        }
                    })
        }
    }

    data class Data(
        val result: List<Result>
    ) : Operation.Data {
        /**
         * Writes result back under the "result" key, so cached or re-serialized data keeps the
         * same shape the parser reads.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeList(RESPONSE_FIELDS[0], result, object : ResponseWriter.ListWriter<Result> {
                    override fun write(list: List<Result>?, listItemWriter: ResponseWriter.ListItemWriter) {
                        // The safe call tolerates a null list from the writer, even though result
                        // itself is non-null.
                        list?.forEach {
                            listItemWriter.writeObject(it.marshaller())
                        }
                    }
                })
            }

        companion object {
            /**
             * Reads the server field synchronizeMapServers under the alias "result", passing the
             * items argument as a reference to the $items variable. The false flag marks the field
             * as required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("result",
                    "synchronizeMapServers", mapOf("items" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "items"
            )), false, null))

            /**
             * The first !! throws if the result list is absent. map { it!! } then rejects any null
             * element; a response of [record, null] fails instead of yielding a shorter list.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(result = reader.readList<Result>(RESPONSE_FIELDS[0]) {
                    listItemReader ->
                listItemReader.readObject<Result> {
                    Result.invoke(it)
                }
            }!!.map { it!! })

            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(reader: ResponseReader): Data = Data.invoke(reader)
            }
        }
    }

    /**
     * The default __typename applies only when a Result is built directly; invoke always passes
     * the value read from the response.
     */
    data class Result(
        val __typename: String = "MapServer",
        val id: String,
        val name: String,
        val url: String,
        val order: Int,
        val type: TileServerType,
        val isPublic: Boolean,
        val zoomMin: Int,
        val zoomMax: Int,
        val downloadable: Boolean,
        val downloadUrl: String?,
        val mirrors: String,
        val retina: String,
        val attribution: String,
        val createdAt: Date,
        val updatedAt: Date,
        val deletedAt: Date?
    ) {
        /**
         * Index i here must refer to the same field as RESPONSE_FIELDS[i] and as invoke; if a
         * field is reordered in one place and not the others, values land under the wrong keys.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], name)
                writer.writeString(RESPONSE_FIELDS[3], url)
                writer.writeInt(RESPONSE_FIELDS[4], order)
                // The enum goes out as its rawValue string, which is the form invoke reads back
                // through safeValueOf.
                writer.writeString(RESPONSE_FIELDS[5], type.rawValue)
                writer.writeBoolean(RESPONSE_FIELDS[6], isPublic)
                writer.writeInt(RESPONSE_FIELDS[7], zoomMin)
                writer.writeInt(RESPONSE_FIELDS[8], zoomMax)
                writer.writeBoolean(RESPONSE_FIELDS[9], downloadable)
                // downloadUrl and deletedAt are the only nullable properties, matching the
                // optional flag true on entries 10 and 16.
                writer.writeString(RESPONSE_FIELDS[10], downloadUrl)
                writer.writeString(RESPONSE_FIELDS[11], mirrors)
                writer.writeString(RESPONSE_FIELDS[12], retina)
                writer.writeString(RESPONSE_FIELDS[13], attribution)
                // The three dates go through the CustomType.INSTANT adapter from the active
                // ScalarTypeAdapters, not through a built-in writer.
                writer.writeCustom(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField, createdAt)
                writer.writeCustom(RESPONSE_FIELDS[15] as ResponseField.CustomTypeField, updatedAt)
                writer.writeCustom(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField, deletedAt)
            }

        companion object {
            /**
             * Order: 0 __typename, 1 id, 2 name, 3 url, 4 order, 5 type, 6 isPublic, 7 zoomMin, 8
             * zoomMax, 9 downloadable, 10 downloadUrl, 11 mirrors, 12 retina, 13 attribution, 14
             * createdAt, 15 updatedAt, 16 deletedAt.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                    "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false,
                    CustomType.ID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("url", "url", null, false, null),
                ResponseField.forInt("order", "order", null, false, null),
                ResponseField.forEnum("type", "type", null, false, null),
                ResponseField.forBoolean("isPublic", "isPublic", null, false, null),
                ResponseField.forInt("zoomMin", "zoomMin", null, false, null),
                ResponseField.forInt("zoomMax", "zoomMax", null, false, null),
                ResponseField.forBoolean("downloadable", "downloadable", null, false, null),
                ResponseField.forString("downloadUrl", "downloadUrl", null, true, null),
                ResponseField.forString("mirrors", "mirrors", null, false, null),
                ResponseField.forString("retina", "retina", null, false, null),
                ResponseField.forString("attribution", "attribution", null, false, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false,
                    CustomType.INSTANT, null),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false,
                    CustomType.INSTANT, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true,
                    CustomType.INSTANT, null))

            /**
             * Every required field is read with !!, so a null or missing value throws
             * NullPointerException. type is read as a string and converted with
             * TileServerType.safeValueOf. id and the dates are read through custom-type adapters,
             * as a String and as Dates.
             */
            operator fun invoke(reader: ResponseReader): Result = Result(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    name = reader.readString(RESPONSE_FIELDS[2])!!, url = reader.readString(RESPONSE_FIELDS[3])!!,
                    order = reader.readInt(RESPONSE_FIELDS[4])!!,
                    type = reader.readString(RESPONSE_FIELDS[5]).let { TileServerType.safeValueOf(it!!) },
                    isPublic = reader.readBoolean(RESPONSE_FIELDS[6])!!,
                    zoomMin = reader.readInt(RESPONSE_FIELDS[7])!!, zoomMax = reader.readInt(RESPONSE_FIELDS[8])!!,
                    downloadable = reader.readBoolean(RESPONSE_FIELDS[9])!!,
                    downloadUrl = reader.readString(RESPONSE_FIELDS[10]), mirrors = reader.readString(RESPONSE_FIELDS[11])!!,
                retina = reader.readString(RESPONSE_FIELDS[12])!!,
                    attribution = reader.readString(RESPONSE_FIELDS[13])!!,
                    createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[14] as ResponseField.CustomTypeField)!!,
                    updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[15] as ResponseField.CustomTypeField)!!,
                    deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField))

            fun Mapper(): ResponseFieldMapper<Result> = object : ResponseFieldMapper<Result> {
                override fun map(reader: ResponseReader): Result = Result.invoke(reader)
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() and used as the operation's identifier when the request body
         * is composed.
         */
        const val OPERATION_ID: String =
    "2f0f00f3bfb1dfcc39295134405b4abb2426ab1eb7a4add31cfa80979a5cf91e"

        /**
         * Minified once when the companion is initialized. The alias "result" and the field order
         * in this text match the RESPONSE_FIELDS arrays above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
    "mutation SynchronizeMapServers(\$items: [MapServerSync!]!) {\n"
            + "  result: synchronizeMapServers(items: \$items) {\n"
            + "    __typename\n"
            + "    id\n"
            + "    name\n"
            + "    url\n"
            + "    order\n"
            + "    type\n"
            + "    isPublic\n"
            + "    zoomMin\n"
            + "    zoomMax\n"
            + "    downloadable\n"
            + "    downloadUrl\n"
            + "    mirrors\n"
            + "    retina\n"
            + "    attribution\n"
            + "    createdAt\n"
            + "    updatedAt\n"
            + "    deletedAt\n"
            + "  }\n"
            + "}")

        /**
         * Supplies the name "SynchronizeMapServers", which name() returns and which matches the
         * operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SynchronizeMapServers"
        }
    }
}
