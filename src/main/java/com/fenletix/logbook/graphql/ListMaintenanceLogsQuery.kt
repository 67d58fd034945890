/*
 * Builds the ListMaintenanceLogs GraphQL query for Apollo Kotlin and holds the typed shape of its
 * response. The query's eight filter and paging arguments are Optional fields that the generated
 * variables adapter writes to JSON, while the response adapter parses the reply into Data, then
 * Result, then Node, then OnMaintenanceLog. The operation's id, document text and name come from
 * constants in the companion object. rootField ties the root Query type to the generated selection
 * tree.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.ListMaintenanceLogsQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.ListMaintenanceLogsQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.ListMaintenanceLogsQuerySelections
import com.fenletix.logbook.graphql.type.SortOrder
import java.util.Date
import java.util.UUID
import org.intellij.lang.annotations.Language

/**
 * Optional.Absent leaves a variable out of the request, while Optional.Present(null) sends an
 * explicit null; for example, skip = Optional.Present(20) with limit = Optional.Present(10) asks
 * for the third page of ten.
 */
data class ListMaintenanceLogsQuery(
    val search: Optional<String?> = Optional.Absent,
    val skip: Optional<Int?> = Optional.Absent,
    val limit: Optional<Int?> = Optional.Absent,
    val sortBy: Optional<String?> = Optional.Absent,
    val direction: Optional<SortOrder?> = Optional.Absent,
    val includingDeleted: Optional<Boolean?> = Optional.Absent,
    val includingAllOwners: Optional<Boolean?> = Optional.Absent,
    val ownerId: Optional<UUID?> = Optional.Absent
) : Query<ListMaintenanceLogsQuery.Data> {
  /**
   * Returns the fixed hash constant, not a value computed from the current document or variables.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Hands this instance to the generated variables adapter, so a new constructor parameter also
    // needs a matching entry there and in the document's variable list.
    ListMaintenanceLogsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ListMaintenanceLogsQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema's Query type, and its children come from
   * the generated selections rather than from parsing OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data",
          type = com.fenletix.logbook.graphql.type.Query.type
      ).selections(ListMaintenanceLogsQuerySelections.__root)
      .build()

  companion object {
    const val OPERATION_ID: String =
        "fc31acee5f0c3b228c9557317ef63da94ec1c3ee6a486817c7cd684afc1ee637"

    val OPERATION_DOCUMENT: String
      // When direction is left Absent, the document's default makes the server sort ASC.
      @Language("GraphQL")
      get() = "query ListMaintenanceLogs(${'$'}search: String, ${'$'}skip: Int, ${'$'}limit: Int, ${'$'}sortBy: String, ${'$'}direction: SortOrder = ASC , ${'$'}includingDeleted: Boolean, ${'$'}includingAllOwners: Boolean, ${'$'}ownerId: UUID) { result: list(type: MaintenanceLog, search: ${'$'}search, skip: ${'$'}skip, limit: ${'$'}limit, sortBy: ${'$'}sortBy, direction: ${'$'}direction, includingDeleted: ${'$'}includingDeleted, includingAllOwners: ${'$'}includingAllOwners, ownerId: ${'$'}ownerId) { nodes { __typename id ... on MaintenanceLog { originId userId yachtId place date dateOffset engineHours fuelLevel fuelAdded fuelAdditive fuelFilterCheck fuelFilterChanged oilLevel oilAdded oilChange oilFilterChange transmissionFluidLevel transmissionFluidAdded bilgeWaterLevel bilgeWaterPumped holdingTankLevel holdingTankPumped holdingTankAdditive freshWaterTank1 freshWaterTank2 freshWaterAdded stuffingBoxChecked stuffingBoxDrips coolantLevel coolantAdded impellerChecked racorFilterChecked epirbTest other notes createdAt updatedAt deletedAt } } totalCount } }"

    const val OPERATION_NAME: String = "ListMaintenanceLogs"
  }

  /**
   * The field is called result because the document aliases the list call to result.
   */
  data class Data(
    val result: Result
  ) : Query.Data

  /**
   * totalCount is read from the server separately from nodes, so it may be larger than nodes.size
   * when skip or limit trims the page.
   */
  data class Result(
    val nodes: List<Node>,
    val totalCount: Int
  )

  /**
   * onMaintenanceLog holds the inline-fragment fields and is nullable, so a node of another type
   * carries only __typename and id.
   */
  data class Node(
    val __typename: String,
    val id: UUID,
    val onMaintenanceLog: OnMaintenanceLog?
  )

  /**
   * Only originId and deletedAt may be null here, so every other selected field must be present in
   * each MaintenanceLog node.
   */
  data class OnMaintenanceLog(
    val originId: UUID?,
    val userId: UUID,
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
    val deletedAt: Date?
  )
}
