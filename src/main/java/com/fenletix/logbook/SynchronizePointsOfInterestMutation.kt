/*
 * Sends a list of PointOfInterestSync inputs as a GraphQL mutation and turns the reply into a list
 * of points of interest. Outgoing requests pass through OperationRequestBodyComposer, which pulls
 * the query text and the items variable from this class. Incoming bytes are wrapped in a Buffer
 * and handed to SimpleOperationResponseParser, which uses responseFieldMapper to build Data and
 * then one Result per returned entry. Each nested type keeps a RESPONSE_FIELDS array that both
 * reading and writing index by position, so field order must stay aligned with the query document.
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
import com.fenletix.logbook.graphql.type.PoiIcon
import com.fenletix.logbook.type.PointOfInterestSync
import java.util.Date
import okio.BufferedSource

/**
 * The constructor's items list is the only state, so data-class equality and hashing depend on
 * items alone; every other member is derived from it or from companion constants.
 */
data class SynchronizePointsOfInterestMutation(val items: List<PointOfInterestSync>) : Mutation<SynchronizePointsOfInterestMutation.Data, SynchronizePointsOfInterestMutation.Data, Operation.Variables> {
    /**
     * The ByteString is copied into a fresh okio Buffer so that the BufferedSource overload
     * performs the actual parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SynchronizePointsOfInterestMutation.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * No custom scalar adapters are supplied here, so the ID and INSTANT fields are decoded with
     * ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString): Response<SynchronizePointsOfInterestMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Passing autoPersistQueries false and withQueryDocument true makes the body carry the full
     * query text rather than relying on OPERATION_ID alone.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the same Variables object on every call, and that object reads items when it is
     * used.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> =
            parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Parsing of the top-level response is delegated to Data.invoke, which reads the single
     * aliased result list.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * The wrapped data type and the data type are both Data, so the value is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The map stores a reference to the items list under the key "items", matching the
        // variableName bound in Data's RESPONSE_FIELDS argument map.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
            this["items"] = this@SynchronizePointsOfInterestMutation.items
        }

        // Each input item is serialized through its own marshaller, so the list order is kept as
        // given; an empty items list writes a list with no entries.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeList("items", InputFieldWriter.ListWriter { listItemWriter ->
                items.forEach { listItemWriter.writeObject(it.marshaller()) }
            })
        }
    }

    /**
     * One point of interest returned by the server; deletedAt is the only nullable property, and
     * __typename defaults to "PointOfInterest".
     */
    data class Result(val __typename: String = "PointOfInterest",
                      val id: String,
                      val name: String,
                      val group: String,
                      val icon: PoiIcon,
                      val description: String,
                      val latitude: Double,
                      val longitude: Double,
                      val zoom: Double,
                      val createdAt: Date,
                      val updatedAt: Date,
                      val deletedAt: Date?) {
        /**
         * Writes the fields back in RESPONSE_FIELDS order; icon is written as its rawValue string,
         * while id and the three timestamps go through custom-type fields.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeCustom((RESPONSE_FIELDS[1] as ResponseField.CustomTypeField), id)
            it.writeString(RESPONSE_FIELDS[2], name)
            it.writeString(RESPONSE_FIELDS[3], group)
            it.writeString(RESPONSE_FIELDS[4], icon.rawValue)
            it.writeString(RESPONSE_FIELDS[5], description)
            it.writeDouble(RESPONSE_FIELDS[6], latitude)
            it.writeDouble(RESPONSE_FIELDS[7], longitude)
            it.writeDouble(RESPONSE_FIELDS[8], zoom)
            it.writeCustom((RESPONSE_FIELDS[9] as ResponseField.CustomTypeField), createdAt)
            it.writeCustom((RESPONSE_FIELDS[10] as ResponseField.CustomTypeField), updatedAt)
            it.writeCustom((RESPONSE_FIELDS[11] as ResponseField.CustomTypeField), deletedAt)
        }

        companion object {
            /**
             * Entry positions are shared with invoke and marshaller, so for example index 9 must
             * stay createdAt in both places; only deletedAt is marked optional with true.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forString("group", "group", null, false, null),
                    ResponseField.forEnum("icon", "icon", null, false, null),
                    ResponseField.forString("description", "description", null, false, null),
                    ResponseField.forDouble("latitude", "latitude", null, false, null),
                    ResponseField.forDouble("longitude", "longitude", null, false, null),
                    ResponseField.forDouble("zoom", "zoom", null, false, null),
                    ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                    ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null),
                    ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null))

            /**
             * Every field except deletedAt is forced with !!, so a null or missing value for any
             * of those eleven makes construction throw NullPointerException. The icon string is
             * also forced non-null before it is passed to PoiIcon.safeValueOf.
             */
            operator fun invoke(reader: ResponseReader): Result = reader.run {
                Result(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        name = reader.readString(RESPONSE_FIELDS[2])!!,
                        group = reader.readString(RESPONSE_FIELDS[3])!!,
                        icon = reader.readString(RESPONSE_FIELDS[4]).let { PoiIcon.safeValueOf(it!!) },
                        description = reader.readString(RESPONSE_FIELDS[5])!!,
                        latitude = reader.readDouble(RESPONSE_FIELDS[6])!!,
                        longitude = reader.readDouble(RESPONSE_FIELDS[7])!!,
                        zoom = reader.readDouble(RESPONSE_FIELDS[8])!!,
                        createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)!!,
                        updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)!!,
                        deletedAt = this.readCustomType<Date>(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField))
            }

            /**
             * Wraps invoke as a ResponseFieldMapper so callers can map a reader to a Result
             * without a Data context.
             */
            fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Holds the list of results returned for the whole mutation call.
     */
    data class Data(val result: List<Result>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            // Null list or null entries are passed through as null rather than skipped, because
            // writeObject receives item?.marshaller().
            it.writeList(RESPONSE_FIELDS[0], result) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
        }

        companion object {
            /**
             * The response key "result" is an alias for the field synchronizePointsOfInterest,
             * matching the "result:" alias in QUERY_DOCUMENT. The field is not optional, and its
             * items argument is bound to the operation variable named items.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("result",
                    "synchronizePointsOfInterest",
                    mapOf("items" to mapOf("kind" to "Variable", "variableName" to "items")),
                    false,
                    null))

            /**
             * Both the list and each of its elements are forced with !!, so a null list or any
             * null entry throws instead of producing a shorter list.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                Data(result = readList<Result>(RESPONSE_FIELDS[0]) { reader: ResponseReader.ListItemReader ->
                    reader.readObject<Result> { Result(it) }
                }!!.map { it!! })
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        const val OPERATION_ID: String = "e3bde3f9823ee7faf53a3d0f21b2ba6c63e532095b710a33cfe96af0509382f5"

        /**
         * Minified once, when the companion is initialized; the field names in the selection set
         * must match the names listed in Result.RESPONSE_FIELDS.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation SynchronizePointsOfInterest(\$items: [PointOfInterestSync!]!) {\n" +
                "  result: synchronizePointsOfInterest(items: \$items) {\n" +
                "    __typename\n" +
                "    id\n" +
                "    name\n" +
                "    group\n" +
                "    icon\n" +
                "    description\n" +
                "    latitude\n" +
                "    longitude\n" +
                "    zoom\n" +
                "    createdAt\n" +
                "    updatedAt\n" +
                "    deletedAt\n" +
                "  }\n" +
                "}")

        /**
         * Returned by name() and gives the same name as the mutation declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SynchronizePointsOfInterest"
        }
    }
}
