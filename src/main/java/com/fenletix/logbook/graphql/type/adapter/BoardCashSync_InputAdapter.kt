/*
 * Serializes a BoardCashSync into GraphQL input-object fields for sending and rejects reading one
 * back. It writes the same cash fields as BoardCashInput, plus id, originId, createdAt, updatedAt
 * and deletedAt. The required values (id, currency, description and both timestamps) are always
 * written. The eight Optional fields are emitted only when Present, so Absent drops the key and
 * Present(null) writes null. Scalar values use the adapters registered in customScalarAdapters for
 * the ID, UUID and Instant types.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.BoardCashSync
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.UUID

object BoardCashSync_InputAdapter : Adapter<BoardCashSync> {
  /**
   * Decoding is unsupported, so calling it throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BoardCashSync {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BoardCashSync,
  ) {
    writer.name("id")
    // id is encoded by the adapter registered for the GraphQL ID scalar, typed here as
    // java.util.UUID, so that registration must handle UUID values.
    customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer, customScalarAdapters,
        value.id)
    if (value.originId is Optional.Present) {
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present()
          .toJson(writer, customScalarAdapters, value.originId)
    }
    if (value.groupType is Optional.Present) {
      writer.name("groupType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.groupType)
    }
    if (value.groupId is Optional.Present) {
      writer.name("groupId")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present()
          .toJson(writer, customScalarAdapters, value.groupId)
    }
    if (value.tripGroupId is Optional.Present) {
      writer.name("tripGroupId")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present()
          .toJson(writer, customScalarAdapters, value.tripGroupId)
    }
    // Each nullable UUID field wraps the UUID adapter with nullable() and present(). For example,
    // Present(null) writes "tripPreparationOriginId": null, while Absent writes no key.
    if (value.tripPreparationOriginId is Optional.Present) {
      writer.name("tripPreparationOriginId")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present()
          .toJson(writer, customScalarAdapters, value.tripPreparationOriginId)
    }
    writer.name("currency")
    StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    if (value.exchangeRates is Optional.Present) {
      writer.name("exchangeRates")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.exchangeRates)
    }
    if (value.expenses is Optional.Present) {
      writer.name("expenses")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.expenses)
    }
    writer.name("createdAt")
    // createdAt and updatedAt are not Optional, so they are always written through the Instant
    // adapter as java.util.Date values.
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
    // deletedAt is written last and only when Present, and Present(null) sends an explicit null
    // instead of omitting the key.
    if (value.deletedAt is Optional.Present) {
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).nullable().present()
          .toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }
}
