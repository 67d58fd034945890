/*
 * Holds one maintenance-log entry for a yacht as a GraphQL input object and turns it into request
 * variables. Apollo calls marshaller() when it serializes the operation's variables. The returned
 * marshaller writes every property under a string key equal to its property name, in declaration
 * order, and picks the writer method from the property's Kotlin type.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.util.Date
import java.util.UUID

/**
 * All properties are non-null, so a caller must supply a value for each one, and no field is ever
 * left out or sent as null.
 */
data class MaintenanceLogInput (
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
) : InputType {

    /**
     * Each call builds a new anonymous marshaller that reads the properties through
     * this@MaintenanceLogInput. Because every property is a val, it always writes the values this
     * instance was constructed with.
     */
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // UUID and Date have no built-in writer, so they go through writeCustom with a
                // CustomType constant, which tells the writer which scalar adapter registered with
                // the client converts the value.
                writer.writeCustom("yachtId", CustomType.UUID, this@MaintenanceLogInput.yachtId)
                writer.writeString("place", this@MaintenanceLogInput.place)
                writer.writeCustom("date", CustomType.INSTANT, this@MaintenanceLogInput.date)
                // dateOffset is sent as its own Int field next to date rather than being folded
                // into the date value.
                writer.writeInt("dateOffset", this@MaintenanceLogInput.dateOffset)
                writer.writeInt("engineHours", this@MaintenanceLogInput.engineHours)
                writer.writeInt("fuelLevel", this@MaintenanceLogInput.fuelLevel)
                // Added amounts are Double and use writeDouble, while levels and counts are Int
                // and use writeInt. If a property's Kotlin type changes, its writer call here must
                // change with it.
                writer.writeDouble("fuelAdded", this@MaintenanceLogInput.fuelAdded)
                writer.writeBoolean("fuelAdditive", this@MaintenanceLogInput.fuelAdditive)
                writer.writeBoolean("fuelFilterCheck", this@MaintenanceLogInput.fuelFilterCheck)
                writer.writeBoolean("fuelFilterChanged", this@MaintenanceLogInput.fuelFilterChanged)
                writer.writeInt("oilLevel", this@MaintenanceLogInput.oilLevel)
                writer.writeDouble("oilAdded", this@MaintenanceLogInput.oilAdded)
                writer.writeBoolean("oilChange", this@MaintenanceLogInput.oilChange)
                writer.writeBoolean("oilFilterChange", this@MaintenanceLogInput.oilFilterChange)
                writer.writeInt("transmissionFluidLevel", this@MaintenanceLogInput.transmissionFluidLevel)
                writer.writeDouble("transmissionFluidAdded", this@MaintenanceLogInput.transmissionFluidAdded)
                writer.writeInt("bilgeWaterLevel", this@MaintenanceLogInput.bilgeWaterLevel)
                writer.writeBoolean("bilgeWaterPumped", this@MaintenanceLogInput.bilgeWaterPumped)
                writer.writeInt("holdingTankLevel", this@MaintenanceLogInput.holdingTankLevel)
                writer.writeBoolean("holdingTankPumped", this@MaintenanceLogInput.holdingTankPumped)
                writer.writeBoolean("holdingTankAdditive", this@MaintenanceLogInput.holdingTankAdditive)
                writer.writeInt("freshWaterTank1", this@MaintenanceLogInput.freshWaterTank1)
                writer.writeInt("freshWaterTank2", this@MaintenanceLogInput.freshWaterTank2)
                writer.writeBoolean("freshWaterAdded", this@MaintenanceLogInput.freshWaterAdded)
                writer.writeBoolean("stuffingBoxChecked", this@MaintenanceLogInput.stuffingBoxChecked)
                writer.writeInt("stuffingBoxDrips", this@MaintenanceLogInput.stuffingBoxDrips)
                writer.writeInt("coolantLevel", this@MaintenanceLogInput.coolantLevel)
                writer.writeBoolean("coolantAdded", this@MaintenanceLogInput.coolantAdded)
                writer.writeBoolean("impellerChecked", this@MaintenanceLogInput.impellerChecked)
                writer.writeBoolean("racorFilterChecked", this@MaintenanceLogInput.racorFilterChecked)
                writer.writeBoolean("epirbTest", this@MaintenanceLogInput.epirbTest)
                // The key strings are what the server receives. Renaming a Kotlin property leaves
                // the wire name unchanged unless the matching string is edited too.
                writer.writeString("other", this@MaintenanceLogInput.other)
                writer.writeString("notes", this@MaintenanceLogInput.notes)
            }
          }
}
