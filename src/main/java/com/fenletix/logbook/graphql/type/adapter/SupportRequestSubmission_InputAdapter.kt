/*
 * Writes a SupportRequestSubmission as GraphQL input-object fields; decoding is not supported and
 * throws. id and message are sent on every call. application, email, fileName and fileOriginalName
 * are sent only when Present, with Absent dropping the key and Present(null) sending null. Nothing
 * here opens or closes the JSON object, so the caller must.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.SupportRequestSubmission

object SupportRequestSubmission_InputAdapter : Adapter<SupportRequestSubmission> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SupportRequestSubmission {
    // Any call throws, so this adapter has no reading side.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SupportRequestSubmission,
  ) {
    writer.name("id")
    // id uses the adapter registered for the ID scalar, which has to accept a java.util.UUID.
    customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer,
        customScalarAdapters, value.id)
    if (value.application is Optional.Present) {
      writer.name("application")
      // Absent leaves "application" out; Present("x") writes "application": "x".
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.application)
    }
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
    writer.name("message")
    // message is required, so it is written even when every optional field is Absent.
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
