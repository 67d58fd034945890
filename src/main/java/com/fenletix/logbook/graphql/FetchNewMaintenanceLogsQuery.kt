/*
 * Describes a GraphQL query that fetches maintenance log entries changed since a given instant,
 * one page at a time using skip and limit. The query object supplies its id, document text and
 * name. serializeVariables hands its three fields to a variables adapter, and adapter() returns
 * the response adapter that builds Data, Result, Node and OnMaintenanceLog from the reply.
 * rootField describes the same selection tree under the root data field.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.FetchNewMaintenanceLogsQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.FetchNewMaintenanceLogsQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.FetchNewMaintenanceLogsQuerySelections
import java.util.Date
import java.util.UUID

data class FetchNewMaintenanceLogsQuery(
	val since: Date,
	val skip: Int,
	val limit: Int,
) : Query<FetchNewMaintenanceLogsQuery.Data> {
	companion object {
		const val OPERATION_ID: String = "c42c8c7f346c4030962ac1f57129f0eb5727ccfd0a54dd36fcfb4917bd7c8ef5"

		/**
		 * The ${'$'} escapes put a literal dollar sign into the Kotlin string, giving GraphQL
		 * variable references. The alias result maps fetchNew onto Data.result. The inline
		 * fragment's field list should match the OnMaintenanceLog properties.
		 */
		val OPERATION_DOCUMENT: String
			get() = "query FetchNewMaintenanceLogs(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!) { result: fetchNew(type: MaintenanceLog, since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) { nodes { __typename id ... on MaintenanceLog { originId yachtId place date dateOffset engineHours fuelLevel fuelAdded fuelAdditive fuelFilterCheck fuelFilterChanged oilLevel oilAdded oilChange oilFilterChange transmissionFluidLevel transmissionFluidAdded bilgeWaterLevel bilgeWaterPumped holdingTankLevel holdingTankPumped holdingTankAdditive freshWaterTank1 freshWaterTank2 freshWaterAdded stuffingBoxChecked stuffingBoxDrips coolantLevel coolantAdded impellerChecked racorFilterChecked epirbTest other notes createdAt updatedAt deletedAt } } totalCount } }"

		const val OPERATION_NAME: String = "FetchNewMaintenanceLogs"
	}

	override fun id(): String = OPERATION_ID

	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	/**
	 * The document declares since as Instant!, while the property is a Date, so
	 * customScalarAdapters is passed through for writing that scalar.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
			FetchNewMaintenanceLogsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

	override fun adapter(): Adapter<Data> = FetchNewMaintenanceLogsQuery_ResponseAdapter.Data.obj()

	/**
	 * Selections come from FetchNewMaintenanceLogsQuerySelections.__root, so they should stay in
	 * step with OPERATION_DOCUMENT.
	 */
	override fun rootField(): CompiledField = CompiledField.Builder(
			name = "data",
			type = com.fenletix.logbook.graphql.type.Query.type,
	).selections(FetchNewMaintenanceLogsQuerySelections.__root).build()

	/**
	 * result is nullable, so a reply with a null fetchNew still parses.
	 */
	data class Data(
		val result: Result?,
	) : Query.Data

	/**
	 * totalCount lets a caller tell whether more pages remain: with skip 0, limit 50 and
	 * totalCount 120, pages at skip 50 and skip 100 are still to fetch.
	 */
	data class Result(
		val nodes: List<Node>,
		val totalCount: Int,
	)

	/**
	 * onMaintenanceLog comes from an inline fragment, so it is null for any node whose __typename
	 * is not MaintenanceLog.
	 */
	data class Node(
		val __typename: String,
		val id: UUID,
		val onMaintenanceLog: OnMaintenanceLog?,
	)

	/**
	 * originId and deletedAt are the only nullable properties here.
	 */
	data class OnMaintenanceLog(
		val originId: UUID?,
		val yachtId: UUID,
		val place: String,
		val date: Date,
		val dateOffset: Int,
		val engineHours: Int,
		val fuelLevel: Int,
		val fuelAdded: Double,
		val fuelAdditive: Boolean,
		val fuelFilterCheck: Boolean,
		val fuelFilterChanged: Boolean,
		val oilLevel: Int,
		val oilAdded: Double,
		val oilChange: Boolean,
		val oilFilterChange: Boolean,
		val transmissionFluidLevel: Int,
		val transmissionFluidAdded: Double,
		val bilgeWaterLevel: Int,
		val bilgeWaterPumped: Boolean,
		val holdingTankLevel: Int,
		val holdingTankPumped: Boolean,
		val holdingTankAdditive: Boolean,
		val freshWaterTank1: Int,
		val freshWaterTank2: Int,
		val freshWaterAdded: Boolean,
		val stuffingBoxChecked: Boolean,
		val stuffingBoxDrips: Int,
		val coolantLevel: Int,
		val coolantAdded: Boolean,
		val impellerChecked: Boolean,
		val racorFilterChecked: Boolean,
		val epirbTest: Boolean,
		val other: String,
		val notes: String,
		val createdAt: Date,
		val updatedAt: Date,
		val deletedAt: Date?,
	)
}
