/*
 * Writes the variables of GetPublicMeteosQuery as JSON fields. skip and limit are always written.
 * onlyPublic is written only when it is explicitly set, or when the adapter context asks for
 * default boolean values.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.GetPublicMeteosQuery

object GetPublicMeteosQuery_VariablesAdapter : Adapter<GetPublicMeteosQuery> {
  /**
   * Variables are only ever written, never read, so reading them is refused with
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicMeteosQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicMeteosQuery) {
    writer.name("skip")
    IntAdapter.toJson(writer, customScalarAdapters, value.skip)

    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)

    // A Present value is written even if it holds null. An Absent value is written as true only
    // when serializeVariablesWithDefaultBooleanValues is on; otherwise the key is left out.
    if (value.onlyPublic is Optional.Present) {
      writer.name("onlyPublic")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.onlyPublic)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("onlyPublic")
      BooleanAdapter.toJson(writer, customScalarAdapters, true)
    }
  }
}
