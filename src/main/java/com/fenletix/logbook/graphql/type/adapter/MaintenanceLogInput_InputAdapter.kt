/*
 * Turns a MaintenanceLogInput value into the JSON body of a GraphQL input object. Every field is
 * written on every call, with non-null adapters and no Optional checks, so the payload always
 * holds the same set of keys in the same order. yachtId and date go through the UUID and Instant
 * scalar adapters taken from CustomScalarAdapters. Counts use IntAdapter, added amounts use
 * DoubleAdapter, check flags use BooleanAdapter and free text uses StringAdapter.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.MaintenanceLogInput
import com.fenletix.logbook.graphql.type.UUID

object MaintenanceLogInput_InputAdapter : Adapter<MaintenanceLogInput> {
    /**
     * Reading this input type back from JSON always throws, because the type only travels from
     * client to server.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MaintenanceLogInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes into an object the caller has already opened, without starting or ending it. No field
     * can be left out or sent as null, since none is wrapped in Optional.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MaintenanceLogInput) {
        writer.name("yachtId")
        // yachtId must be a java.util.UUID, because the UUID scalar adapter is requested with that
        // type.
        customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).toJson(writer, customScalarAdapters, value.yachtId)

        writer.name("place")
        StringAdapter.toJson(writer, customScalarAdapters, value.place)

        writer.name("date")
        // The date goes through the Instant scalar adapter as a java.util.Date, and dateOffset is
        // written next to it as a plain Int.
        customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters, value.date)

        writer.name("dateOffset")
        IntAdapter.toJson(writer, customScalarAdapters, value.dateOffset)

        writer.name("engineHours")
        IntAdapter.toJson(writer, customScalarAdapters, value.engineHours)

        writer.name("fuelLevel")
        // Levels such as fuelLevel are Ints, while the amount added below is a Double. Changing
        // one of these types means changing the adapter that writes it as well.
        IntAdapter.toJson(writer, customScalarAdapters, value.fuelLevel)

        writer.name("fuelAdded")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.fuelAdded)

        writer.name("fuelAdditive")
        // Each check or action flag is a non-null Boolean, so every flag is sent as true or false.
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
        // other and notes are required Strings and are written on every call, after all the
        // numeric and Boolean fields.
        StringAdapter.toJson(writer, customScalarAdapters, value.other)

        writer.name("notes")
        StringAdapter.toJson(writer, customScalarAdapters, value.notes)
    }
}
