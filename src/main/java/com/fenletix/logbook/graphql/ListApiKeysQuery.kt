/*
 * Defines an Apollo Kotlin query that lists API key records with optional search, paging, sorting
 * and owner filters. The constructor's Optional values are written as GraphQL variables by the
 * variables adapter. The response adapter parses the reply into Data, whose Result holds the page
 * of nodes and a total count.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.ListApiKeysQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.ListApiKeysQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.ListApiKeysQuerySelections
import com.fenletix.logbook.graphql.type.SortOrder
import java.util.Date
import java.util.UUID

/**
 * Each variable defaults to Optional.Absent, which leaves it out of the variables JSON;
 * Optional.Present(null) sends an explicit null instead.
 */
data class ListApiKeysQuery(
	val search: Optional<String?> = Optional.Absent,
	val skip: Optional<Int?> = Optional.Absent,
	val limit: Optional<Int?> = Optional.Absent,
	val sortBy: Optional<String?> = Optional.Absent,
	val direction: Optional<SortOrder?> = Optional.Absent,
	val includingDeleted: Optional<Boolean?> = Optional.Absent,
	val includingAllOwners: Optional<Boolean?> = Optional.Absent,
	val ownerId: Optional<UUID?> = Optional.Absent
) : Query<ListApiKeysQuery.Data> {
	override fun id(): String = OPERATION_ID

	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		ListApiKeysQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	override fun adapter(): Adapter<Data> = ListApiKeysQuery_ResponseAdapter.Data.obj()

	/**
	 * Builds the field tree Apollo's normalized cache uses to read and write this response, rooted
	 * at the schema's Query type.
	 */
	override fun rootField(): CompiledField = CompiledField.Builder(
		name = "data",
		type = com.fenletix.logbook.graphql.type.Query.type
	).selections(ListApiKeysQuerySelections.__root).build()

	data class Data(
		val result: Result
	) : Query.Data

	companion object {
		const val OPERATION_ID: String =
				"450080a599f9a5fff4f9a36a69620a26ac7b4881267bc4d8f80e756b2a3f74aa"
		const val OPERATION_NAME: String = "ListApiKeys"
		/**
		 * The list field is aliased to result, which is why Data exposes result; an absent
		 * direction falls back to the document's default of ASC.
		 */
		val OPERATION_DOCUMENT: String
			get() = """query ListApiKeys(${'$'}search: String, ${'$'}skip: Int, ${'$'}limit: Int, ${'$'}sortBy: String, ${'$'}direction: SortOrder = ASC , ${'$'}includingDeleted: Boolean, ${'$'}includingAllOwners: Boolean, ${'$'}ownerId: UUID) { result: list(type: ApiKey, search: ${'$'}search, skip: ${'$'}skip, limit: ${'$'}limit, sortBy: ${'$'}sortBy, direction: ${'$'}direction, includingDeleted: ${'$'}includingDeleted, includingAllOwners: ${'$'}includingAllOwners, ownerId: ${'$'}ownerId) { nodes { __typename id ... on ApiKey { originId userId name key createdAt updatedAt deletedAt } } totalCount } }"""
	}
	data class Result(
		val nodes: List<Node>,
		val totalCount: Int
	)

	/**
	 * Only __typename and id are always selected, and onApiKey is null unless the node's type
	 * matches the ApiKey inline fragment.
	 */
	data class Node(
		val __typename: String,
		val id: UUID,
		val onApiKey: OnApiKey?
	)

	/**
	 * Holds the fields from the inline fragment; only originId and deletedAt may be null.
	 */
	data class OnApiKey(
		val originId: UUID?,
		val userId: UUID,
		val name: String,
		val key: String,
		val createdAt: Date,
		val updatedAt: Date,
		val deletedAt: Date?
	)
}
