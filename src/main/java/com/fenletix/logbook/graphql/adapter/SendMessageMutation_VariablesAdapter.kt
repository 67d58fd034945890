/*
 * Writes the variables of SendMessageMutation as JSON name/value pairs for the outgoing request,
 * and refuses to read them back. toJson adds no braces, so the caller must already have opened the
 * enclosing object. The two ids are written by scalar adapters looked up in customScalarAdapters,
 * and the four strings go through StringAdapter.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.SendMessageMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.UUID

public object SendMessageMutation_VariablesAdapter : Adapter<SendMessageMutation> {
  /**
   * Parsing is never supported here: any call throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      SendMessageMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendMessageMutation,
  ) {
    writer.name("id")
    customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer,
        customScalarAdapters, value.id)
    writer.name("fromName")
    StringAdapter.toJson(writer, customScalarAdapters, value.fromName)
    writer.name("toId")
    // Unlike id, toId is looked up under the UUID scalar type rather than GraphQLID, so
    // customScalarAdapters needs an adapter for each of them.
    customScalarAdapters.responseAdapterFor<java.util.UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer,
        customScalarAdapters, value.toId)
    writer.name("toName")
    StringAdapter.toJson(writer, customScalarAdapters, value.toName)
    writer.name("contentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
