/*
 * Builds one GraphQL mutation that inserts a point of interest and reads back its id and
 * timestamps. The client writes the item argument through serializeVariables, sends the document
 * text or its id, and decodes the reply with adapter() into Data. The created record is in
 * Data.result. rootField gives the same selection tree for processing the response.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.InsertPointOfInterestMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.InsertPointOfInterestMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.InsertPointOfInterestMutationSelections
import com.fenletix.logbook.graphql.type.PointOfInterestInput
import java.util.Date
import java.util.UUID

data class InsertPointOfInterestMutation(
	val item: PointOfInterestInput,
) : Mutation<InsertPointOfInterestMutation.Data> {
	override fun id(): String = OPERATION_ID

	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		InsertPointOfInterestMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	/**
	 * UUID and Date are not built-in GraphQL scalars, so decoding Result depends on matching
	 * adapters in the CustomScalarAdapters in use.
	 */
	override fun adapter(): Adapter<Data> = InsertPointOfInterestMutation_ResponseAdapter.Data.obj()

	override fun rootField(): CompiledField =
			CompiledField.Builder("data", com.fenletix.logbook.graphql.type.Mutation.type)
				.selections(InsertPointOfInterestMutationSelections.__root)
				.build()

	/**
	 * result is nullable, so callers must handle a reply with no inserted record.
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
				"9f5485e212d590d003729862d76743e541fcda35f8f91aedb90a9b0864bd36dd"

		/**
		 * The result alias is what places the inserted object in Data.result. ${'$'} yields a
		 * literal dollar sign, so the text reads $item instead of starting a Kotlin template.
		 */
		val OPERATION_DOCUMENT: String = "mutation InsertPointOfInterest(${'$'}item: PointOfInterestInput!) { result: insertPointOfInterest(item: ${'$'}item) { id createdAt updatedAt } }"

		const val OPERATION_NAME: String = "InsertPointOfInterest"
	}
}
