/*
 * Builds and reads one GraphQL query that asks the server's fetchNew field for WayPoint records
 * changed since a given instant, paged by skip and limit. The query object holds the three
 * variables and writes them into the request body through its variables marshaller, while
 * OperationRequestBodyComposer adds the query text or operation id. On the way back,
 * SimpleOperationResponseParser uses responseFieldMapper, which starts a chain of reader-based
 * constructors: Data reads Result, Result reads its list of Node, and each Node reads an
 * AsWayPoint only when that item's typename is WayPoint. Each nested type also has a marshaller
 * that writes the same fields in the same order, so the RESPONSE_FIELDS arrays and the query text
 * must change together.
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
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.fenletix.logbook.type.CustomType
import okio.BufferedSource
import java.util.Date
import java.util.UUID

/**
 * since, skip and limit are the only inputs, and as a data class two queries with equal values
 * compare equal; skip and limit are passed on without any range check.
 */
data class FetchNewWayPointsQuery(
		val since: Date,
		val skip: Int,
		val limit: Int
) : Query<FetchNewWayPointsQuery.Data, FetchNewWayPointsQuery.Data, Operation.Variables> {

	/**
	 * Wraps the bytes in an okio Buffer so the BufferedSource overload does the parsing; every
	 * parse overload ends in SimpleOperationResponseParser.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<FetchNewWayPointsQuery.Data> =
	        parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(byteString: ByteString): Response<FetchNewWayPointsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * The two flags and the adapters are passed unchanged to OperationRequestBodyComposer, which
	 * reads the variables, operationId and queryDocument from this query.
	 */
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Defaults to no persisted query and sending the full document text.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	override fun operationId(): String = OPERATION_ID
	override fun queryDocument(): String = QUERY_DOCUMENT
	/**
	 * Data serves as both the wire type and the result type, so no conversion is applied.
	 */
	override fun wrapData(data: Data?): Data? = data
	override fun variables(): Operation.Variables = variables
	override fun name(): OperationName = OPERATION_NAME
	/**
	 * Does the same as Data.Mapper(): each response object becomes a Data by reading its fields.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
			SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// These keys must match the $since, $skip and $limit variables in QUERY_DOCUMENT and the
		// variableName entries in Data's RESPONSE_FIELDS.
		override fun valueMap() = mapOf(
				"since" to since,
				"skip" to skip,
				"limit" to limit
		)

		// since is converted by whatever adapter the ScalarTypeAdapters maps to
		// CustomType.INSTANT, while skip and limit go out as plain ints.
		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
			writer.writeCustom("since", CustomType.INSTANT, since)
			writer.writeInt("skip", skip)
			writer.writeInt("limit", limit)
		}
	}

	/**
	 * result is nullable because its field is marked optional, so a null fetchNew yields
	 * Data(null) and marshals back as null.
	 */
	data class Data(
			val result: Result?
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
		}

		companion object {
			/**
			 * The argument map ties each fetchNew argument to a query variable by name, and passes
			 * type as the literal WayPoint, matching the query text.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forObject(
							"result",
							"fetchNew",
							mapOf(
									"type" to "WayPoint",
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
							),
							true,
							null
					)
			)

			/**
			 * readObject builds a Result from the nested object when one is present.
			 */
			operator fun invoke(reader: ResponseReader): Data = Data(
					result = reader.readObject(RESPONSE_FIELDS[0]) { Result(it) }
			)

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
		}
	}

	/**
	 * The default __typename only applies when code builds a Result directly; a parsed Result
	 * takes the server's value.
	 */
	data class Result(
			val __typename: String = "SimpleConnection",
			val nodes: List<Node>,
			val totalCount: Int
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// Each node is written as a nested object with its own marshaller; the safe calls only
			// satisfy the lambda's nullable parameters.
			writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
				value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
			}
			writer.writeInt(RESPONSE_FIELDS[2], totalCount)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forString("__typename", "__typename", null, false, null),
					ResponseField.forList("nodes", "nodes", null, false, null),
					ResponseField.forInt("totalCount", "totalCount", null, false, null)
			)

			/**
			 * Every field here is required, so the !! turn a missing field or a null list item
			 * into a NullPointerException instead of a partial Result; for example nodes [A, null]
			 * fails in the map.
			 */
			operator fun invoke(reader: ResponseReader): Result = Result(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { item ->
						item.readObject<Node> { Node(it) }
					}!!.map { it!! },
					totalCount = reader.readInt(RESPONSE_FIELDS[2])!!
			)

			fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { Result(it) }
		}
	}

	/**
	 * Node holds the fields every node has, plus the WayPoint-specific part; asWayPoint stays null
	 * for a node with any other typename, while id and deletedAt are still filled.
	 */
	data class Node(
			val __typename: String = "Node",
			val id: String,
			val deletedAt: Date?,
			val asWayPoint: AsWayPoint?
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// The casts rely on indexes 1 and 2 having been built with forCustomType; reordering
			// the array makes them fail at runtime.
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
			writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
			// AsWayPoint's marshaller writes its own __typename, id and deletedAt alongside the
			// WayPoint fields.
			writer.writeFragment(asWayPoint?.marshaller())
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forString("__typename", "__typename", null, false, null),
					ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
					ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
					ResponseField.forFragment(
							"__typename",
							"__typename",
							listOf(ResponseField.Condition.typeCondition(arrayOf("WayPoint")))
					)
			)

			operator fun invoke(reader: ResponseReader): Node = Node(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
					deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
					asWayPoint = reader.readFragment<AsWayPoint>(RESPONSE_FIELDS[3]) { AsWayPoint(it) }
			)

			fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { Node(it) }
		}
	}

	/**
	 * AsWayPoint is the only implementation of this interface here.
	 */
	interface NodeNode {
		fun marshaller(): ResponseFieldMarshaller
	}

	/**
	 * Repeats id and deletedAt from Node so a WayPoint is complete on its own; routeId, the
	 * coordinates and order exist only for this type.
	 */
	data class AsWayPoint(
			val __typename: String = "WayPoint",
			val id: String,
			val deletedAt: Date?,
			val routeId: UUID,
			val latitude: Double,
			val longitude: Double,
			val order: Int,
			val createdAt: Date,
			val updatedAt: Date
	) : NodeNode {
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
			writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
			writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, routeId)
			writer.writeDouble(RESPONSE_FIELDS[4], latitude)
			writer.writeDouble(RESPONSE_FIELDS[5], longitude)
			writer.writeInt(RESPONSE_FIELDS[6], order)
			writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, createdAt)
			writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, updatedAt)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forString("__typename", "__typename", null, false, null),
					ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
					ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
					ResponseField.forCustomType("routeId", "routeId", null, false, CustomType.UUID, null),
					ResponseField.forDouble("latitude", "latitude", null, false, null),
					ResponseField.forDouble("longitude", "longitude", null, false, null),
					ResponseField.forInt("order", "order", null, false, null),
					ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
					ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
			)

			/**
			 * Every field but deletedAt is required, so a WayPoint without routeId throws at its
			 * !!; routeId goes through the UUID adapter and the three times through the INSTANT
			 * adapter.
			 */
			operator fun invoke(reader: ResponseReader): AsWayPoint = AsWayPoint(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
					deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
					routeId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
					latitude = reader.readDouble(RESPONSE_FIELDS[4])!!,
					longitude = reader.readDouble(RESPONSE_FIELDS[5])!!,
					order = reader.readInt(RESPONSE_FIELDS[6])!!,
					createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)!!,
					updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)!!
			)

			fun Mapper(): ResponseFieldMapper<AsWayPoint> = ResponseFieldMapper { AsWayPoint(it) }
		}
	}

	companion object {
		/**
		 * Returned by operationId() and handed to the composer, which can send it in place of the
		 * document text.
		 */
		const val OPERATION_ID: String =
				"1a71e745c83462c41b8d698b3c6bdb72b8f056584ccfec2d14ce72a4369cdb7b"
		/**
		 * The minified text is what the request carries; its selection set must match every
		 * RESPONSE_FIELDS array, and its variable names must match valueMap.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
				"""
        |query FetchNewWayPoints(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!) {
        |  result: fetchNew(type: WayPoint, since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) {
        |    __typename
        |    nodes {
        |      __typename
        |      id
        |      ... on WayPoint {
        |        routeId
        |        latitude
        |        longitude
        |        order
        |        createdAt
        |        updatedAt
        |      }
        |      deletedAt
        |    }
        |    totalCount
        |  }
        |}
    """.trimMargin()
		)
		/**
		 * Returned by name(); it must match the operation name FetchNewWayPoints in
		 * QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "FetchNewWayPoints"
		}
	}
}
