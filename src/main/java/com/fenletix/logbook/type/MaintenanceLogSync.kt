/*
 * Packages one yacht maintenance log entry as a GraphQL input object that Apollo can send in a
 * sync request. The data class holds every field as required except deletedAt. Its marshaller
 * writes each property under the key of the same name. Plain scalars go through the typed writers,
 * and identifiers and timestamps go through custom scalar types. deletedAt is written last, and
 * only when it was supplied.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.util.Date
import java.util.UUID

/**
 * Every property except deletedAt has no default, so callers must build a complete entry.
 * deletedAt defaults to Input.absent(), which keeps the key out of the written object.
 */
data class MaintenanceLogSync(
    val id: String,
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
    val deletedAt: Input<Date> = Input.absent()
) : InputType {
    /**
     * Apollo runs this lambda when it serializes the operation variables, not when marshaller() is
     * called. Because all properties are vals, the output is the same on every run.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer: InputFieldWriter ->
        writer.writeCustom("id", CustomType.ID, id)
        // id and yachtId use writeCustom, so their wire form comes from the adapter registered for
        // the matching custom scalar, not from toString here.
        writer.writeCustom("yachtId", CustomType.UUID, yachtId)
        writer.writeString("place", place)
        writer.writeCustom("date", CustomType.INSTANT, date)
        writer.writeInt("dateOffset", dateOffset)
        writer.writeInt("engineHours", engineHours)
        writer.writeInt("fuelLevel", fuelLevel)
        // Amounts added (fuel, oil, transmission fluid) are written as doubles, while levels and
        // counts are written as integers.
        writer.writeDouble("fuelAdded", fuelAdded)
        writer.writeBoolean("fuelAdditive", fuelAdditive)
        writer.writeBoolean("fuelFilterCheck", fuelFilterCheck)
        writer.writeBoolean("fuelFilterChanged", fuelFilterChanged)
        writer.writeInt("oilLevel", oilLevel)
        writer.writeDouble("oilAdded", oilAdded)
        writer.writeBoolean("oilChange", oilChange)
        writer.writeBoolean("oilFilterChange", oilFilterChange)
        writer.writeInt("transmissionFluidLevel", transmissionFluidLevel)
        writer.writeDouble("transmissionFluidAdded", transmissionFluidAdded)
        writer.writeInt("bilgeWaterLevel", bilgeWaterLevel)
        writer.writeBoolean("bilgeWaterPumped", bilgeWaterPumped)
        writer.writeInt("holdingTankLevel", holdingTankLevel)
        writer.writeBoolean("holdingTankPumped", holdingTankPumped)
        writer.writeBoolean("holdingTankAdditive", holdingTankAdditive)
        writer.writeInt("freshWaterTank1", freshWaterTank1)
        writer.writeInt("freshWaterTank2", freshWaterTank2)
        writer.writeBoolean("freshWaterAdded", freshWaterAdded)
        writer.writeBoolean("stuffingBoxChecked", stuffingBoxChecked)
        writer.writeInt("stuffingBoxDrips", stuffingBoxDrips)
        writer.writeInt("coolantLevel", coolantLevel)
        writer.writeBoolean("coolantAdded", coolantAdded)
        writer.writeBoolean("impellerChecked", impellerChecked)
        writer.writeBoolean("racorFilterChecked", racorFilterChecked)
        writer.writeBoolean("epirbTest", epirbTest)
        writer.writeString("other", other)
        writer.writeString("notes", notes)
        writer.writeCustom("createdAt", CustomType.INSTANT, createdAt)
        writer.writeCustom("updatedAt", CustomType.INSTANT, updatedAt)
        // Checking defined separates three cases. Absent skips the key entirely, a defined null
        // writes an explicit null, and a defined Date writes the timestamp.
        if (deletedAt.defined) {
            writer.writeCustom("deletedAt", CustomType.INSTANT, deletedAt.value)
        }
    }
}
