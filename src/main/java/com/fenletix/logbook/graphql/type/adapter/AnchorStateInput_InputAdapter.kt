/*
 * Writes an AnchorStateInput's fields as JSON: boatName as a string, latitude and longitude as
 * numbers, and timestamp through the custom scalar adapter for Instant. It emits only the fields,
 * and the obj() wrapper in SynchronizeAnchorMutation_VariablesAdapter supplies the braces. Reading
 * throws IllegalStateException.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.type.AnchorStateInput
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date

public object AnchorStateInput_InputAdapter : Adapter<AnchorStateInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AnchorStateInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AnchorStateInput,
  ) {
    writer.name("boatName")
    StringAdapter.toJson(writer, customScalarAdapters, value.boatName)
    writer.name("latitude")
    // Latitude and longitude go through DoubleAdapter, which takes a non-null Double, so both must
    // always be set.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    writer.name("timestamp")
    // The timestamp is a java.util.Date whose JSON form is decided entirely by the adapter
    // registered for Instant.type in customScalarAdapters, so changing that registration changes
    // what is sent here.
    customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.timestamp)
  }
}
