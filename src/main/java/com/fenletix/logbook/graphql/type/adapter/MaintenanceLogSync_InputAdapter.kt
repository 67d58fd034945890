/*
 * Serializes a MaintenanceLogSync value into the JSON variables of a GraphQL request, and fails if
 * asked to read one back. toJson writes each field as a name followed by its value, in a fixed
 * order. It never opens or closes the enclosing JSON object, so the caller must have done that
 * first. ID, UUID and Instant values are looked up in customScalarAdapters on every call, and the
 * two Optional fields, originId and deletedAt, are written only when Present.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.MaintenanceLogSync
import com.fenletix.logbook.graphql.type.UUID

object MaintenanceLogSync_InputAdapter : Adapter<MaintenanceLogSync> {
  /**
   * Input objects are only ever sent and never parsed from a response, so any attempt to read one
   * throws IllegalStateException instead of returning a partial object.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MaintenanceLogSync {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MaintenanceLogSync,
  ) {
    // The id is a java.util.UUID but goes through the adapter registered for the GraphQL ID
    // scalar, not the UUID scalar adapter used for originId and yachtId.
    writer.name("id")
    customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer, customScalarAdapters,
        value.id)
    // Absent leaves the key out of the JSON entirely: nullable() lets the scalar adapter emit a
    // JSON null, and present() unwraps the Optional. So Optional.Absent gives no originId key,
    // Present(null) gives "originId": null, and Present(uuid) gives the UUID as the registered
    // adapter writes it.
    if (value.originId is Optional.Present) {
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer,
          customScalarAdapters, value.originId)
    }
    writer.name("yachtId")
    customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).toJson(writer, customScalarAdapters, value.yachtId)
    writer.name("place")
    StringAdapter.toJson(writer, customScalarAdapters, value.place)
    writer.name("date")
    // date, createdAt and updatedAt are java.util.Date values written by the adapter registered
    // for the Instant scalar; their output format is decided there, not here.
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters, value.date)
    writer.name("dateOffset")
    // From here through epirbTest each field uses the non-null IntAdapter, DoubleAdapter or
    // BooleanAdapter with no Optional check, so every one of these keys always appears in the
    // output.
    IntAdapter.toJson(writer, customScalarAdapters, value.dateOffset)
    writer.name("engineHours")
    IntAdapter.toJson(writer, customScalarAdapters, value.engineHours)
    writer.name("fuelLevel")
    IntAdapter.toJson(writer, customScalarAdapters, value.fuelLevel)
    writer.name("fuelAdded")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.fuelAdded)
    writer.name("fuelAdditive")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.fuelAdditive)
    writer.name("fuelFilterCheck")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.fuelFilterCheck)
    writer.name("fuelFilterChanged")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.fuelFilterChanged)
    writer.name("oilLevel")
    IntAdapter.toJson(writer, customScalarAdapters, value.oilLevel)
    writer.name("oilAdded")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.oilAdded)
    writer.name("oilChange")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.oilChange)
    writer.name("oilFilterChange")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.oilFilterChange)
    writer.name("transmissionFluidLevel")
    IntAdapter.toJson(writer, customScalarAdapters, value.transmissionFluidLevel)
    writer.name("transmissionFluidAdded")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.transmissionFluidAdded)
    writer.name("bilgeWaterLevel")
    IntAdapter.toJson(writer, customScalarAdapters, value.bilgeWaterLevel)
    writer.name("bilgeWaterPumped")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.bilgeWaterPumped)
    writer.name("holdingTankLevel")
    IntAdapter.toJson(writer, customScalarAdapters, value.holdingTankLevel)
    writer.name("holdingTankPumped")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.holdingTankPumped)
    writer.name("holdingTankAdditive")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.holdingTankAdditive)
    writer.name("freshWaterTank1")
    IntAdapter.toJson(writer, customScalarAdapters, value.freshWaterTank1)
    writer.name("freshWaterTank2")
    IntAdapter.toJson(writer, customScalarAdapters, value.freshWaterTank2)
    writer.name("freshWaterAdded")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.freshWaterAdded)
    writer.name("stuffingBoxChecked")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.stuffingBoxChecked)
    writer.name("stuffingBoxDrips")
    IntAdapter.toJson(writer, customScalarAdapters, value.stuffingBoxDrips)
    writer.name("coolantLevel")
    IntAdapter.toJson(writer, customScalarAdapters, value.coolantLevel)
    writer.name("coolantAdded")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.coolantAdded)
    writer.name("impellerChecked")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.impellerChecked)
    writer.name("racorFilterChecked")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.racorFilterChecked)
    writer.name("epirbTest")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.epirbTest)
    writer.name("other")
    // other and notes use the non-null StringAdapter, so both keys are always present and never
    // carry a JSON null.
    StringAdapter.toJson(writer, customScalarAdapters, value.other)
    writer.name("notes")
    StringAdapter.toJson(writer, customScalarAdapters, value.notes)
    writer.name("createdAt")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters,
        value.createdAt)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters,
        value.updatedAt)
    // deletedAt follows the same rule as originId: Absent omits the key, Present(null) sends an
    // explicit null, and Present(date) sends the date through the Instant adapter.
    if (value.deletedAt is Optional.Present) {
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).nullable().present().toJson(writer,
          customScalarAdapters, value.deletedAt)
    }
  }
}
