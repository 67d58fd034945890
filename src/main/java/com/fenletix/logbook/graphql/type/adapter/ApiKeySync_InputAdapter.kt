/*
 * Turns an ApiKeySync into GraphQL input-object fields and rejects decoding. id, name, key and the
 * two timestamps are always written. originId and deletedAt appear only when their Optional is
 * Present, so Absent omits the key and Present(null) sends null. Dates and UUIDs are encoded by
 * the adapters registered in customScalarAdapters for the Instant, UUID and ID scalars.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.ApiKeySync
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.UUID

object ApiKeySync_InputAdapter : Adapter<ApiKeySync> {
  /**
   * Throws IllegalStateException because this input type is never expected in a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApiKeySync {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ApiKeySync,
  ) {
    writer.name("id")
    customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer, customScalarAdapters,
        value.id)
    if (value.originId is Optional.Present) {
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present()
          .toJson(writer, customScalarAdapters, value.originId)
    }
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("key")
    // name and key go out as plain JSON strings with no transformation.
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("createdAt")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
    // Present(null) writes "deletedAt": null, which differs from leaving the key out when
    // deletedAt is Absent.
    if (value.deletedAt is Optional.Present) {
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).nullable().present()
          .toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }
}
