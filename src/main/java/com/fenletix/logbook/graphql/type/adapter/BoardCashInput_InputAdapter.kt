/*
 * Writes a BoardCashInput as GraphQL input-object fields and never reads one. Unlike the sync
 * adapters, it writes no id or timestamps. Only currency and description are required, and each is
 * always written as a non-null string. The six other fields are emitted only when their Optional
 * is Present, so an Absent value omits the key and Present(null) sends an explicit null.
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
import com.fenletix.logbook.graphql.type.BoardCashInput
import com.fenletix.logbook.graphql.type.UUID

object BoardCashInput_InputAdapter : Adapter<BoardCashInput> {
  /**
   * Any attempt to decode this input type throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BoardCashInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BoardCashInput,
  ) {
    // For example, Optional.Present("a") writes "groupType": "a", Optional.Absent writes nothing,
    // and Optional.Present(null) writes "groupType": null.
    if (value.groupType is Optional.Present) {
      writer.name("groupType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.groupType)
    }
    if (value.groupId is Optional.Present) {
      writer.name("groupId")
      // The three UUID fields share one pattern: the registered UUID adapter is wrapped in
      // nullable() to allow null and in present() to unwrap the Optional.
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present()
          .toJson(writer, customScalarAdapters, value.groupId)
    }
    if (value.tripGroupId is Optional.Present) {
      writer.name("tripGroupId")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present()
          .toJson(writer, customScalarAdapters, value.tripGroupId)
    }
    if (value.tripPreparationOriginId is Optional.Present) {
      writer.name("tripPreparationOriginId")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present()
          .toJson(writer, customScalarAdapters, value.tripPreparationOriginId)
    }
    writer.name("currency")
    StringAdapter.toJson(writer, customScalarAdapters, value.currency)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    // exchangeRates and expenses are sent as nullable strings exactly as given, with no parsing
    // here.
    if (value.exchangeRates is Optional.Present) {
      writer.name("exchangeRates")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.exchangeRates)
    }
    if (value.expenses is Optional.Present) {
      writer.name("expenses")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.expenses)
    }
  }
}
