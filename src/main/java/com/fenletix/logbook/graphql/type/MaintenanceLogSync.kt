/*
 * Holds one maintenance log entry as an immutable value for exchange through an Apollo GraphQL
 * client, carrying fuel, oil, fluid, tank and check readings alongside creation and update times.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.Date
import java.util.UUID

/**
 * Only originId and deletedAt may be left out: at their default Optional.Absent, Apollo omits them
 * when serializing, whereas Optional.Present(null) sends an explicit null. Every other field must
 * be supplied, and the data class compares and copies entries by all these values.
 */
data class MaintenanceLogSync(
    val id: UUID,
    val originId: Optional<UUID?> = Optional.Absent,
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
    val deletedAt: Optional<Date?> = Optional.Absent
)
