/*
 * Serializes a TripInput into the fields of a GraphQL input object, writing only and throwing if
 * asked to read. toJson walks the trip in a fixed order: group and name, crew-role ids, opening
 * and closing timestamp, offset and place, yacht, crew list, deviation, then engine and boat
 * readings. number, the three crew-role ids, closingTimestamp, yachtId and deviation are Optional
 * and appear only when Present; every other field is written on every call. UUID and Date values
 * are converted by whatever adapters customScalarAdapters holds for the UUID and Instant scalars.
 * The caller must open and close the surrounding JSON object.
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
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.TripInput
import com.fenletix.logbook.graphql.type.UUID

object TripInput_InputAdapter : Adapter<TripInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripInput {
    // Any call throws; a TripInput can only be written.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TripInput,
  ) {
    writer.name("groupId")
    // groupId is required and has no nullable wrapper, so the adapter receives a non-null UUID.
    customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).toJson(writer, customScalarAdapters, value.groupId)
    if (value.number is Optional.Present) {
      writer.name("number")
      // For example, Absent skips the key, Present(7) writes "number": 7 and Present(null) writes
      // "number": null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.number)
    }
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    if (value.skipperId is Optional.Present) {
      writer.name("skipperId")
      // present() unwraps the Optional and nullable() accepts a null UUID; firstMateId,
      // radioOperatorId and yachtId use the same chain.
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
    // The adapter registered for the Instant scalar decides the Date's JSON format.
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters, value.openingTimestamp)
    writer.name("openingTimestampOffset")
    // The offset is a required Int, sent next to the timestamp it belongs with.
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
    // list() wraps the UUID adapter to write a JSON array with one element per id; an empty list
    // still sends "crewIds": [].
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
  }
}
