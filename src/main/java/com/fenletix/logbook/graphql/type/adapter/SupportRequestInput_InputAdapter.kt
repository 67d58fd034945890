/*
 * Writes a SupportRequestInput as the fields of a GraphQL input object and refuses to decode one.
 * deviceId and message are non-optional and written on every call. The six Optional fields are
 * written only when Present, so an Absent field sends no key and Present(null) sends an explicit
 * null. toJson never opens or closes the JSON object, so the caller must wrap it.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.SupportRequestInput
import com.fenletix.logbook.graphql.type.UUID

object SupportRequestInput_InputAdapter : Adapter<SupportRequestInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SupportRequestInput {
    // Any call throws; responses can never be parsed through this adapter.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SupportRequestInput,
  ) {
    writer.name("deviceId")
    // deviceId is converted by the adapter registered for the UUID scalar, so its text form
    // depends on that registration.
    customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).toJson(writer,
        customScalarAdapters, value.deviceId)
    if (value.application is Optional.Present) {
      writer.name("application")
      // present() unwraps Optional.Present before NullableStringAdapter writes a String or null,
      // e.g. Present(null) yields "application": null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.application)
    }
    if (value.priority is Optional.Present) {
      writer.name("priority")
      // priority is written as a JSON number, or as null for Present(null).
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.priority)
    }
    if (value.status is Optional.Present) {
      writer.name("status")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.status)
    }
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
    writer.name("message")
    // message is a non-null String, so no Optional check guards it and the key is sent every time.
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    if (value.fileName is Optional.Present) {
      writer.name("fileName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.fileName)
    }
    if (value.fileOriginalName is Optional.Present) {
      writer.name("fileOriginalName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.fileOriginalName)
    }
  }
}
