/*
 * Writes the variables of PublishPositionMutation as JSON keys name, latitude, longitude, the
 * optional bearing and speed, and isPublic, in that order. Required keys are always written, while
 * the two optional ones depend on whether their Optional is Present. The caller supplies the
 * enclosing object, and reading is refused.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.PublishPositionMutation

public object PublishPositionMutation_VariablesAdapter : Adapter<PublishPositionMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PublishPositionMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PublishPositionMutation,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("latitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    // Absent skips the key entirely, Present(null) writes "bearing": null and Present(87.5) writes
    // "bearing": 87.5; present() unwraps the Optional and NullableDoubleAdapter handles the null.
    if (value.bearing is Optional.Present) {
      writer.name("bearing")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.bearing)
    }
    // Speed follows the same rule: the key is sent only when the Optional is Present, and its
    // value may be null.
    if (value.speed is Optional.Present) {
      writer.name("speed")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.speed)
    }
    // isPublic is always written as a JSON boolean, after any optional keys.
    writer.name("isPublic")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
  }
}
