/*
 * Converts the SendMessageMutation response between JSON and its model. Data holds an optional
 * result, while Result holds three required fields: an id and two timestamps. The id is converted
 * to java.util.UUID through the adapter registered for GraphQLID.type. Both timestamps are
 * converted to java.util.Date through the adapter registered for Instant.type. The top-level
 * result may be null, so only the nested fields are asserted.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SendMessageMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant

import java.util.Date
import java.util.UUID

object SendMessageMutation_ResponseAdapter {
  object Data : Adapter<SendMessageMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendMessageMutation.Data {
      @Suppress("NAME_SHADOWING")
      var result: SendMessageMutation.Result? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() checks for a JSON null before delegating, so a null result becomes a null
          // Data.result and never reaches Result.fromJson.
          0 -> result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SendMessageMutation.Data(
        result = result
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendMessageMutation.Data,
    ) {
      writer.name("result")
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }
  }

  object Result : Adapter<SendMessageMutation.Result> {
    /**
     * timestamp and createdAt share the Instant scalar, so only their index, 1 or 2, decides which
     * field a value lands in.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "timestamp", "createdAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendMessageMutation.Result {
      @Suppress("NAME_SHADOWING")
      var id: UUID? = null
      @Suppress("NAME_SHADOWING")
      var timestamp: Date? = null
      @Suppress("NAME_SHADOWING")
      var createdAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          1 -> timestamp = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          2 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required, so a result object lacking any of them throws
      // NullPointerException at its !!.
      return SendMessageMutation.Result(
        id = id!!,
        timestamp = timestamp!!,
        createdAt = createdAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendMessageMutation.Result,
    ) {
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
      writer.name("timestamp")
      // timestamp and createdAt are written with the same Instant adapter, so both appear in that
      // scalar's JSON form.
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.timestamp)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
    }
  }
}
