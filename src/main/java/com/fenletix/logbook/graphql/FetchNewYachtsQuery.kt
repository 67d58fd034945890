/*
 * Defines a paged GraphQL query that asks the server's fetchNew field for Yacht records since a
 * given time, and holds its typed result. The Apollo runtime calls id, document and name to
 * identify the operation and serializeVariables to write since, skip and limit through the
 * variables adapter. It then uses adapter to parse the JSON response into Data, Result, Node and
 * OnYacht. rootField supplies the selection tree rooted at the schema's Query type.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.FetchNewYachtsQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.FetchNewYachtsQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.FetchNewYachtsQuerySelections
import com.fenletix.logbook.graphql.type.YachtType
import java.util.Date
import java.util.UUID

/**
 * since is sent as the schema's Instant scalar, so CustomScalarAdapters must hold an adapter for
 * Date or serialization fails; skip and limit pass through unchanged.
 */
data class FetchNewYachtsQuery(
	val since: Date,
	val skip: Int,
	val limit: Int
) : Query<FetchNewYachtsQuery.Data> {
	override fun id(): String = OPERATION_ID

	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		FetchNewYachtsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	override fun adapter(): Adapter<Data> = FetchNewYachtsQuery_ResponseAdapter.Data.obj()

	override fun rootField(): CompiledField {
		return CompiledField.Builder(
			name = "data",
			type = com.fenletix.logbook.graphql.type.Query.type
		).selections(selections =
			FetchNewYachtsQuerySelections.__root
		).build()
	}

	/**
	 * result is nullable, so a null fetchNew field yields Data(null) rather than a parse failure.
	 */
	data class Data(
		val result: Result?
	) : Query.Data

	data class Result(
		val nodes: List<Node>,
		val totalCount: Int
	)

	/**
	 * onYacht is filled only when the node's __typename matches the Yacht fragment; otherwise it
	 * is null.
	 */
	data class Node(
		val __typename: String,
		val id: UUID,
		val onYacht: OnYacht?
	)

	data class OnYacht(
		val originId: UUID?,
		val name: String,
		val type: YachtType,
		val brand: String,
		val regno: String,
		val port: String,
		val imo: String,
		val owner: String,
		val operator: String,
		val hullType: String,
		val maxLength: Double?,
		val waterLength: Double?,
		val maxBreadth: Double?,
		val beam: Double?,
		val maxDraft: Double?,
		val maxHeight: Double?,
		val engineBrand: String,
		val engineModel: String,
		val engineType: String,
		val engineCount: Int?,
		val engineCylinders: Int?,
		val enginePower: Int?,
		val engineDriveType: String,
		val engineFuelTankVolume: Double?,
		val waterTankTotalVolume: Double?,
		val waterTankCount: Int?,
		val displacement: String,
		val keelWeight: Double?,
		val maxPassengers: Int?,
		val totalSailArea: Double?,
		val createdAt: Date,
		val updatedAt: Date,
		val deletedAt: Date?
	)

	companion object {
		/**
		 * The operation id must stay in step with OPERATION_DOCUMENT, since it names that exact
		 * text.
		 */
		const val OPERATION_ID: String =
				"b96a180efbf84797e1a572746eb9b4f3188d06515422b4e61f824f9403a66a06"

		/**
		 * ${'$'} emits a literal dollar sign, because a bare $ would start a Kotlin string
		 * template.
		 */
		val OPERATION_DOCUMENT: String
			get() = "query FetchNewYachts(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!) { result: fetchNew(type: Yacht, since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) { nodes { __typename id ... on Yacht { originId name type brand regno port imo owner operator hullType maxLength waterLength maxBreadth beam maxDraft maxHeight engineBrand engineModel engineType engineCount engineCylinders enginePower engineDriveType engineFuelTankVolume waterTankTotalVolume waterTankCount displacement keelWeight maxPassengers totalSailArea createdAt updatedAt deletedAt } } totalCount } }"

		const val OPERATION_NAME: String = "FetchNewYachts"
	}
}
