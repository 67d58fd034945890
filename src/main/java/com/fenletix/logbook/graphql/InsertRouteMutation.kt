/*
 * Sends a GraphQL mutation that inserts a route and returns the new row's id plus its creation and
 * update times. serializeVariables hands the wrapped RouteInput to the variables adapter. The
 * response adapter from adapter() builds Data. rootField ties the Mutation root type to the
 * generated selections for response handling.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.InsertRouteMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.InsertRouteMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.InsertRouteMutationSelections
import com.fenletix.logbook.graphql.type.RouteInput
import java.util.Date
import java.util.UUID

data class InsertRouteMutation(
	val item: RouteInput,
) : Mutation<InsertRouteMutation.Data> {
	override fun id(): String = OPERATION_ID

	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		InsertRouteMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	/**
	 * Parsing the id and both timestamps needs UUID and Date adapters registered in the
	 * CustomScalarAdapters.
	 */
	override fun adapter(): Adapter<Data> = InsertRouteMutation_ResponseAdapter.Data.obj()

	override fun rootField(): CompiledField =
			CompiledField.Builder("data", com.fenletix.logbook.graphql.type.Mutation.type)
				.selections(InsertRouteMutationSelections.__root)
				.build()

	/**
	 * A null result means the reply carried no inserted route, and callers have to check for it.
	 */
	data class Data(
			val result: Result?,
	) : Mutation.Data

	data class Result(
			val id: UUID,
			val createdAt: Date,
			val updatedAt: Date,
	)

	companion object {
		const val OPERATION_ID: String =
				"5b24d030c8d774bfbace861556f946d4eb15fcd96d37b545369eb7f7c59baeb4"

		/**
		 * Aliasing insertRoute as result makes the JSON key match Data.result. ${'$'} emits a
		 * plain dollar sign for the $item variable.
		 */
		val OPERATION_DOCUMENT: String = "mutation InsertRoute(${'$'}item: RouteInput!) { result: insertRoute(item: ${'$'}item) { id createdAt updatedAt } }"

		const val OPERATION_NAME: String = "InsertRoute"
	}
}
