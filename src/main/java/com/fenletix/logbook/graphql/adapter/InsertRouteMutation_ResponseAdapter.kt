/*
 * Maps the route insert mutation's JSON response to and from InsertRouteMutation.Data.
 * Data.fromJson walks the top-level object for "result" and delegates that nested object to
 * Result. Result.fromJson collects a UUID id and two Date timestamps through the GraphQLID and
 * Instant scalar adapters, and the toJson methods emit the same fields in a fixed order.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertRouteMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object InsertRouteMutation_ResponseAdapter {
  object Data : Adapter<InsertRouteMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InsertRouteMutation.Data {
      var _result: InsertRouteMutation.Result? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps Result so the nested JSON object is opened and closed around
          // Result.fromJson, and nullable() returns null for a JSON null without calling it.
          0 -> _result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return InsertRouteMutation.Data(
        result = _result
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InsertRouteMutation.Data) {
      writer.name("result")
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }

    /**
     * The order of names here fixes the index that each when branch tests; reordering the list
     * without changing the branches would send values to the wrong variable.
     */
    val RESPONSE_NAMES = listOf("result")
  }

  object Result : Adapter<InsertRouteMutation.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InsertRouteMutation.Result {
      var _id: UUID? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapter is looked up in customScalarAdapters on each call, so the UUID conversion
          // depends on what was registered for GraphQLID.
          0 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          1 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          2 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return InsertRouteMutation.Result(
        id = _id!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InsertRouteMutation.Result) {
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
