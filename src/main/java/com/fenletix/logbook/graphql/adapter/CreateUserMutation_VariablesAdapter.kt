/*
 * Turns a CreateUserMutation's variables into JSON name/value pairs and never reads them back.
 * toJson writes email, then isActive only when it was supplied, then features. All of them go into
 * a JSON object that the caller has already opened, because no beginObject is called here.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.CreateUserMutation
import com.fenletix.logbook.graphql.type.adapter.Feature_ResponseAdapter

public object CreateUserMutation_VariablesAdapter : Adapter<CreateUserMutation> {
  /**
   * Variables are only ever written out, so reading them always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateUserMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateUserMutation,
  ) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    // Optional.Absent leaves the isActive key out entirely, while Optional.Present(null) still
    // writes "isActive": null.
    if (value.isActive is Optional.Present) {
      writer.name("isActive")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isActive)
    }
    // Each element of features is written through Feature_ResponseAdapter, so the result is a JSON
    // array, and an empty list writes [].
    writer.name("features")
    Feature_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.features)
  }
}
