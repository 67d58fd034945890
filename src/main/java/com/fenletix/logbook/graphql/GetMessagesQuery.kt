/*
 * Describes one GraphQL query for the Apollo runtime that fetches a page of messages since a given
 * time. The constructor properties are the query variables, which serializeVariables writes as
 * JSON through the variables adapter. adapter() parses the reply into the nested Data, Result and
 * Node classes, and rootField() supplies the matching compiled selection tree. id(), document()
 * and name() return the companion constants.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.GetMessagesQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.GetMessagesQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.GetMessagesQuerySelections
import java.util.Date
import java.util.UUID

data class GetMessagesQuery(
	val since: Date,
	val skip: Int,
	val limit: Int
) : Query<GetMessagesQuery.Data> {
	/**
	 * result is nullable here, unlike in GetPrincipalQuery, so callers must handle a null result.
	 */
	data class Data(val result: Result?) : Query.Data

	data class Result(
		val nodes: List<Node>,
		val totalCount: Int
	)

	data class Node(
		val id: UUID,
		val senderId: UUID,
		val senderName: String?,
		val receiverId: UUID,
		val receiverName: String?,
		val timestamp: Date,
		val contentType: String,
		val message: String,
		val read: Boolean?,
		val createdAt: Date,
		val updatedAt: Date,
		val deletedAt: Date?
	)

	override fun id(): String = OPERATION_ID

	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		GetMessagesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	override fun adapter(): Adapter<Data> = GetMessagesQuery_ResponseAdapter.Data.obj()

	override fun rootField(): CompiledField = CompiledField.Builder(
		name = "data",
		type = com.fenletix.logbook.graphql.type.Query.type
	)
		.selections(GetMessagesQuerySelections.__root).build()

	companion object {
		const val OPERATION_ID = "2c97a6ee6c9f5f728d8d7e0839dbc84949327c14852d736743ed58530e4d97f0"

		// Each ${'$'} yields a literal dollar sign, so the raw string does not read the GraphQL
		// variables as Kotlin templates. The alias result: renames messages to match Data.result.
		// Because this getter has no backing field, it rebuilds the trimmed string on every
		// access.
		val OPERATION_DOCUMENT: String
			get() = """
				query GetMessages(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!) { result: messages(since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) { nodes { id senderId senderName receiverId receiverName timestamp contentType message read createdAt updatedAt deletedAt } totalCount } }
			""".trimIndent()

		const val OPERATION_NAME: String = "GetMessages"
	}
}
