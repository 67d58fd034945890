/*
 * Defines a GraphQL query that asks the server's fetchNew field for Yacht records since a given
 * instant, paged by skip and limit, and maps the JSON reply into typed Kotlin objects. The
 * constructor values reach the request through variables(), whose map and marshaller use the same
 * three names the argument map in Data.RESPONSE_FIELDS points to, while composeRequestBody pairs
 * them with QUERY_DOCUMENT and OPERATION_ID. On the way back, every parse overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, then Result, each
 * Node and, for yachts, AsYacht. Each nested class keeps a private RESPONSE_FIELDS array whose
 * indices its invoke reader and its marshaller must use in the same order.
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
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.YachtType
import okio.BufferedSource
import java.io.IOException
import java.util.Date

/** FetchNewYachts query. */
data class FetchNewYachtsQuery(
        val since: Date,
        val skip: Int,
        val limit: Int
) : Query<FetchNewYachtsQuery.Data, FetchNewYachtsQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call, with since kept as a Date; only the marshaller below
        // converts it for the wire.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["since"] = this@FetchNewYachtsQuery.since
            this["skip"] = this@FetchNewYachtsQuery.skip
            this["limit"] = this@FetchNewYachtsQuery.limit
        }

        // Writes since through the adapter for CustomType.INSTANT in the supplied
        // ScalarTypeAdapters, so its wire format depends on that adapter; skip and limit go out as
        // plain ints in the same order as the query's variable list.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeCustom("since", CustomType.INSTANT, this@FetchNewYachtsQuery.since)
            it.writeInt("skip", this@FetchNewYachtsQuery.skip)
            it.writeInt("limit", this@FetchNewYachtsQuery.limit)
        }
    }

    /**
     * Wraps the bytes in an okio Buffer so the BufferedSource overload does the actual parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<FetchNewYachtsQuery.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so the Instant and ID scalars in the reply are decoded by
     * whatever default adapters exist for them.
     */
    override fun parse(byteString: ByteString): Response<FetchNewYachtsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Delegates to OperationRequestBodyComposer with both flags and the adapters used to marshal
     * the variables.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Passes autoPersistQueries = false and withQueryDocument = true, so this overload always asks
     * for the full document to be sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    /**
     * Chains composeRequestBody() to composeRequestBody(DEFAULT) to composeRequestBody(false,
     * true, DEFAULT).
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Returns the fixed companion values; none of these three methods depends on the constructor
     * arguments.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns the single Variables object created with this instance, not a new one per call.
     */
    override fun variables(): Operation.Variables = variables

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> =
            parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * All parse overloads end here; the parser reads the JSON and builds Data through
     * responseFieldMapper, and IOException from the source passes straight to the caller.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Identity, because this query's raw data type and wrapped data type are both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Builds the root Data from the reader through the companion's invoke operator.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Root of the reply; result is nullable because its ResponseField is declared optional.
     */
    data class Data(
            val result: Result?
    ) : Operation.Data {
        /**
         * A null result writes a null object under the "result" key rather than skipping it.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField>

            init {
                // The single field is read under the alias "result" from the server field
                // "fetchNew"; type is a literal Yacht argument, and the other three refer by name
                // to variables that must match the keys written in variables() or the server sees
                // them as missing.
                RESPONSE_FIELDS = arrayOf(
                        ResponseField.forObject("result", "fetchNew", mapOf(
                                "type" to "Yacht",
                                "since" to mapOf(
                                        "kind" to "Variable",
                                        "variableName" to "since"
                                ),
                                "skip" to mapOf(
                                        "kind" to "Variable",
                                        "variableName" to "skip"
                                ),
                                "limit" to mapOf(
                                        "kind" to "Variable",
                                        "variableName" to "limit"
                                )
                        ), true, null)
                )
            }

            /**
             * Reads the "result" object and builds a Result from it; a null object in the reply
             * leaves result null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                    result = reader.readObject<Result>(RESPONSE_FIELDS[0]) { Result(it) }
            )

            /**
             * Gives the same mapping as invoke, for callers that need a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The __typename default only matters when a Result is built by hand; invoke always overwrites
     * it from the reply, and nodes may hold null entries.
     */
    data class Result(
            val __typename: String = "SimpleConnection",
            val nodes: List<Node?>,
            val totalCount: Int
    ) {
        /**
         * Writes the fields in RESPONSE_FIELDS order; null list elements are written as null
         * objects.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
                value?.forEach { node -> listItemWriter.writeObject(node?.marshaller()) }
            }
            it.writeInt(RESPONSE_FIELDS[2], totalCount)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField>

            init {
                // Index 0 is __typename, 1 is nodes and 2 is totalCount; invoke and marshaller
                // both rely on this order, so any reordering must be made in all three places.
                RESPONSE_FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forList("nodes", "nodes", null, false, null),
                        ResponseField.forInt("totalCount", "totalCount", null, false, null)
                )
            }

            /**
             * All three fields are non-null here, so a missing __typename, nodes or totalCount
             * throws NullPointerException and fails the whole parse instead of producing a partial
             * Result.
             */
            operator fun invoke(reader: ResponseReader): Result = Result(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) {
                        // Reads each list element as an object and turns it into a Node.
                        it.readObject<Node> { nodeReader -> Node(nodeReader) }
                    }!!,
                    totalCount = reader.readInt(RESPONSE_FIELDS[2])!!
            )

            fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Holds the fields every node carries; asYacht is filled only for nodes that match the Yacht
     * type condition.
     */
    data class Node(
            val __typename: String = "Node",
            val id: String,
            val deletedAt: Date?,
            val asYacht: AsYacht?
    ) {
        /**
         * Writes the three common fields, then passes asYacht's fields through writeFragment
         * instead of nesting them under a key, matching how the inline fragment's fields sit in
         * the node object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast holds because index 1 is built with forCustomType; moving entries in the
            // array would make these casts fail at runtime.
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            it.writeFragment(asYacht?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField>

            init {
                // The fourth entry reuses the __typename name and carries a typeCondition of
                // "Yacht", which readFragment uses to decide whether to build AsYacht.
                RESPONSE_FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                        ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT,
                                null),
                        ResponseField.forFragment("__typename", "__typename", listOf(
                                ResponseField.Condition.typeCondition(arrayOf("Yacht"))
                        ))
                )
            }

            /**
             * deletedAt is read without !! because its field is nullable; asYacht comes from
             * readFragment, so it is null when the node's __typename does not satisfy the Yacht
             * condition.
             */
            operator fun invoke(reader: ResponseReader): Node = Node(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    asYacht = reader.readFragment<AsYacht>(RESPONSE_FIELDS[3]) { AsYacht(it) }
            )

            fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Common type for a node's fragment data; AsYacht implements it, and it asks only for a
     * marshaller.
     */
    interface NodeNode {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * id and deletedAt are read again from the same node object as Node's, so they carry the same
     * values; text fields are non-null while sizes, counts and volumes are nullable.
     */
    data class AsYacht(
            val __typename: String = "Yacht",
            val id: String,
            val deletedAt: Date?,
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
    ) : NodeNode {
        /**
         * Writes all 34 entries in array order; nullable numbers are written as null values, not
         * left out.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            it.writeString(RESPONSE_FIELDS[3], name)
            // The enum is written as its rawValue string, the form invoke reads back through
            // YachtType.safeValueOf.
            it.writeString(RESPONSE_FIELDS[4], type.rawValue)
            it.writeString(RESPONSE_FIELDS[5], brand)
            it.writeString(RESPONSE_FIELDS[6], regno)
            it.writeString(RESPONSE_FIELDS[7], port)
            it.writeString(RESPONSE_FIELDS[8], imo)
            it.writeString(RESPONSE_FIELDS[9], owner)
            it.writeString(RESPONSE_FIELDS[10], operator)
            it.writeString(RESPONSE_FIELDS[11], hullType)
            it.writeDouble(RESPONSE_FIELDS[12], maxLength)
            it.writeDouble(RESPONSE_FIELDS[13], waterLength)
            it.writeDouble(RESPONSE_FIELDS[14], maxBreadth)
            it.writeDouble(RESPONSE_FIELDS[15], beam)
            it.writeDouble(RESPONSE_FIELDS[16], maxDraft)
            it.writeDouble(RESPONSE_FIELDS[17], maxHeight)
            it.writeString(RESPONSE_FIELDS[18], engineBrand)
            it.writeString(RESPONSE_FIELDS[19], engineModel)
            it.writeString(RESPONSE_FIELDS[20], engineType)
            it.writeInt(RESPONSE_FIELDS[21], engineCount)
            it.writeInt(RESPONSE_FIELDS[22], engineCylinders)
            it.writeInt(RESPONSE_FIELDS[23], enginePower)
            it.writeString(RESPONSE_FIELDS[24], engineDriveType)
            it.writeDouble(RESPONSE_FIELDS[25], engineFuelTankVolume)
            it.writeDouble(RESPONSE_FIELDS[26], waterTankTotalVolume)
            it.writeInt(RESPONSE_FIELDS[27], waterTankCount)
            it.writeString(RESPONSE_FIELDS[28], displacement)
            it.writeDouble(RESPONSE_FIELDS[29], keelWeight)
            it.writeInt(RESPONSE_FIELDS[30], maxPassengers)
            it.writeDouble(RESPONSE_FIELDS[31], totalSailArea)
            it.writeCustom(RESPONSE_FIELDS[32] as ResponseField.CustomTypeField, createdAt)
            it.writeCustom(RESPONSE_FIELDS[33] as ResponseField.CustomTypeField, updatedAt)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField>

            init {
                // Holds 34 entries, indices 0 to 33, shared by invoke and marshaller; the nullable
                // flag is true for deletedAt and every Double or Int field and false for the rest,
                // and the !! calls in invoke follow those flags.
                RESPONSE_FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                        ResponseField.forCustomType("deletedAt", "deletedAt", null, true,
                                CustomType.INSTANT,
                                null),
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
                        ResponseField.forDouble("engineFuelTankVolume", "engineFuelTankVolume", null, true,
                                null),
                        ResponseField.forDouble("waterTankTotalVolume", "waterTankTotalVolume", null, true,
                                null),
                        ResponseField.forInt("waterTankCount", "waterTankCount", null, true, null),
                        ResponseField.forString("displacement", "displacement", null, false, null),
                        ResponseField.forDouble("keelWeight", "keelWeight", null, true, null),
                        ResponseField.forInt("maxPassengers", "maxPassengers", null, true, null),
                        ResponseField.forDouble("totalSailArea", "totalSailArea", null, true, null),
                        ResponseField.forCustomType("createdAt", "createdAt", null, false,
                                CustomType.INSTANT, null),
                        ResponseField.forCustomType("updatedAt", "updatedAt", null, false,
                                CustomType.INSTANT, null)
                )
            }

            /**
             * Every non-null String, the enum and both timestamps use !!, so a reply missing any
             * of them throws NullPointerException; nullable numbers pass through as null.
             */
            operator fun invoke(reader: ResponseReader): AsYacht =
                    AsYacht(
                            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                            id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                            deletedAt = reader.readCustomType<Date>(
                                    RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                            name = reader.readString(RESPONSE_FIELDS[3])!!,
                            type = YachtType.safeValueOf(reader.readString(RESPONSE_FIELDS[4])!!),
                            brand = reader.readString(RESPONSE_FIELDS[5])!!,
                            regno = reader.readString(RESPONSE_FIELDS[6])!!,
                            port = reader.readString(RESPONSE_FIELDS[7])!!,
                            imo = reader.readString(RESPONSE_FIELDS[8])!!,
                            owner = reader.readString(RESPONSE_FIELDS[9])!!,
                            operator = reader.readString(RESPONSE_FIELDS[10])!!,
                            hullType = reader.readString(RESPONSE_FIELDS[11])!!,
                            maxLength = reader.readDouble(RESPONSE_FIELDS[12]),
                            waterLength = reader.readDouble(RESPONSE_FIELDS[13]),
                            maxBreadth = reader.readDouble(RESPONSE_FIELDS[14]),
                            beam = reader.readDouble(RESPONSE_FIELDS[15]),
                            maxDraft = reader.readDouble(RESPONSE_FIELDS[16]),
                            maxHeight = reader.readDouble(RESPONSE_FIELDS[17]),
                            engineBrand = reader.readString(RESPONSE_FIELDS[18])!!,
                            engineModel = reader.readString(RESPONSE_FIELDS[19])!!,
                            engineType = reader.readString(RESPONSE_FIELDS[20])!!,
                            engineCount = reader.readInt(RESPONSE_FIELDS[21]),
                            engineCylinders = reader.readInt(RESPONSE_FIELDS[22]),
                            enginePower = reader.readInt(RESPONSE_FIELDS[23]),
                            engineDriveType = reader.readString(RESPONSE_FIELDS[24])!!,
                            engineFuelTankVolume = reader.readDouble(RESPONSE_FIELDS[25]),
                            waterTankTotalVolume = reader.readDouble(RESPONSE_FIELDS[26]),
                            waterTankCount = reader.readInt(RESPONSE_FIELDS[27]),
                            displacement = reader.readString(RESPONSE_FIELDS[28])!!,
                            keelWeight = reader.readDouble(RESPONSE_FIELDS[29]),
                            maxPassengers = reader.readInt(RESPONSE_FIELDS[30]),
                            totalSailArea = reader.readDouble(RESPONSE_FIELDS[31]),
                            createdAt = reader.readCustomType<Date>(
                                    RESPONSE_FIELDS[32] as ResponseField.CustomTypeField)!!,
                            updatedAt = reader.readCustomType<Date>(
                                    RESPONSE_FIELDS[33] as ResponseField.CustomTypeField)!!
                    )

            /**
             * Gives the same mapping as invoke, for callers that need a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<AsYacht> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * Returned unchanged by operationId(); nothing here derives it from QUERY_DOCUMENT, so
         * editing the document does not change this value.
         */
        const val OPERATION_ID: String =
                "793a5473077a2a7ecc444b3fa7f6ccb20682b31bbcff9c23efd628b5e41cd9d1"

        /**
         * The raw string writes each $ as ${'$'} because a bare $ would start a Kotlin template;
         * trimIndent runs first, then the minifier compacts the text before it is stored once at
         * class load.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
        query FetchNewYachts(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!) {
          result: fetchNew(type: Yacht, since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) {
            __typename
            nodes {
              __typename
              id
              ... on Yacht {
                name
                type
                brand
                regno
                port
                imo
                owner
                operator
                hullType
                maxLength
                waterLength
                maxBreadth
                beam
                maxDraft
                maxHeight
                engineBrand
                engineModel
                engineType
                engineCount
                engineCylinders
                enginePower
                engineDriveType
                engineFuelTankVolume
                waterTankTotalVolume
                waterTankCount
                displacement
                keelWeight
                maxPassengers
                totalSailArea
                createdAt
                updatedAt
              }
              deletedAt
            }
            totalCount
          }
        }
        """.trimIndent()
        )

        /**
         * The name reported by name(), the same as the operation name inside QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FetchNewYachts"
        }
    }
}
