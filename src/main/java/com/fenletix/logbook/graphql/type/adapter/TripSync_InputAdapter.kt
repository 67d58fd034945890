/*
 * Serializes a TripSync into GraphQL input-object fields and cannot decode one. It writes the same
 * trip fields as TripInput_InputAdapter, in the same order and with the same Optional handling. An
 * id and optional originId come before them, and createdAt, updatedAt and optional deletedAt come
 * after. Each Optional field is written only when Present, so Absent omits the key and
 * Present(null) sends null. UUID and Date values depend on the adapters registered in
 * customScalarAdapters for the ID, UUID and Instant scalars. The caller opens and closes the
 * enclosing object.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.TripSync
import com.fenletix.logbook.graphql.type.UUID

object TripSync_InputAdapter : Adapter<TripSync> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripSync {
    // Any call throws; a TripSync can only be written.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TripSync,
  ) {
    writer.name("id")
    // id uses the ID-scalar adapter while originId and groupId use the UUID-scalar adapter, so the
    // same java.util.UUID may serialize differently depending on what each is registered as.
    customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer,
        customScalarAdapters, value.id)
    if (value.originId is Optional.Present) {
      writer.name("originId")
      // Absent omits originId; Present(null) writes null, and Present(uuid) writes the UUID once
      // present() has unwrapped it.
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.originId)
    }
    writer.name("groupId")
    // groupId is required and has no nullable wrapper, so a null UUID is not accepted here.
    customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).toJson(writer, customScalarAdapters, value.groupId)
    if (value.number is Optional.Present) {
      writer.name("number")
      // For example, Absent skips the key and Present(3) writes "number": 3.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.number)
    }
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    if (value.skipperId is Optional.Present) {
      writer.name("skipperId")
      // present() unwraps the Optional and nullable() lets a null UUID become JSON null;
      // firstMateId, radioOperatorId and yachtId use the same chain.
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.skipperId)
    }
    if (value.firstMateId is Optional.Present) {
      writer.name("firstMateId")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.firstMateId)
    }
    if (value.radioOperatorId is Optional.Present) {
      writer.name("radioOperatorId")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.radioOperatorId)
    }
    writer.name("openingTimestamp")
    // The Date's JSON format comes from the adapter registered for the Instant scalar.
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters, value.openingTimestamp)
    writer.name("openingTimestampOffset")
    IntAdapter.toJson(writer, customScalarAdapters, value.openingTimestampOffset)
    writer.name("openingPlace")
    StringAdapter.toJson(writer, customScalarAdapters, value.openingPlace)
    if (value.closingTimestamp is Optional.Present) {
      writer.name("closingTimestamp")
      // closingTimestamp may be left out or null, but closingTimestampOffset and closingPlace
      // below are written on every call regardless.
      customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).nullable().present().toJson(writer, customScalarAdapters, value.closingTimestamp)
    }
    writer.name("closingTimestampOffset")
    IntAdapter.toJson(writer, customScalarAdapters, value.closingTimestampOffset)
    writer.name("closingPlace")
    StringAdapter.toJson(writer, customScalarAdapters, value.closingPlace)
    if (value.yachtId is Optional.Present) {
      writer.name("yachtId")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.yachtId)
    }
    writer.name("crewIds")
    // list() writes a JSON array with one element per id; an empty list still sends "crewIds": [].
    customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).list().toJson(writer, customScalarAdapters, value.crewIds)
    if (value.deviation is Optional.Present) {
      writer.name("deviation")
      // deviation is written as a JSON number, or as null for Present(null).
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.deviation)
    }
    writer.name("engineFuel")
    // The engine and boat readings from here on are non-optional Int, Boolean or String values, so
    // each key is sent on every call.
    IntAdapter.toJson(writer, customScalarAdapters, value.engineFuel)
    writer.name("engineOil")
    IntAdapter.toJson(writer, customScalarAdapters, value.engineOil)
    writer.name("engineWater")
    IntAdapter.toJson(writer, customScalarAdapters, value.engineWater)
    writer.name("engineExhaust")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.engineExhaust)
    writer.name("engineComment")
    StringAdapter.toJson(writer, customScalarAdapters, value.engineComment)
    writer.name("boatBat1")
    IntAdapter.toJson(writer, customScalarAdapters, value.boatBat1)
    writer.name("boatBat2")
    IntAdapter.toJson(writer, customScalarAdapters, value.boatBat2)
    writer.name("boatWater")
    IntAdapter.toJson(writer, customScalarAdapters, value.boatWater)
    writer.name("boatGas")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.boatGas)
    writer.name("boatBilge")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.boatBilge)
    writer.name("boatComment")
    StringAdapter.toJson(writer, customScalarAdapters, value.boatComment)
    writer.name("createdAt")
    // createdAt and updatedAt are required and go through the same Instant-scalar adapter as the
    // trip timestamps.
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer,
        customScalarAdapters, value.createdAt)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer,
        customScalarAdapters, value.updatedAt)
    if (value.deletedAt is Optional.Present) {
      writer.name("deletedAt")
      // deletedAt has three outcomes: Absent writes no key at all, Present(null) writes
      // "deletedAt": null, and Present(date) writes the date through the Instant adapter.
      customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).nullable().present().toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }
}
