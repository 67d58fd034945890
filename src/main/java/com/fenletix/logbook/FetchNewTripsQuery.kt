/*
 * Fetches a page of trips changed since a given instant from a GraphQL API with Apollo, and turns
 * the JSON reply into typed Kotlin objects. FetchNewTripsQuery holds the since, skip and limit
 * variables and sends them with the minified QUERY_DOCUMENT. It hands the reply to
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data. Data reads the
 * aliased result object into Result, Result reads a list of Node, and each Node reads AsTrip
 * through an inline fragment when the object is a Trip. Each class keeps a RESPONSE_FIELDS array
 * whose indices are shared by its reader and its marshaller, so both must list fields in the same
 * order.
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
import okio.BufferedSource
import java.util.Date
import java.util.UUID

/**
 * The three variables are primary-constructor properties, so two queries with the same since, skip
 * and limit are equal and hash alike.
 */
data class FetchNewTripsQuery(
    val since: Date,
    val skip: Int,
    val limit: Int
) : Query<FetchNewTripsQuery.Data, FetchNewTripsQuery.Data, Operation.Variables> {
	@Transient
	private val variables: Operation.Variables

	init {
		// Two views of the same values: valueMap hands out the raw Kotlin objects, while
		// marshaller writes them into the variables JSON of the request body.
		variables = object : Operation.Variables() {
      // Keys must match the $since, $skip and $limit names in QUERY_DOCUMENT; for since=t,
      // skip=20, limit=10 this yields {since=t, skip=20, limit=10}, with since still a Date.
      override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        this["since"] = this@FetchNewTripsQuery.since
        this["skip"] = this@FetchNewTripsQuery.skip
        this["limit"] = this@FetchNewTripsQuery.limit
      }

      // since goes through the CustomType.INSTANT adapter of the ScalarTypeAdapters in use, so the
      // Date is serialized by that adapter; skip and limit are written as plain JSON ints.
      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("since", CustomType.INSTANT, this@FetchNewTripsQuery.since)
        writer.writeInt("skip", this@FetchNewTripsQuery.skip)
        writer.writeInt("limit", this@FetchNewTripsQuery.limit)
      }
    }
	}

	/**
	 * Copies the bytes into an okio Buffer so that the BufferedSource overload further down does
	 * the actual parsing.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<FetchNewTripsQuery.Data> =
	        parse(Buffer().write(byteString), scalarTypeAdapters)

	/**
	 * Same as above, but with ScalarTypeAdapters.DEFAULT instead of caller-supplied adapters for
	 * the custom scalars.
	 */
	override fun parse(byteString: ByteString): Response<FetchNewTripsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * Passes this query to OperationRequestBodyComposer. autoPersistQueries decides whether the
	 * OPERATION_ID hash goes in as a persisted-query extension, and withQueryDocument decides
	 * whether the full QUERY_DOCUMENT text is included.
	 */
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Defaults to autoPersistQueries=false and withQueryDocument=true, so the body carries the
	 * full query text and no persisted-query hash.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

	/**
	 * The call chain is composeRequestBody() → composeRequestBody(DEFAULT) →
	 * composeRequestBody(false, true, DEFAULT).
	 */
	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	override fun operationId(): String {
      return OPERATION_ID
    }

	override fun queryDocument(): String {
      return QUERY_DOCUMENT
    }

	/**
	 * No wrapping: the parsed Data is returned unchanged, including null when the reply had no
	 * data.
	 */
	override fun wrapData(data: Data?): Data? {
      return data
    }

	override fun variables(): Operation.Variables {
      return variables
    }

	override fun name(): OperationName {
      return OPERATION_NAME
    }

	/**
	 * Parsing starts here: the reader is positioned on the top-level data object, and Data's
	 * companion invoke reads from it.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> {
      return ResponseFieldMapper { Data(it) }
    }

	/**
	 * Every parse overload ends here; the parser reads the JSON, builds Data through
	 * responseFieldMapper and wraps it in a Response.
	 */
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

	override fun parse(source: BufferedSource): Response<Data>{
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

    /**
     * Marshalling contract for node variants; AsTrip is the implementation shown.
     */
    interface NodeNode {
    fun marshaller(): ResponseFieldMarshaller
  }
/**
 * Trip-specific view of a node, filled only when the node's __typename matches Trip. Nullable
 * properties correspond to fields marked optional in RESPONSE_FIELDS; the rest are required.
 */
data class AsTrip(
    val __typename: String = "Trip",
    val id: String,
    val deletedAt: Date?,
    val groupId: UUID,
    val number: Int?,
    val name: String,
    val skipperId: UUID?,
    val firstMateId: UUID?,
    val radioOperatorId: UUID?,
    val openingTimestamp: Date,
    val openingTimestampOffset: Int,
    val openingPlace: String,
    val closingTimestamp: Date?,
    val closingTimestampOffset: Int,
    val closingPlace: String,
    val yachtId: UUID?,
    val crewIds: List<UUID>,
    val deviation: Double?,
    val engineFuel: Int,
    val engineOil: Int,
    val engineWater: Int,
    val engineExhaust: Boolean,
    val engineComment: String,
    val boatBat1: Int,
    val boatBat2: Int,
    val boatWater: Int,
    val boatGas: Boolean,
    val boatBilge: Boolean,
    val boatComment: String,
    val createdAt: Date,
    val updatedAt: Date
  ) : NodeNode {

	/**
	 * Writes every field back in RESPONSE_FIELDS order, using the same index-to-property pairing
	 * as the reader. Changing a field therefore means changing its array entry, its read and its
	 * write together.
	 */
	override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@AsTrip.__typename)
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsTrip.id)
          writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@AsTrip.deletedAt)
          writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@AsTrip.groupId)
          writer.writeInt(RESPONSE_FIELDS[4], this@AsTrip.number)
          writer.writeString(RESPONSE_FIELDS[5], this@AsTrip.name)
          writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@AsTrip.skipperId)
          writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, this@AsTrip.firstMateId)
          writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, this@AsTrip.radioOperatorId)
          writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, this@AsTrip.openingTimestamp)
          writer.writeInt(RESPONSE_FIELDS[10], this@AsTrip.openingTimestampOffset)
          writer.writeString(RESPONSE_FIELDS[11], this@AsTrip.openingPlace)
          writer.writeCustom(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField, this@AsTrip.closingTimestamp)
          writer.writeInt(RESPONSE_FIELDS[13], this@AsTrip.closingTimestampOffset)
          writer.writeString(RESPONSE_FIELDS[14], this@AsTrip.closingPlace)
          writer.writeCustom(RESPONSE_FIELDS[15] as ResponseField.CustomTypeField, this@AsTrip.yachtId)
          // Each UUID in crewIds is written through the CustomType.UUID adapter. The null check on
          // value only satisfies the lambda's nullable parameter, since crewIds itself is
          // non-null.
          writer.writeList(RESPONSE_FIELDS[16], this@AsTrip.crewIds) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.writeCustom(CustomType.UUID, item) }
          }
          writer.writeDouble(RESPONSE_FIELDS[17], this@AsTrip.deviation)
          writer.writeInt(RESPONSE_FIELDS[18], this@AsTrip.engineFuel)
          writer.writeInt(RESPONSE_FIELDS[19], this@AsTrip.engineOil)
          writer.writeInt(RESPONSE_FIELDS[20], this@AsTrip.engineWater)
          writer.writeBoolean(RESPONSE_FIELDS[21], this@AsTrip.engineExhaust)
          writer.writeString(RESPONSE_FIELDS[22], this@AsTrip.engineComment)
          writer.writeInt(RESPONSE_FIELDS[23], this@AsTrip.boatBat1)
          writer.writeInt(RESPONSE_FIELDS[24], this@AsTrip.boatBat2)
          writer.writeInt(RESPONSE_FIELDS[25], this@AsTrip.boatWater)
          writer.writeBoolean(RESPONSE_FIELDS[26], this@AsTrip.boatGas)
          writer.writeBoolean(RESPONSE_FIELDS[27], this@AsTrip.boatBilge)
          writer.writeString(RESPONSE_FIELDS[28], this@AsTrip.boatComment)
          writer.writeCustom(RESPONSE_FIELDS[29] as ResponseField.CustomTypeField, this@AsTrip.createdAt)
          writer.writeCustom(RESPONSE_FIELDS[30] as ResponseField.CustomTypeField, this@AsTrip.updatedAt)
        }
      }
    }

	companion object {
    /**
     * The boolean after the alias and arguments marks a field optional. It is true for exactly
     * eight fields (deletedAt, number, skipperId, firstMateId, radioOperatorId, closingTimestamp,
     * yachtId and deviation), matching the nullable properties.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
        ResponseField.forCustomType("groupId", "groupId", null, false, CustomType.UUID, null),
        ResponseField.forInt("number", "number", null, true, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forCustomType("skipperId", "skipperId", null, true, CustomType.UUID, null),
        ResponseField.forCustomType("firstMateId", "firstMateId", null, true, CustomType.UUID, null),
        ResponseField.forCustomType("radioOperatorId", "radioOperatorId", null, true, CustomType.UUID, null),
        ResponseField.forCustomType("openingTimestamp", "openingTimestamp", null, false, CustomType.INSTANT, null),
        ResponseField.forInt("openingTimestampOffset", "openingTimestampOffset", null, false, null),
        ResponseField.forString("openingPlace", "openingPlace", null, false, null),
        ResponseField.forCustomType("closingTimestamp", "closingTimestamp", null, true, CustomType.INSTANT, null),
        ResponseField.forInt("closingTimestampOffset", "closingTimestampOffset", null, false, null),
        ResponseField.forString("closingPlace", "closingPlace", null, false, null),
        ResponseField.forCustomType("yachtId", "yachtId", null, true, CustomType.UUID, null),
        ResponseField.forList("crewIds", "crewIds", null, false, null),
        ResponseField.forDouble("deviation", "deviation", null, true, null),
        ResponseField.forInt("engineFuel", "engineFuel", null, false, null),
        ResponseField.forInt("engineOil", "engineOil", null, false, null),
        ResponseField.forInt("engineWater", "engineWater", null, false, null),
        ResponseField.forBoolean("engineExhaust", "engineExhaust", null, false, null),
        ResponseField.forString("engineComment", "engineComment", null, false, null),
        ResponseField.forInt("boatBat1", "boatBat1", null, false, null),
        ResponseField.forInt("boatBat2", "boatBat2", null, false, null),
        ResponseField.forInt("boatWater", "boatWater", null, false, null),
        ResponseField.forBoolean("boatGas", "boatGas", null, false, null),
        ResponseField.forBoolean("boatBilge", "boatBilge", null, false, null),
        ResponseField.forString("boatComment", "boatComment", null, false, null),
        ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
        ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
    )

    /**
     * Reads all 31 fields in index order before constructing, because the constructor needs every
     * value at once.
     */
    operator fun invoke(reader: ResponseReader): AsTrip = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
      val deletedAt = readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
      val groupId = readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
      val number = readInt(RESPONSE_FIELDS[4])
      val name = readString(RESPONSE_FIELDS[5])
      val skipperId = readCustomType<UUID>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
      val firstMateId = readCustomType<UUID>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)
      val radioOperatorId = readCustomType<UUID>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)
      val openingTimestamp = readCustomType<Date>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)
      val openingTimestampOffset = readInt(RESPONSE_FIELDS[10])
      val openingPlace = readString(RESPONSE_FIELDS[11])
      val closingTimestamp = readCustomType<Date>(RESPONSE_FIELDS[12] as ResponseField.CustomTypeField)
      val closingTimestampOffset = readInt(RESPONSE_FIELDS[13])
      val closingPlace = readString(RESPONSE_FIELDS[14])
      val yachtId = readCustomType<UUID>(RESPONSE_FIELDS[15] as ResponseField.CustomTypeField)
      // Items are read one by one through the UUID adapter, so a list of N strings becomes N UUID
      // values.
      val crewIds = readList<UUID>(RESPONSE_FIELDS[16]) { itemReader ->
        itemReader.readCustomType<UUID>(CustomType.UUID)
      }
      val deviation = readDouble(RESPONSE_FIELDS[17])
      val engineFuel = readInt(RESPONSE_FIELDS[18])
      val engineOil = readInt(RESPONSE_FIELDS[19])
      val engineWater = readInt(RESPONSE_FIELDS[20])
      val engineExhaust = readBoolean(RESPONSE_FIELDS[21])
      val engineComment = readString(RESPONSE_FIELDS[22])
      val boatBat1 = readInt(RESPONSE_FIELDS[23])
      val boatBat2 = readInt(RESPONSE_FIELDS[24])
      val boatWater = readInt(RESPONSE_FIELDS[25])
      val boatGas = readBoolean(RESPONSE_FIELDS[26])
      val boatBilge = readBoolean(RESPONSE_FIELDS[27])
      val boatComment = readString(RESPONSE_FIELDS[28])
      val createdAt = readCustomType<Date>(RESPONSE_FIELDS[29] as ResponseField.CustomTypeField)
      val updatedAt = readCustomType<Date>(RESPONSE_FIELDS[30] as ResponseField.CustomTypeField)
      // Every required field is forced with !!, so a missing or null value for any of them throws
      // a NullPointerException and aborts parsing of the whole reply. crewIds also throws if any
      // single element is null, while optional fields pass through as null.
      AsTrip(
        __typename = __typename!!,
        id = id!!,
        deletedAt = deletedAt,
        groupId = groupId!!,
        number = number,
        name = name!!,
        skipperId = skipperId,
        firstMateId = firstMateId,
        radioOperatorId = radioOperatorId,
        openingTimestamp = openingTimestamp!!,
        openingTimestampOffset = openingTimestampOffset!!,
        openingPlace = openingPlace!!,
        closingTimestamp = closingTimestamp,
        closingTimestampOffset = closingTimestampOffset!!,
        closingPlace = closingPlace!!,
        yachtId = yachtId,
        crewIds = crewIds!!.map { it!! },
        deviation = deviation,
        engineFuel = engineFuel!!,
        engineOil = engineOil!!,
        engineWater = engineWater!!,
        engineExhaust = engineExhaust!!,
        engineComment = engineComment!!,
        boatBat1 = boatBat1!!,
        boatBat2 = boatBat2!!,
        boatWater = boatWater!!,
        boatGas = boatGas!!,
        boatBilge = boatBilge!!,
        boatComment = boatComment!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!
      )
    }

    /**
     * Factory form of invoke for callers that expect a ResponseFieldMapper.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<AsTrip> = ResponseFieldMapper { invoke(it) }
  }
}

/**
 * One element of the result list: id and deletedAt are read for any node type, while asTrip is
 * non-null only for trips.
 */
data class Node(
    val __typename: String = "Node",
    val id: String,
    val deletedAt: Date?,
    val asTrip: AsTrip?
  ) {

	fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Node.id)
          writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Node.deletedAt)
          // Trip fields are emitted by AsTrip's marshaller into the same JSON object; when asTrip
          // is null, a null marshaller is passed instead.
          writer.writeFragment(this@Node.asTrip?.marshaller())
        }
      }
    }

	companion object {
    /**
     * Index 3 is keyed on __typename and carries a type condition listing only Trip, which
     * readFragment checks against the object's typename.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
        // Trip-specific fields are read through the inline fragment
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Trip"))
        ))
    )

    /**
     * Reads in RESPONSE_FIELDS order; __typename and id are required and forced with !!, while
     * deletedAt may be null.
     */
    operator fun invoke(reader: ResponseReader): Node = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
      val deletedAt = readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
      // A node whose __typename is anything other than Trip yields asTrip = null, while its id and
      // deletedAt are still filled.
      val asTrip = readFragment<AsTrip>(RESPONSE_FIELDS[3]) { fragmentReader ->
        AsTrip(fragmentReader)
      }
      Node(
        __typename = __typename!!,
        id = id!!,
        deletedAt = deletedAt,
        asTrip = asTrip
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
  }

}

/**
 * The page returned under the result alias. nodes holds the fetched items, and totalCount is read
 * from its own field rather than computed from nodes.
 */
data class Result(
    val __typename: String = "SimpleConnection",
    val nodes: List<Node>,
    val totalCount: Int
  ) {

	fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Result.__typename)
          // Each node is written as a nested object through its own marshaller, keeping list
          // order.
          writer.writeList(RESPONSE_FIELDS[1], this@Result.nodes) { value, listItemWriter ->
            value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
          }
          writer.writeInt(RESPONSE_FIELDS[2], this@Result.totalCount)
        }
      }
    }

	companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
    )

    operator fun invoke(reader: ResponseReader): Result = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])
      // Each list item is read as a full object by Node's invoke. The !! below rejects a missing
      // list, the map rejects any null entry, and an empty list stays empty; totalCount!! likewise
      // throws if the count is absent.
      val nodes = readList<Node>(RESPONSE_FIELDS[1]) { itemReader ->
        itemReader.readObject<Node> { objectReader ->
          Node(objectReader)
        }
      }
      val totalCount = readInt(RESPONSE_FIELDS[2])
      Result(
        __typename = __typename!!,
        nodes = nodes!!.map { it!! },
        totalCount = totalCount!!
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { invoke(it) }
  }

}

/**
 * Top of the parsed tree. result is optional, so a reply whose fetchNew value is null gives
 * Data(result = null) rather than an error.
 */
data class Data(
    val result: Result?
  ) : Operation.Data {
  
override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.result?.marshaller())
      }
    }

	companion object {
    /**
     * The reader looks for the JSON key result, the alias used in QUERY_DOCUMENT, while fetchNew
     * is the schema field. The argument map ties since, skip and limit to the operation variables
     * of the same names.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("result", "fetchNew", mapOf<String, Any>(
          "type" to "Trip",
          "since" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "since"),
          "skip" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "skip"),
          "limit" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "limit")), true, null)
    )

    /**
     * Reads the single result object through Result's invoke; no !! is applied, so null passes
     * through.
     */
    operator fun invoke(reader: ResponseReader): Data = reader.run {
      val result = readObject<Result>(RESPONSE_FIELDS[0]) { objectReader ->
        Result(objectReader)
      }
      Data(
        result = result
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
  }

}

companion object {
    /**
     * Fixed hash identifying this query in persisted-query requests; it is sent only when
     * autoPersistQueries is true.
     */
    const val OPERATION_ID: String = 
      "b7413b255abf1f775f5ec7050cde4f1193d5f8a4c1a11b9279cc5b5fae6fe2e3"
    

    /**
     * Minified once when the companion is initialized. The selection must stay in step with the
     * RESPONSE_FIELDS arrays, since the readers look up exactly these keys. id and deletedAt are
     * selected outside the Trip fragment, so every node has them.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query FetchNewTrips(\$since: Instant!, \$skip: Int!, \$limit: Int!) {\n"
            + "  result: fetchNew(type: Trip, since: \$since, skip: \$skip, limit: \$limit) {\n"
            + "    __typename\n"
            + "    nodes {\n"
            + "      __typename\n"
            + "      id\n"
            + "      ... on Trip {\n"
            + "        groupId\n"
            + "        number\n"
            + "        name\n"
            + "        skipperId\n"
            + "        firstMateId\n"
            + "        radioOperatorId\n"
            + "        openingTimestamp\n"
            + "        openingTimestampOffset\n"
            + "        openingPlace\n"
            + "        closingTimestamp\n"
            + "        closingTimestampOffset\n"
            + "        closingPlace\n"
            + "        yachtId\n"
            + "        crewIds\n"
            + "        deviation\n"
            + "        engineFuel\n"
            + "        engineOil\n"
            + "        engineWater\n"
            + "        engineExhaust\n"
            + "        engineComment\n"
            + "        boatBat1\n"
            + "        boatBat2\n"
            + "        boatWater\n"
            + "        boatGas\n"
            + "        boatBilge\n"
            + "        boatComment\n"
            + "        createdAt\n"
            + "        updatedAt\n"
            + "      }\n"
            + "      deletedAt\n"
            + "    }\n"
            + "    totalCount\n"
            + "  }\n"
            + "}"
        )
    

    /**
     * Returns FetchNewTrips, the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "FetchNewTrips"
      }
    }
  }
}
