/*
 * Reads and writes the way point insert mutation's JSON response as InsertWayPointMutation.Data.
 * The flow matches the other insert adapters: Data.fromJson looks for "result" and lets Result
 * parse the nested object. Result turns id into a UUID and turns createdAt and updatedAt into Date
 * through the GraphQLID and Instant entries of customScalarAdapters.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertWayPointMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object InsertWayPointMutation_ResponseAdapter {
  object Data : Adapter<InsertWayPointMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InsertWayPointMutation.Data {
      var _result: InsertWayPointMutation.Result? = null
      // The loop reads one field per pass and runs until selectName returns a value outside the
      // listed indexes.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // result may be null here, either from an explicit JSON null or from an absent field;
      // callers must treat both cases the same way.
      return InsertWayPointMutation.Data(
        result = _result
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InsertWayPointMutation.Data) {
      writer.name("result")
      // nullable() writes a JSON null when value.result is null; otherwise obj() writes Result's
      // fields inside a nested object.
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }

    val RESPONSE_NAMES = listOf("result")
  }

  object Result : Adapter<InsertWayPointMutation.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InsertWayPointMutation.Result {
      var _id: UUID? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          1 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          2 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Construction happens only after the whole object is read, so every non-null check runs
      // once the loop has seen all fields.
      return InsertWayPointMutation.Result(
        id = _id!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InsertWayPointMutation.Result) {
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
    }

    val RESPONSE_NAMES = listOf("id", "createdAt", "updatedAt")
  }
}
