package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.MaintenanceLogSync
import com.fenletix.logbook.graphql.type.UUID

/**
 * Serializes a MaintenanceLogSync input object to JSON for a GraphQL request; input types are only
 * ever written, never read back.
 */
object MaintenanceLogSync_InputAdapter : Adapter<MaintenanceLogSync> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MaintenanceLogSync {
    // Input objects only appear as request variables, so reaching this means the type was wired
    // into a response adapter by mistake.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MaintenanceLogSync,
  ) {
    writer.name("id")
    // The ID goes through the registered custom scalar adapter, so its JSON form depends on how
    // GraphQLID is configured in CustomScalarAdapters.
    customScalarAdapters.responseAdapterFor<GraphQLID>(GraphQLID.type).toJson(writer, customScalarAdapters,
        value.id)
    // Absent means the key is omitted entirely, so the server keeps its own value; Present(null)
    // writes an explicit null, which clears it.
    if (value.originId is Optional.Present) {
      writer.name("originId")
      // _present unwraps the Optional and _nullable lets the wrapped UUID be written as JSON null.
      Adapters._present(Adapters._nullable(customScalarAdapters.responseAdapterFor<UUID>(UUID.type))).toJson(writer,
          customScalarAdapters, value.originId)
    }
    writer.name("yachtId")
    customScalarAdapters.responseAdapterFor<UUID>(UUID.type).toJson(writer, customScalarAdapters, value.yachtId)
    writer.name("place")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.place)
    writer.name("date")
    // Instant fields use the configured scalar adapter, so changing that adapter changes the wire
    // format of date, createdAt and updatedAt together.
    customScalarAdapters.responseAdapterFor<Instant>(Instant.type).toJson(writer, customScalarAdapters, value.date)
    writer.name("dateOffset")
    // Required fields are always written even when they hold default values such as zero, false or
    // an empty string.
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.dateOffset)
    writer.name("engineHours")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.engineHours)
    writer.name("fuelLevel")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.fuelLevel)
    writer.name("fuelAdded")
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.fuelAdded)
    writer.name("fuelAdditive")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.fuelAdditive)
    writer.name("fuelFilterCheck")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.fuelFilterCheck)
    writer.name("fuelFilterChanged")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.fuelFilterChanged)
    writer.name("oilLevel")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.oilLevel)
    writer.name("oilAdded")
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.oilAdded)
    writer.name("oilChange")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.oilChange)
    writer.name("oilFilterChange")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.oilFilterChange)
    writer.name("transmissionFluidLevel")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.transmissionFluidLevel)
    writer.name("transmissionFluidAdded")
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.transmissionFluidAdded)
    writer.name("bilgeWaterLevel")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.bilgeWaterLevel)
    writer.name("bilgeWaterPumped")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.bilgeWaterPumped)
    writer.name("holdingTankLevel")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.holdingTankLevel)
    writer.name("holdingTankPumped")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.holdingTankPumped)
    writer.name("holdingTankAdditive")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.holdingTankAdditive)
    writer.name("freshWaterTank1")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.freshWaterTank1)
    writer.name("freshWaterTank2")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.freshWaterTank2)
    writer.name("freshWaterAdded")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.freshWaterAdded)
    writer.name("stuffingBoxChecked")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.stuffingBoxChecked)
    writer.name("stuffingBoxDrips")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.stuffingBoxDrips)
    writer.name("coolantLevel")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.coolantLevel)
    writer.name("coolantAdded")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.coolantAdded)
    writer.name("impellerChecked")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.impellerChecked)
    writer.name("racorFilterChecked")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.racorFilterChecked)
    writer.name("epirbTest")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.epirbTest)
    writer.name("other")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.other)
    writer.name("notes")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.notes)
    writer.name("createdAt")
    // Required timestamps are always sent, unlike deletedAt below.
    customScalarAdapters.responseAdapterFor<Instant>(Instant.type).toJson(writer, customScalarAdapters,
        value.createdAt)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<Instant>(Instant.type).toJson(writer, customScalarAdapters,
        value.updatedAt)
    // deletedAt is optional: leaving it Absent omits the key, while Present(null) sends an
    // explicit null.
    if (value.deletedAt is Optional.Present) {
      writer.name("deletedAt")
      Adapters._present(Adapters._nullable(customScalarAdapters.responseAdapterFor<Instant>(Instant.type))).toJson(writer,
          customScalarAdapters, value.deletedAt)
    }
  }
}
