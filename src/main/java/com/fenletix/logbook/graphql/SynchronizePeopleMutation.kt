/*
 * Defines a GraphQL mutation that sends a list of PersonSync items and reads back a list of person
 * records. Apollo writes the items through the variables adapter and sends OPERATION_DOCUMENT. It
 * then parses the reply through the response adapter into Data and its Result entries. rootField
 * links the selection set to the Mutation root type.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.SynchronizePeopleMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.SynchronizePeopleMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.SynchronizePeopleMutationSelections
import com.fenletix.logbook.graphql.type.Gender
import com.fenletix.logbook.graphql.type.PersonSync
import java.util.Date
import java.util.UUID

data class SynchronizePeopleMutation(
	val items: List<PersonSync>
) : Mutation<SynchronizePeopleMutation.Data> {

	/**
	 * Fields match the selection in OPERATION_DOCUMENT one to one; those typed nullable may come
	 * back null.
	 */
	data class Result(
		val id: UUID,
		val originId: UUID?,
		val contactId: String?,
		val firstName: String,
		val lastName: String,
		val gender: Gender,
		val birthday: Date?,
		val email: String?,
		val createdAt: Date,
		val updatedAt: Date,
		val deletedAt: Date?
	)

	/**
	 * result matches the alias given to synchronizePeople in the document, so the response is read
	 * under that key.
	 */
	data class Data(
		val result: List<Result>
	) : Mutation.Data

	override fun adapter(): Adapter<Data> = SynchronizePeopleMutation_ResponseAdapter.Data.obj()

	override fun id(): String = OPERATION_ID

	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		// Writes items as the items variable, whose type [PersonSync!]! allows neither a null list
		// nor null elements.
		SynchronizePeopleMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	override fun rootField(): CompiledField = CompiledField.Builder("data", com.fenletix.logbook.graphql.type.Mutation.type)
		.selections(SynchronizePeopleMutationSelections.__root)
		.build()

	companion object {
		const val OPERATION_ID: String = "164bbd9cf64d3e54bbb5f3c15017258ed08f3e1ea53dfd7814dc23257ef98bcc"

		// ${'$'} yields a literal dollar, so $items stays a GraphQL variable instead of Kotlin
		// string interpolation.
		val OPERATION_DOCUMENT: String
			get() = "mutation SynchronizePeople(${'$'}items: [PersonSync!]!) { result: synchronizePeople(items: ${'$'}items) { id originId contactId firstName lastName gender birthday email createdAt updatedAt deletedAt } }"

		const val OPERATION_NAME: String = "SynchronizePeople"
	}
}
