/*
 * Describes a GraphQL query that lists Route records with optional search, paging, sorting,
 * deletion and owner filters, and converts between its JSON and Kotlin objects using the Apollo
 * runtime. The constructor's Input values become the operation variables, and an argument is sent
 * only when its Input is defined. Parsing runs from SimpleOperationResponseParser through
 * responseFieldMapper into Data, then Result, Node and AsRoute, each reading its fields by
 * position in its own RESPONSE_FIELDS array. The marshallers walk the same tree back into a
 * writer, while the query text, operation id and name are fixed constants.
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
import com.apollographql.apollo.api.ScalarType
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
import com.fenletix.logbook.type.SortOrder
import java.io.IOException
import java.util.UUID
import okio.BufferedSource

/**
 * Every argument defaults to Input.absent(), so ListRoutesQuery() sends no variables at all and
 * the server's own defaults apply; direction, for instance, falls back to the ASC default declared
 * in QUERY_DOCUMENT.
 */
data class ListRoutesQuery(
	val search: Input<String> = Input.absent(),
	val skip: Input<Int> = Input.absent(),
	val limit: Input<Int> = Input.absent(),
	val sortBy: Input<String> = Input.absent(),
	val direction: Input<SortOrder> = Input.absent(),
	val includingDeleted: Input<Boolean> = Input.absent(),
	val includingAllOwners: Input<Boolean> = Input.absent(),
	val ownerId: Input<UUID> = Input.absent()
) : Query<ListRoutesQuery.Data, ListRoutesQuery.Data, Operation.Variables> {
	
	/**
	 * Wraps the bytes in an okio Buffer so that byte input is parsed by the same BufferedSource
	 * path as streamed input.
	 */
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ListRoutesQuery.Data> =
	        parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(byteString: ByteString): Response<ListRoutesQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * Passes both flags and the adapters to Apollo's composer, which builds the request body from
	 * this operation's document, variables and id.
	 */
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
	        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * The default body does not ask for persisted queries and does include the full query
	 * document.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

	/**
	 * Returns the same literal as OPERATION_ID, and the two strings have to stay identical.
	 */
	override fun operationId(): String = 
			"9a69b56d5a81f8abfc2f9d02088d2e093dacc1c7659ad41cf05fea706f3a7599"
	
	override fun queryDocument(): String = QUERY_DOCUMENT
	
	/**
	 * Data is both the raw and the wrapped data type in the Query generics, so there is nothing to
	 * unwrap.
	 */
	override fun wrapData(data: Data?): Data? = data
	
	override fun variables(): Operation.Variables = variables
	
	override fun name(): OperationName = OPERATION_NAME
	
	/**
	 * Root of response parsing: the parser hands its reader to Data.invoke, which descends into
	 * result, its nodes and their Route fragment.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = 
			ResponseFieldMapper<Data> { Data.invoke(it) }
	
	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response<Data>  = parse(source,
			ScalarTypeAdapters.DEFAULT)
	
	/**
	 * The adapters decide how the custom scalars ID, INSTANT and UUID are turned into String, Date
	 * and UUID values while the fields are read.
	 */
	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
			Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
	
	/**
	 * Type-specific view of a list node; in this file, AsRoute is its one implementation.
	 */
	interface NodeNode {
		fun marshaller(): ResponseFieldMarshaller
	}
	
	/**
	 * Fields of a node whose __typename matches the "Route" type condition; id and deletedAt
	 * repeat values that Node also reads from the same JSON object.
	 */
	data class AsRoute(
		val __typename: String = "Route",
		val id: String,
		val deletedAt: java.util.Date?,
		val userId: UUID,
		val name: String,
		val description: String,
		val type: String,
		val createdAt: java.util.Date,
		val updatedAt: java.util.Date
	) : NodeNode {
		/**
		 * Writes the fields in the same index order as RESPONSE_FIELDS, so the two must be
		 * reordered together.
		 */
		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller {
				it.writeString(RESPONSE_FIELDS[0]!!, __typename)
				it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
				it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
				it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
				it.writeString(RESPONSE_FIELDS[4]!!, name)
				it.writeString(RESPONSE_FIELDS[5]!!, description)
				it.writeString(RESPONSE_FIELDS[6]!!, type)
				it.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, createdAt)
				it.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, updatedAt)
			}
		}
		
		companion object {
			/**
			 * Position is the contract between this array, invoke and marshaller; the fourth
			 * argument is nullability, and deletedAt at index 2 is the one optional field.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField?> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType,
						null),
				ResponseField.forCustomType("deletedAt", "deletedAt", null, true,
						CustomType.INSTANT as ScalarType, null),
				ResponseField.forCustomType("userId", "userId", null, false,
						CustomType.UUID as ScalarType, null),
				ResponseField.forString("name", "name", null, false, null),
				ResponseField.forString("description", "description", null, false, null),
				ResponseField.forString("type", "type", null, false, null),
				ResponseField.forCustomType("createdAt", "createdAt", null, false,
						CustomType.INSTANT as ScalarType, null),
				ResponseField.forCustomType("updatedAt", "updatedAt", null, false,
						CustomType.INSTANT as ScalarType, null)
			)
			
			/**
			 * Each required field is forced with !!, so a JSON null or missing value for one of
			 * them throws NullPointerException, while a null deletedAt is kept as null.
			 */
			operator fun invoke(reader: ResponseReader): AsRoute {
				return AsRoute(
					__typename = reader.readString(RESPONSE_FIELDS[0]!!)!!,
					id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
							ResponseField.CustomTypeField)!!,
					deletedAt = reader.readCustomType<java.util.Date>(RESPONSE_FIELDS[2] as
							ResponseField.CustomTypeField),
					userId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as
							ResponseField.CustomTypeField)!!,
					name = reader.readString(RESPONSE_FIELDS[4]!!)!!,
					description = reader.readString(RESPONSE_FIELDS[5]!!)!!,
					type = reader.readString(RESPONSE_FIELDS[6]!!)!!,
					createdAt = reader.readCustomType<java.util.Date>(RESPONSE_FIELDS[7] as
							ResponseField.CustomTypeField)!!,
					updatedAt = reader.readCustomType<java.util.Date>(RESPONSE_FIELDS[8] as
							ResponseField.CustomTypeField)!!
				)
			}
			
			fun Mapper(): ResponseFieldMapper<AsRoute> = ResponseFieldMapper<AsRoute> { invoke(it) }
		}
	}
	
	/**
	 * One element of the nodes list, holding the fields common to every node plus the
	 * Route-specific part, which is null for other types.
	 */
	data class Node(
		val __typename: String = "Node",
		val id: String,
		val deletedAt: java.util.Date?,
		val asRoute: AsRoute?
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller {
				it.writeString(RESPONSE_FIELDS[0]!!, __typename)
				it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
				it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
				// For a non-Route node asRoute is null, so the safe call passes null instead of a
				// fragment marshaller.
				it.writeFragment(asRoute?.marshaller())
			}
		}
		
		companion object {
			/**
			 * Index 3 is a fragment entry keyed on __typename with a "Route" type condition;
			 * readFragment uses it to decide whether to build an AsRoute from the same JSON
			 * object.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField?> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType,
						null),
				ResponseField.forCustomType("deletedAt", "deletedAt", null, true,
						CustomType.INSTANT as ScalarType, null),
				ResponseField.forFragment("__typename", "__typename", listOf(
								ResponseField.Condition.typeCondition(arrayOf("Route"))
						))
			)
			
			/**
			 * The reader for AsRoute is the same object reader, so the fragment reads its fields
			 * from the node itself, not from a nested object.
			 */
			operator fun invoke(reader: ResponseReader): Node {
				return Node(
					__typename = reader.readString(RESPONSE_FIELDS[0]!!)!!,
					id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
							ResponseField.CustomTypeField)!!,
					deletedAt = reader.readCustomType<java.util.Date>(RESPONSE_FIELDS[2] as
							ResponseField.CustomTypeField),
					asRoute = reader.readFragment<AsRoute>(RESPONSE_FIELDS[3]!!) { reader -> AsRoute(reader) }
				)
			}
			
			fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper<Node> { invoke(it) }
		}
	}
	
	/**
	 * One page of the connection returned under the alias result, with the nodes in response order
	 * and the totalCount the server reports.
	 */
	data class Result(
		val __typename: String = "CommonConnection",
		val nodes: List<Node>,
		val totalCount: Int
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller {
				it.writeString(RESPONSE_FIELDS[0]!!, __typename)
				// The list writer emits one object per node using that node's own marshaller,
				// which in turn writes its Route fragment.
				it.writeList(RESPONSE_FIELDS[1]!!, nodes) { value, listItemWriter ->
					value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
				}
				it.writeInt(RESPONSE_FIELDS[2]!!, totalCount)
			}
		}
		
		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField?> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forList("nodes", "nodes", null, false, null),
				ResponseField.forInt("totalCount", "totalCount", null, false, null)
			)
			
			/**
			 * readList yields a nullable list of nullable nodes; the !! and map { it!! } turn it
			 * into List<Node>, so a response like nodes: [{…}, null] throws on the null element.
			 */
			operator fun invoke(reader: ResponseReader): Result {
				return Result(
					__typename = reader.readString(RESPONSE_FIELDS[0]!!)!!,
					nodes = reader.readList<Node>(RESPONSE_FIELDS[1]!!) {
						it.readObject<Node> { reader -> Node(reader) }
					}!!.map { it!! },
					totalCount = reader.readInt(RESPONSE_FIELDS[2]!!)!!
				)
			}
			
			fun Mapper(): ResponseFieldMapper<Result> = ResponseFieldMapper<Result> { invoke(it) }
		}
	}
	
	/**
	 * Root of the response, whose one field is the list selection aliased to result.
	 */
	data class Data(
		val result: Result
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller {
				it.writeObject(RESPONSE_FIELDS[0]!!, result.marshaller())
			}
		}
		
		companion object {
			/**
			 * The response key is "result" and the server field is "list"; type is fixed to Route,
			 * and every other argument is a Variable reference resolved by name from this query's
			 * variables.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField?> = arrayOf(
				ResponseField.forObject("result", "list", mapOf(
					"type" to "Route",
					"search" to mapOf(
						"kind" to "Variable",
						"variableName" to "search"
					),
					"skip" to mapOf(
						"kind" to "Variable",
						"variableName" to "skip"
					),
					"limit" to mapOf(
						"kind" to "Variable",
						"variableName" to "limit"
					),
					"sortBy" to mapOf(
						"kind" to "Variable",
						"variableName" to "sortBy"
					),
					"direction" to mapOf(
						"kind" to "Variable",
						"variableName" to "direction"
					),
					"includingDeleted" to mapOf(
						"kind" to "Variable",
						"variableName" to "includingDeleted"
					),
					"includingAllOwners" to mapOf(
						"kind" to "Variable",
						"variableName" to "includingAllOwners"
					),
					"ownerId" to mapOf(
						"kind" to "Variable",
						"variableName" to "ownerId"
					)
				), false, null)
			)
			
			/**
			 * result is non-null in the schema entry, so a missing result fails here with
			 * NullPointerException.
			 */
			operator fun invoke(reader: ResponseReader): Data {
				return Data(
					result = reader.readObject<Result>(RESPONSE_FIELDS[0]!!) { reader -> Result(reader) }!!
				)
			}
			
			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { invoke(it) }
		}
	}
	
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// Only defined inputs become entries; ListRoutesQuery(skip = Input.fromNullable(20)) gives
		// {"skip": 20}, while a defined null value gives a key mapped to null.
		override fun valueMap(): Map<String, Any?> {
			val result = mutableMapOf<String, Any?>()
			if (search.defined) {
				result["search"] = search.value
			}
			if (skip.defined) {
				result["skip"] = skip.value
			}
			if (limit.defined) {
				result["limit"] = limit.value
			}
			if (sortBy.defined) {
				result["sortBy"] = sortBy.value
			}
			if (direction.defined) {
				result["direction"] = direction.value
			}
			if (includingDeleted.defined) {
				result["includingDeleted"] = includingDeleted.value
			}
			if (includingAllOwners.defined) {
				result["includingAllOwners"] = includingAllOwners.value
			}
			if (ownerId.defined) {
				result["ownerId"] = ownerId.value
			}
			return result
		}
		
		// Applies the same defined checks as valueMap, writing each variable with a writer call
		// that matches its GraphQL type.
		override fun marshaller(): InputFieldMarshaller {
			return InputFieldMarshaller {
				it: InputFieldWriter ->
				if (search.defined) {
					it.writeString("search", search.value as String?)
				}
				if (skip.defined) {
					it.writeInt("skip", skip.value as Int?)
				}
				if (limit.defined) {
					it.writeInt("limit", limit.value as Int?)
				}
				if (sortBy.defined) {
					it.writeString("sortBy", sortBy.value as String?)
				}
				if (direction.defined) {
					// The enum goes on the wire as its rawValue string; a defined null direction
					// is written as null.
					it.writeString("direction", (direction.value as SortOrder?)?.rawValue)
				}
				if (includingDeleted.defined) {
					it.writeBoolean("includingDeleted", includingDeleted.value as Boolean?)
				}
				if (includingAllOwners.defined) {
					it.writeBoolean("includingAllOwners", includingAllOwners.value as Boolean?)
				}
				if (ownerId.defined) {
					// ownerId is written through the UUID custom scalar, so the writer uses
					// whatever adapter the composer was given for that type.
					it.writeCustom("ownerId", CustomType.UUID,ownerId.value)
				}
			}
		}
	}
	
	companion object {
		/**
		 * Constant form of the id returned by operationId().
		 */
		const val OPERATION_ID: String =
		        "9a69b56d5a81f8abfc2f9d02088d2e093dacc1c7659ad41cf05fea706f3a7599"
		
		/**
		 * Minified once when the companion is initialised; its selections must line up with the
		 * RESPONSE_FIELDS arrays, and the "... on Route" block is what fills AsRoute.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
		          """
		          |query ListRoutes(${'$'}search: String, ${'$'}skip: Int, ${'$'}limit: Int, ${'$'}sortBy: String, ${'$'}direction: SortOrder = ASC, ${'$'}includingDeleted: Boolean, ${'$'}includingAllOwners: Boolean, ${'$'}ownerId: UUID) {
		          |  result: list(type: Route, search: ${'$'}search, skip: ${'$'}skip, limit: ${'$'}limit, sortBy: ${'$'}sortBy, direction: ${'$'}direction, includingDeleted: ${'$'}includingDeleted, includingAllOwners: ${'$'}includingAllOwners, ownerId: ${'$'}ownerId) {
		          |    __typename
		          |    nodes {
		          |      __typename
		          |      id
		          |      ... on Route {
		          |        userId
		          |        name
		          |        description
		          |        type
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
		 * Must match the operation name ListRoutes in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "ListRoutes"
		}
	}
}
