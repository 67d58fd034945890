/*
 * Describes a GraphQL mutation, built on Apollo Kotlin, that sends a list of maintenance log sync
 * inputs and decodes the log records the server returns. The operation's id, name and document
 * text come from the companion constants. The variables adapter writes this instance's items as
 * the request variables, and the response adapter parses the reply into Data. rootField links the
 * Mutation root type to the generated selections, describing the same fields the document
 * requests.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.SynchronizeMaintenanceLogsMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.SynchronizeMaintenanceLogsMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.SynchronizeMaintenanceLogsMutationSelections
import com.fenletix.logbook.graphql.type.MaintenanceLogSync
import java.util.Date
import java.util.UUID

/**
 * items is the only variable. It is written as $items, which the document declares as a non-null
 * list of non-null MaintenanceLogSync values.
 */
data class SynchronizeMaintenanceLogsMutation(
    val items: List<MaintenanceLogSync>
) : Mutation<SynchronizeMaintenanceLogsMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The adapter reads items from this instance, so the variables sent always match the data
        // class's current value.
        SynchronizeMaintenanceLogsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the Data adapter so it reads and writes a JSON object rather than a bare value.
     */
    override fun adapter(): Adapter<Data> = SynchronizeMaintenanceLogsMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.fenletix.logbook.graphql.type.Mutation.type
    )
        .selections(SynchronizeMaintenanceLogsMutationSelections.__root)
        .build()

    /**
     * result holds the synchronizeMaintenanceLogs field under the alias used in the document, with
     * one entry per returned log.
     */
    data class Data(
        val result: List<Result>
    ) : Mutation.Data

    /**
     * Fields follow the document's selection set in the same order. originId and deletedAt are the
     * only nullable ones, so every other field must be present in each returned entry.
     */
    data class Result(
        val id: UUID,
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
        val deletedAt: Date?
    )

    companion object {
        const val OPERATION_ID: String =
            "7aa89ef8ef74967dd3775c4d7d07aff7714024e241ba038e7d4c76918da749b4"

        const val OPERATION_NAME: String = "SynchronizeMaintenanceLogs"

        /**
         * The getter rebuilds the string on every access. ${'$'} emits a literal dollar sign so
         * that $items is not read as a Kotlin string template.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation SynchronizeMaintenanceLogs(${'$'}items: [MaintenanceLogSync!]!) { result: synchronizeMaintenanceLogs(items: ${'$'}items) { id originId yachtId place date dateOffset engineHours fuelLevel fuelAdded fuelAdditive fuelFilterCheck fuelFilterChanged oilLevel oilAdded oilChange oilFilterChange transmissionFluidLevel transmissionFluidAdded bilgeWaterLevel bilgeWaterPumped holdingTankLevel holdingTankPumped holdingTankAdditive freshWaterTank1 freshWaterTank2 freshWaterAdded stuffingBoxChecked stuffingBoxDrips coolantLevel coolantAdded impellerChecked racorFilterChecked epirbTest other notes createdAt updatedAt deletedAt } }"
    }
}
