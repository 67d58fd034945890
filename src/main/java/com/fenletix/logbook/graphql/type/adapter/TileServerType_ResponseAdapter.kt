/*
 * Reads a TileServerType from a JSON string through TileServerType.safeValueOf and writes it back
 * as its rawValue string. The adapter is a stateless object shared by all callers.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.type.TileServerType

public object TileServerType_ResponseAdapter : Adapter<TileServerType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TileServerType {
    // The !! throws NullPointerException when the reader returns null.
    val rawValue = reader.nextString()!!
    return TileServerType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TileServerType,
  ) {
    writer.value(value.rawValue)
  }
}
