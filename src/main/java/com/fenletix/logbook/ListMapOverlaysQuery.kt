/*
 * Describes one paged read of map overlays: a query object carries optional filter, paging and
 * sort inputs, and nested types turn the JSON response into Kotlin objects. Outgoing,
 * composeRequestBody passes the operation, its query text and the variables marshaller to
 * OperationRequestBodyComposer. Incoming, every parse overload reaches
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, then Result, then
 * each Node and its optional AsMapOverlay. Each nested type's RESPONSE_FIELDS array is shared by
 * its reader and its marshaller, so field positions must match in both.
 */
package com.fenletix.logbook

import okio.Buffer
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Input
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
import com.fenletix.logbook.type.SortOrder
import okio.BufferedSource
import java.util.Date
import java.util.UUID

/**
 * Each Input defaults to absent, and absent inputs are left out of the request, so the server's
 * own defaults apply; for example direction falls back to ASC as declared in the query text.
 */
data class ListMapOverlaysQuery(
	val search: Input<String> = Input.absent(),
	val skip: Input<Int> = Input.absent(),
	val limit: Input<Int> = Input.absent(),
	val sortBy: Input<String> = Input.absent(),
	val direction: Input<SortOrder> = Input.absent(),
	val includingDeleted: Input<Boolean> = Input.absent(),
	val includingAllOwners: Input<Boolean> = Input.absent(),
	val ownerId: Input<UUID> = Input.absent()
) : Query<ListMapOverlaysQuery.Data, ListMapOverlaysQuery.Data, Operation.Variables> {
	
	/**
	 * Wraps the bytes in an okio Buffer so that byte input goes through the same BufferedSource
	 * parse as stream input.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ListMapOverlaysQuery.Data> =
	        parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(byteString: ByteString): Response<ListMapOverlaysQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * The flags choose whether the body asks for a persisted query and whether it includes the
	 * full query text; the composer reads variables() and queryDocument() from this instance.
	 */
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * By default the body carries the full query text and does not ask for a persisted query.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	override fun operationId(): String = OPERATION_ID
	
	override fun queryDocument(): String = QUERY_DOCUMENT
	
	override fun name(): OperationName = OPERATION_NAME
	
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// Example: ListMapOverlaysQuery(limit = Input.fromNullable(20)) yields only {"limit": 20};
		// an Input that is defined but holds null is still added, with a null value, which differs
		// from leaving the key out.
		override fun valueMap(): Map<String, Any?> {
			val result = mutableMapOf<String, Any?>()
			if (search.defined) result["search"] = search.value
			if (skip.defined) result["skip"] = skip.value
			if (limit.defined) result["limit"] = limit.value
			if (sortBy.defined) result["sortBy"] = sortBy.value
			if (direction.defined) result["direction"] = direction.value
			if (includingDeleted.defined) result["includingDeleted"] = includingDeleted.value
			if (includingAllOwners.defined) result["includingAllOwners"] = includingAllOwners.value
			if (ownerId.defined) result["ownerId"] = ownerId.value
			return result
		}
		
		// Uses the same defined checks as valueMap, so the map and the written JSON hold the same
		// keys.
		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
			if (search.defined) writer.writeString("search", search.value)
			if (skip.defined) writer.writeInt("skip", skip.value)
			if (limit.defined) writer.writeInt("limit", limit.value)
			if (sortBy.defined) writer.writeString("sortBy", sortBy.value)
			// The enum is sent as its rawValue string; a defined but null direction writes null.
			if (direction.defined) writer.writeString("direction", direction.value?.rawValue)
			if (includingDeleted.defined) writer.writeBoolean("includingDeleted", includingDeleted.value)
			if (includingAllOwners.defined) writer.writeBoolean("includingAllOwners", includingAllOwners.value)
			// Goes through the UUID adapter registered in the ScalarTypeAdapters passed to the
			// composer.
			if (ownerId.defined) writer.writeCustom("ownerId", CustomType.UUID, ownerId.value)
		}
	}
	
	override fun variables(): Operation.Variables = variables
	
	/**
	 * Data is both the raw and the wrapped result type, so no conversion is needed.
	 */
	override fun wrapData(data: Data?): Data? = data
	
	/**
	 * The parser calls this for the root object; it builds Data, which reads the nested types in
	 * turn.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
	
	/**
	 * The result is a Response, carrying the parsed data and whatever errors the parser reads from
	 * the body.
	 */
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
		SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
	
	override fun parse(source: BufferedSource): Response<Data> =
		parse(source, ScalarTypeAdapters.DEFAULT)
	
	companion object {
		const val OPERATION_ID: String = "7f161666511d7d64364f1beefc1db74d9cc34b91b5d2789acbd7613d4e07c31a"
		// trimMargin strips everything up to each leading bar, ${'$'} puts a literal dollar sign
		// before each variable name, and minify then shrinks the whitespace before the text is
		// sent.
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
			"""
      |query ListMapOverlays(${'$'}search: String, ${'$'}skip: Int, ${'$'}limit: Int, ${'$'}sortBy: String, ${'$'}direction: SortOrder = ASC, ${'$'}includingDeleted: Boolean, ${'$'}includingAllOwners: Boolean, ${'$'}ownerId: UUID) {
      |  result: list(type: MapOverlay, search: ${'$'}search, skip: ${'$'}skip, limit: ${'$'}limit, sortBy: ${'$'}sortBy, direction: ${'$'}direction, includingDeleted: ${'$'}includingDeleted, includingAllOwners: ${'$'}includingAllOwners, ownerId: ${'$'}ownerId) {
      |    __typename
      |    nodes {
      |      __typename
      |      id
      |      ... on MapOverlay {
      |        userId
      |        name
      |        south
      |        west
      |        north
      |        east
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
		
		// The name the library reports for this operation; it matches the name in the query text.
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "ListMapOverlays"
		}
	}
	
	/**
	 * Implemented by AsMapOverlay; Node itself holds the fragment by its concrete type.
	 */
	interface NodeNode {
		fun marshaller(): ResponseFieldMarshaller
	}
	
	/**
	 * Root of the parsed response; its single field is the aliased "result" list.
	 */
	data class Data(
		val result: Result
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller =
			ResponseFieldMarshaller { writer ->
				writer.writeObject(RESPONSE_FIELDS[0], result.marshaller())
			}
		
		companion object {
			/**
			 * The field's response name is the alias "result" and its field name is "list"; each
			 * argument is given as a reference to a query variable, so argument values come from
			 * variables() rather than being fixed here.
			 */
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField.forObject(
					"result",
					"list",
					mapOf(
						"type" to "MapOverlay", 
						"search" to mapOf("kind" to "Variable", "variableName" to "search"), 
						"skip" to mapOf("kind" to "Variable", "variableName" to "skip"), 
						"limit" to mapOf("kind" to "Variable", "variableName" to "limit"), 
						"sortBy" to mapOf("kind" to "Variable", "variableName" to "sortBy"), 
						"direction" to mapOf("kind" to "Variable", "variableName" to "direction"), 
						"includingDeleted" to mapOf("kind" to "Variable", "variableName" to "includingDeleted"), 
						"includingAllOwners" to mapOf("kind" to "Variable", "variableName" to "includingAllOwners"), 
						"ownerId" to mapOf("kind" to "Variable", "variableName" to "ownerId")
					),
					false,
					null
				)
			)
			
			/**
			 * result is non-nullable, so a response that lacks it or sets it to null makes the !!
			 * throw NullPointerException.
			 */
			operator fun invoke(reader: ResponseReader): Data {
				val result = reader.readObject<Result>(RESPONSE_FIELDS[0]) { Result(it) }!!
				return Data(result)
			}
			
			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
		}
	}
	
	/**
	 * One page of overlays plus totalCount, which is read separately from the nodes list rather
	 * than computed from its size.
	 */
	data class Result(
		val __typename: String = "CommonConnection",
		val nodes: List<Node>,
		val totalCount: Int
	) {
		fun marshaller(): ResponseFieldMarshaller =
			ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				// The callback is handed the list and writes each node as a nested object in
				// order.
				writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
						value?.forEach { listItemWriter.writeObject(it.marshaller()) }
				}
				writer.writeInt(RESPONSE_FIELDS[2], totalCount)
			}
		
		companion object {
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forList("nodes", "nodes", null, false, null),
				ResponseField.forInt("totalCount", "totalCount", null, false, null)
			)
			
			/**
			 * The !! after readList fails on a missing list, and map { it!! } fails on any null
			 * entry, so a single null node makes the whole parse throw.
			 */
			operator fun invoke(reader: ResponseReader): Result =
				Result(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
						listItemReader.readObject { Node(it) }
					}!!.map { it!! },
					totalCount = reader.readInt(RESPONSE_FIELDS[2])!!
				)
			
			fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper { invoke(it) }
		}
	}
	
	/**
	 * Common node fields read for every entry; asMapOverlay is filled only when the entry's type
	 * satisfies the MapOverlay type condition and is null otherwise.
	 */
	data class Node(
		val __typename: String = "Node",
		val id: String,
		val deletedAt: Date?,
		val asMapOverlay: AsMapOverlay?
	) {
		fun marshaller(): ResponseFieldMarshaller =
			ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				// id is handled through the ID custom-type adapter, not as a plain string, so it
				// depends on the registered adapters.
				writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
				writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
				writer.writeFragment(asMapOverlay?.marshaller())
			}
		
		companion object {
			/**
			 * The fourth entry is a fragment field guarded by a type condition on MapOverlay, so
			 * the reader only builds AsMapOverlay for entries of that type.
			 */
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
				ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(
						ResponseField.Condition.typeCondition(
							arrayOf("MapOverlay")
						)
					)
				)
			)
			
			/**
			 * id and __typename are required and checked with !!, while deletedAt may be null; the
			 * fragment is read from the same JSON object as the other fields.
			 */
			operator fun invoke(reader: ResponseReader): Node =
				Node(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
					deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
					asMapOverlay = reader.readFragment<AsMapOverlay>(RESPONSE_FIELDS[3]) { AsMapOverlay(it) }
				)
			
			fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
		}
	}
	
	/**
	 * The MapOverlay view of a node; it reads id and deletedAt again because the fragment reader
	 * starts over on the same object.
	 */
	data class AsMapOverlay(
		val __typename: String = "MapOverlay",
		val id: String,
		val deletedAt: Date?,
		val userId: UUID,
		val name: String,
		val south: kotlin.Double,
		val west: kotlin.Double,
		val north: kotlin.Double,
		val east: kotlin.Double,
		val createdAt: Date,
		val updatedAt: Date
	) : NodeNode {
		/**
		 * Writes fields in RESPONSE_FIELDS index order; reordering the array without changing both
		 * this method and invoke would write values under the wrong keys.
		 */
		override fun marshaller(): ResponseFieldMarshaller =
			ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
				writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
				writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
				writer.writeString(RESPONSE_FIELDS[4], name)
				writer.writeDouble(RESPONSE_FIELDS[5], south)
				writer.writeDouble(RESPONSE_FIELDS[6], west)
				writer.writeDouble(RESPONSE_FIELDS[7], north)
				writer.writeDouble(RESPONSE_FIELDS[8], east)
				writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, createdAt)
				writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, updatedAt)
			}
		
		companion object {
			/**
			 * Only deletedAt is nullable; the four bounds are plain doubles, and nothing here
			 * checks their order, such as south not exceeding north.
			 */
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
				ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
				ResponseField.forCustomType("userId", "userId", null, false, CustomType.UUID, null),
				ResponseField.forString("name", "name", null, false, null),
				ResponseField.forDouble("south", "south", null, false, null),
				ResponseField.forDouble("west", "west", null, false, null),
				ResponseField.forDouble("north", "north", null, false, null),
				ResponseField.forDouble("east", "east", null, false, null),
				ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
				ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
			)
			
			/**
			 * Every required field is checked with !!, so an overlay missing userId, name, any
			 * bound or either timestamp fails the whole parse with NullPointerException.
			 */
			operator fun invoke(reader: ResponseReader): AsMapOverlay =
				AsMapOverlay(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
					deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
					userId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
					name = reader.readString(RESPONSE_FIELDS[4])!!,
					south = reader.readDouble(RESPONSE_FIELDS[5])!!,
					west = reader.readDouble(RESPONSE_FIELDS[6])!!,
					north = reader.readDouble(RESPONSE_FIELDS[7])!!,
					east = reader.readDouble(RESPONSE_FIELDS[8])!!,
					createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)!!,
					updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)!!
				)
			
			fun Mapper(): ResponseFieldMapper<AsMapOverlay> = ResponseFieldMapper { invoke(it) }
		}
	}
}
