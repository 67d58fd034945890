/*
 * Maps SortOrder to and from JSON. fromJson reads a string and resolves it with
 * SortOrder.safeValueOf, and toJson writes rawValue, so the raw string is what crosses the wire.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.type.SortOrder

public object SortOrder_ResponseAdapter : Adapter<SortOrder> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SortOrder {
    // A JSON null makes the !! throw.
    val rawValue = reader.nextString()!!
    return SortOrder.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SortOrder,
  ) {
    writer.value(value.rawValue)
  }
}
