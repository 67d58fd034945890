/*
 * Wraps a GraphQL mutation that inserts a trip and returns its generated id and timestamps. The
 * item is written out by the variables adapter in serializeVariables. The server reply is decoded
 * by adapter() into Data, where result carries the new trip. rootField pairs the Mutation root
 * type with the generated selections used when processing the response.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.InsertTripMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.InsertTripMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.InsertTripMutationSelections
import com.fenletix.logbook.graphql.type.TripInput
import java.util.Date
import java.util.UUID

data class InsertTripMutation(
	val item: TripInput,
) : Mutation<InsertTripMutation.Data> {
	override fun id(): String = OPERATION_ID

	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		InsertTripMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	/**
	 * Result fields of type UUID and Date only decode if the CustomScalarAdapters passed in know
	 * those scalars.
	 */
	override fun adapter(): Adapter<Data> = InsertTripMutation_ResponseAdapter.Data.obj()

	override fun rootField(): CompiledField =
			CompiledField.Builder("data", com.fenletix.logbook.graphql.type.Mutation.type)
				.selections(InsertTripMutationSelections.__root)
				.build()

	/**
	 * result may be null, so code reading the inserted trip must guard against it.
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
				"ff3d687851145440d7d13bd8106cf8cf7a2718d1f1b29db54f13992a493af6a9"

		/**
		 * The result alias links the insertTrip response key to Data.result. ${'$'} keeps $item
		 * literal inside this Kotlin string.
		 */
		val OPERATION_DOCUMENT: String = "mutation InsertTrip(${'$'}item: TripInput!) { result: insertTrip(item: ${'$'}item) { id createdAt updatedAt } }"

		const val OPERATION_NAME: String = "InsertTrip"
	}
}
