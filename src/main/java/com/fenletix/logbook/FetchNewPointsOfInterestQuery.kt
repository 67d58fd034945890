/*
 * Describes a paged GraphQL query for points of interest changed since a given instant, and turns
 * the server's reply into nested Kotlin objects. The outer data class holds the three variables.
 * Its variables object exposes them both as a map and through a marshaller for the request body.
 * Every parse overload ends in SimpleOperationResponseParser, which calls responseFieldMapper to
 * build Data; Data reads Result, Result reads each Node, and Node reads the PointOfInterest
 * fragment only when its type condition matches. Each nested type also has a marshaller that
 * writes its fields back in the order of its RESPONSE_FIELDS table.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.graphql.type.PoiIcon
import okio.BufferedSource
import java.util.Date

/**
 * Being a data class, two queries with equal since, skip and limit compare equal. Paging is driven
 * by the caller: for example skip 0 and limit 50 ask for the first fifty nodes, and skip 50 for
 * the next fifty.
 */
data class FetchNewPointsOfInterestQuery(val since: Date, val skip: Int, val limit: Int) : Query<FetchNewPointsOfInterestQuery.Data, FetchNewPointsOfInterestQuery.Data, Operation.Variables> {

  /**
   * Marked transient so Java serialization skips this anonymous object. It reads since, skip and
   * limit from the enclosing query, which are vals, so the values never change after construction.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {

        // A new map is built on every call; its keys must match the $since, $skip and $limit names
        // declared in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["since"] = since
        result["skip"] = skip
        result["limit"] = limit
            
            return result
        }

        // since is written through the INSTANT custom scalar, so the Date is converted by whatever
        // adapter ScalarTypeAdapters holds for INSTANT. skip and limit go out as plain GraphQL
        // Ints.
        override fun marshaller(): InputFieldMarshaller =
            InputFieldMarshaller { writer ->
                writer.writeCustom("since", CustomType.INSTANT, since)
        writer.writeInt("skip", skip)
        writer.writeInt("limit", limit)
            }
    }

    /**
     * Wraps the bytes in an okio Buffer so that the BufferedSource overload does the actual
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<FetchNewPointsOfInterestQuery.Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<FetchNewPointsOfInterestQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * OperationRequestBodyComposer reads queryDocument, operationId, name and variables from this
     * object to build the JSON body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Defaults to sending the full query text (withQueryDocument true) without automatic
     * persisted-query mode.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser hands the root ResponseReader to this mapper, which starts the Data, Result, Node
     * descent.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * The fixed identifier stands in for the query text when a body is composed with
     * autoPersistQueries enabled.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Data is both the raw and the wrapped type here, so the value is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    companion object {
        const val OPERATION_ID: String = "b792e8d779bc7a5ea31dd56476dfac21e845d7150b5b600cc27f8dcfaab3ee3b"

        /**
         * Minified once when the companion initializes. The alias result is what Data's
         * RESPONSE_FIELDS reads, and every selected field must have a matching entry in the tables
         * of the nested types below.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query FetchNewPointsOfInterest(\$since: Instant!, \$skip: Int!, \$limit: Int!) {\n" +
              "  result: fetchNew(type: PointOfInterest, since: \$since, skip: \$skip, limit: \$limit) {\n" +
              "    __typename\n" +
              "    nodes {\n" +
              "      __typename\n" +
              "      id\n" +
              "      ... on PointOfInterest {\n" +
              "        name\n" +
              "        group\n" +
              "        icon\n" +
              "        description\n" +
              "        latitude\n" +
              "        longitude\n" +
              "        zoom\n" +
              "        createdAt\n" +
              "        updatedAt\n" +
              "      }\n" +
              "      deletedAt\n" +
              "    }\n" +
              "    totalCount\n" +
              "  }\n" +
              "}"
        )

        /**
         * Gives the operation name that goes into the request body alongside the query.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FetchNewPointsOfInterest"
        }
    }

    /**
     * result is nullable because its response field is declared optional, so a null fetchNew
     * yields Data(result = null) rather than an error.
     */
    data class Data(
        val result: Result?
    ) : Operation.Data {
        /**
         * A null result is passed to writeObject as a null marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
            }
        
        companion object {
            /**
             * The arguments record the literal type and the three variables by name. Each Variable
             * entry is looked up against the query's variables, so the field's identity depends on
             * since, skip and limit.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forObject("result", "fetchNew", mapOf<String, Any>(
                    "type" to "PointOfInterest", 
                    "since" to mapOf<String, Any>(
                        "kind" to "Variable", 
                        "variableName" to "since"
                    ), 
                    "skip" to mapOf<String, Any>(
                        "kind" to "Variable", 
                        "variableName" to "skip"
                    ), 
                    "limit" to mapOf<String, Any>(
                        "kind" to "Variable", 
                        "variableName" to "limit"
                    )
                ), true, null)
            )

            /**
             * Reads the single result object and delegates its contents to Result.invoke.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    result = reader.readObject<Result>(RESPONSE_FIELDS[0]) { reader ->
                        Result.invoke(reader)
                    }
                )
            }
            
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
        }
    }

    /**
     * nodes and totalCount are non-null, so the server must send both whenever result itself is
     * present.
     */
    data class Result(
        val __typename: String = "SimpleConnection",
        val nodes: List<Node>,
        val totalCount: Int
    ) {
        /**
         * Fields are written in table order: __typename, then each node via its own marshaller,
         * then totalCount.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
                value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
            }
            writer.writeInt(RESPONSE_FIELDS[2], totalCount)
        }
        
        companion object {
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("nodes", "nodes", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, false, null)
            )

            /**
             * Each !! throws NullPointerException when the server omits a field. The map { it!! }
             * also rejects null entries, so a nodes array of [node, null] fails the whole parse.
             */
            operator fun invoke(reader: ResponseReader): Result {
                return Result(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { reader ->
                        reader.readObject<Node> { reader ->
                            Node.invoke(reader)
                        }
                    }!!.map { it!! },
                    
                    totalCount = reader.readInt(RESPONSE_FIELDS[2])!!
                )
            }
            
            fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { Result(it) }
        }
    }

    /**
     * deletedAt is nullable, and asPointOfInterest is present only for nodes whose type matches
     * the PointOfInterest fragment.
     */
    data class Node(
        val __typename: String = "Node",
        val id: String,
        val deletedAt: Date?,
        val asPointOfInterest: AsPointOfInterest?
    ) {
        /**
         * The casts are needed because writeCustom takes a CustomTypeField while the table is
         * typed as plain ResponseField. When the node is not a PointOfInterest, the marshaller
         * passed to writeFragment is null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            writer.writeFragment(asPointOfInterest?.marshaller())
        }
        
        companion object {
            /**
             * Index 3 is the fragment entry. Its type condition makes readFragment build
             * AsPointOfInterest only when __typename equals PointOfInterest; a node with any other
             * __typename gets asPointOfInterest = null.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                ResponseField.forFragment(
                    "__typename", "__typename", listOf(
                        ResponseField.Condition.typeCondition(
                            arrayOf("PointOfInterest")
                        )
                    )
                )
            )

            /**
             * id is required and deletedAt may be null. The fragment is read from the same reader,
             * so the fragment object sees the same id and deletedAt values.
             */
            operator fun invoke(reader: ResponseReader): Node {
                return Node(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    asPointOfInterest = reader.readFragment<AsPointOfInterest>(RESPONSE_FIELDS[3]) { reader ->
                        AsPointOfInterest.invoke(reader)
                    }
                )
            }
            
            fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { Node(it) }
        }
    }

    /**
     * Repeats id and deletedAt from the node because the fragment reads the whole object again.
     * Implementing NodeNode lets callers treat the fragment through its marshaller alone.
     */
    data class AsPointOfInterest(
        val __typename: String = "PointOfInterest",
        val id: String,
        val deletedAt: Date?,
        val name: String,
        val group: String,
        val icon: PoiIcon,
        val description: String,
        val latitude: Double,
        val longitude: Double,
        val zoom: Double,
        val createdAt: Date,
        val updatedAt: Date
    ) : NodeNode {
        /**
         * Writes all twelve fields in table order. The enum goes out as its rawValue, and the four
         * custom scalars go through their CustomTypeField casts.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            writer.writeString(RESPONSE_FIELDS[3], name)
            writer.writeString(RESPONSE_FIELDS[4], group)
            writer.writeString(RESPONSE_FIELDS[5], icon.rawValue)
            writer.writeString(RESPONSE_FIELDS[6], description)
            writer.writeDouble(RESPONSE_FIELDS[7], latitude)
            writer.writeDouble(RESPONSE_FIELDS[8], longitude)
            writer.writeDouble(RESPONSE_FIELDS[9], zoom)
            writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, createdAt)
            writer.writeCustom(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField, updatedAt)
        }
        
        companion object {
            /**
             * The indices used by both the marshaller and invoke depend on this exact order. For
             * example, index 5 must stay the icon enum and index 10 createdAt.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("group", "group", null, false, null),
                ResponseField.forEnum("icon", "icon", null, false, null),
                ResponseField.forString("description", "description", null, false, null),
                ResponseField.forDouble("latitude", "latitude", null, false, null),
                ResponseField.forDouble("longitude", "longitude", null, false, null),
                ResponseField.forDouble("zoom", "zoom", null, false, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
            )

            /**
             * Every field except deletedAt uses !!, so a missing value throws. The icon string is
             * checked for null and then passed to PoiIcon.safeValueOf rather than read as an enum
             * directly.
             */
            operator fun invoke(reader: ResponseReader): AsPointOfInterest {
                return AsPointOfInterest(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    name = reader.readString(RESPONSE_FIELDS[3])!!,
                    group = reader.readString(RESPONSE_FIELDS[4])!!,
                    icon = reader.readString(RESPONSE_FIELDS[5]).let { PoiIcon.safeValueOf(it!!) },
                    description = reader.readString(RESPONSE_FIELDS[6])!!,
                    latitude = reader.readDouble(RESPONSE_FIELDS[7])!!,
                    longitude = reader.readDouble(RESPONSE_FIELDS[8])!!,
                    zoom = reader.readDouble(RESPONSE_FIELDS[9])!!,
                    createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)!!,
                    updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField)!!
                )
            }
            
            fun Mapper(): ResponseFieldMapper<AsPointOfInterest> = ResponseFieldMapper { AsPointOfInterest(it) }
        }
    }

    /**
     * The only member is marshaller, which AsPointOfInterest implements to write the fragment's
     * fields.
     */
    interface NodeNode {
        fun marshaller(): ResponseFieldMarshaller
    }
}
