/*
 * Models the InsertMapServer GraphQL mutation for the Apollo Kotlin runtime. An instance holds one
 * MapServerInput, serializeVariables writes it as the $item variable, and adapter() reads the
 * reply into Data. The document aliases insertMapServer to result, so the reply's result object
 * lands in Data.result, carrying the new record's id and timestamps.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.InsertMapServerMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.InsertMapServerMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.InsertMapServerMutationSelections
import com.fenletix.logbook.graphql.type.MapServerInput
import java.util.Date
import java.util.UUID

data class InsertMapServerMutation(
	val item: MapServerInput
) : Mutation<InsertMapServerMutation.Data> {
	override fun id(): String = OPERATION_ID

	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	override fun serializeVariables(
		writer: com.apollographql.apollo3.api.json.JsonWriter,
		customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
	) {
		// The adapter receives this whole instance and reads item from it, so item is the only
		// variable sent.
		InsertMapServerMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> =
			InsertMapServerMutation_ResponseAdapter.Data.obj()

	override fun rootField(): com.apollographql.apollo3.api.CompiledField =
			com.apollographql.apollo3.api.CompiledField.Builder(
				name="data",
				type=com.fenletix.logbook.graphql.type.Mutation.type
			).selections(InsertMapServerMutationSelections.__root).build()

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
				"d9a3e82fdd7a5b4ad070d029acf18a2be6868df3d06e2f5da03a863cbaafed9b"

		val OPERATION_DOCUMENT: String
			get() = "mutation InsertMapServer(${'$'}item: MapServerInput!) { result: insertMapServer(item: ${'$'}item) { id createdAt updatedAt } }"

		const val OPERATION_NAME: String = "InsertMapServer"
	}
}
