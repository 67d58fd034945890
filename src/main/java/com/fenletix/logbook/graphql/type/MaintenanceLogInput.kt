package com.fenletix.logbook.graphql.type

import java.util.Date
import java.util.UUID

/**
 * Maintenance log creation & modification input
 */
data class MaintenanceLogInput(
        /**
         * Yacht the log is for
         */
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
        val notes: String
)
