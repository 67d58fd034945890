/*
 * Describes the InsertMeteo GraphQL mutation to the Apollo Kotlin client. Each instance carries
 * one MeteoInput, which serializeVariables sends as $item, and the response adapter turns the
 * reply into Data. Because the document renames insertMeteo to result, the returned object with
 * the new item's id, createdAt and updatedAt fills Data.result.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.InsertMeteoMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.InsertMeteoMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.InsertMeteoMutationSelections
import com.fenletix.logbook.graphql.type.MeteoInput
import java.util.Date
import java.util.UUID

data class InsertMeteoMutation(
	val item: MeteoInput
) : Mutation<InsertMeteoMutation.Data> {
	override fun id(): String = OPERATION_ID

	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	override fun serializeVariables(
		writer: com.apollographql.apollo3.api.json.JsonWriter,
		customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
	) {
		InsertMeteoMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> =
			InsertMeteoMutation_ResponseAdapter.Data.obj()

	override fun rootField(): com.apollographql.apollo3.api.CompiledField =
			com.apollographql.apollo3.api.CompiledField.Builder(
				name="data",
				type=com.fenletix.logbook.graphql.type.Mutation.type
			).selections(InsertMeteoMutationSelections.__root).build()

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
				"161573b1ce4f1858560594ae95664cef2c7e2a52cc5dc6de26f2e43c77426b0f"

		val OPERATION_DOCUMENT: String
			get() = "mutation InsertMeteo(${'$'}item: MeteoInput!) { result: insertMeteo(item: ${'$'}item) { id createdAt updatedAt } }"

		const val OPERATION_NAME: String = "InsertMeteo"
	}
}
