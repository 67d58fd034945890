/*
 * Converts the PublishPositionMutation response between JSON and its model. Data carries one
 * required result object, which Result reads and writes and which holds only an id. Both levels
 * treat their field as required, so a response missing either result or its id fails at the !!
 * when the model is built. The id is the schema ID scalar, turned into java.util.UUID by the
 * adapter registered for GraphQLID.type.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.PublishPositionMutation
import com.fenletix.logbook.graphql.type.GraphQLID

import java.util.UUID

object PublishPositionMutation_ResponseAdapter {
  object Data : Adapter<PublishPositionMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PublishPositionMutation.Data {
      @Suppress("NAME_SHADOWING")
      var result: PublishPositionMutation.Result? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() consumes the braces of the nested object before Result reads the id inside it.
          0 -> result = Result.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PublishPositionMutation.Data(
        result = result!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PublishPositionMutation.Data,
    ) {
      writer.name("result")
      Result.obj().toJson(writer, customScalarAdapters, value.result)
    }
  }

  object Result : Adapter<PublishPositionMutation.Result> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PublishPositionMutation.Result {
      @Suppress("NAME_SHADOWING")
      var id: UUID? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id throws NullPointerException here, and the exception propagates out of
      // Data.fromJson as well.
      return PublishPositionMutation.Result(
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PublishPositionMutation.Result,
    ) {
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
    }
  }
}
