/*
 * Defines the InsertPerson GraphQL mutation for Apollo Kotlin. A PersonInput passed to the
 * constructor is written out as $item by the variables adapter, the fixed document text goes with
 * it, and the reply is parsed into Data. The server field insertPerson is renamed result in the
 * document, so Data.result holds the created person's id and its two timestamps.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.InsertPersonMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.InsertPersonMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.InsertPersonMutationSelections
import com.fenletix.logbook.graphql.type.PersonInput
import java.util.Date
import java.util.UUID

data class InsertPersonMutation(
	val item: PersonInput
) : Mutation<InsertPersonMutation.Data> {
	override fun id(): String = OPERATION_ID

	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	override fun serializeVariables(
		writer: com.apollographql.apollo3.api.json.JsonWriter,
		customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
	) {
		// Hands this instance to the variables adapter, which takes item from it.
		InsertPersonMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> =
			InsertPersonMutation_ResponseAdapter.Data.obj()

	/**
	 * Gives the runtime the selection tree of this operation, rooted at the schema's Mutation
	 * type.
	 */
	override fun rootField(): com.apollographql.apollo3.api.CompiledField =
			com.apollographql.apollo3.api.CompiledField.Builder(
				name="data",
				type=com.fenletix.logbook.graphql.type.Mutation.type
			).selections(InsertPersonMutationSelections.__root).build()

	data class Data(
		val result: Result?
	) : Mutation.Data

	data class Result(
		val id: UUID,
		val createdAt: Date,
		val updatedAt: Date
	)

	companion object {
		const val OPERATION_ID: String =
				"caab9d9a701e666e86a8a719277a91ae12730cd833e329b9be264cde1849d36d"

		val OPERATION_DOCUMENT: String
			get() = "mutation InsertPerson(${'$'}item: PersonInput!) { result: insertPerson(item: ${'$'}item) { id createdAt updatedAt } }"

		const val OPERATION_NAME: String = "InsertPerson"
	}
}
