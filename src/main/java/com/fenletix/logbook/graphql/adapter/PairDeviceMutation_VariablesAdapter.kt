/*
 * Writes the variables of PairDeviceMutation as the string keys "email" and "password", in that
 * order. Reading throws IllegalStateException, and the caller supplies the enclosing JSON object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.PairDeviceMutation

public object PairDeviceMutation_VariablesAdapter : Adapter<PairDeviceMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PairDeviceMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PairDeviceMutation,
  ) {
    writer.name("email")
    // Both values are written as plain JSON strings exactly as held in the mutation, with no
    // trimming or other change.
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
  }
}
