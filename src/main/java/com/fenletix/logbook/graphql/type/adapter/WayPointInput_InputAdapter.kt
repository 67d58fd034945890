/*
 * Serializes a WayPointInput for sending. routeId goes through the custom scalar adapter
 * registered for the UUID type, the coordinates go through DoubleAdapter and order goes through
 * IntAdapter. Reading this type back is refused.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.graphql.type.WayPointInput

public object WayPointInput_InputAdapter : Adapter<WayPointInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WayPointInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WayPointInput,
  ) {
    writer.name("routeId")
    // The adapter is looked up in customScalarAdapters at call time, so a java.util.UUID adapter
    // must be registered for UUID.type wherever this input is serialized.
    customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).toJson(writer, customScalarAdapters, value.routeId)
    writer.name("latitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    writer.name("order")
    IntAdapter.toJson(writer, customScalarAdapters, value.order)
  }
}
