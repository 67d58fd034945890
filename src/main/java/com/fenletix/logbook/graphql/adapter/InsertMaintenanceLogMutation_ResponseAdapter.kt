/*
 * Handles JSON for the InsertMaintenanceLogMutation response in both directions. Data wraps a
 * single nullable "result", which Result decodes as an object through obj().nullable(). Result
 * needs an id and two timestamps: it decodes the id as a UUID via the GraphQLID scalar adapter and
 * each timestamp as a Date via the Instant scalar adapter. Writing reverses the path, emitting
 * result, then id, createdAt and updatedAt.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertMaintenanceLogMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

public object InsertMaintenanceLogMutation_ResponseAdapter {
  public object Data : Adapter<InsertMaintenanceLogMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("result")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InsertMaintenanceLogMutation.Data {
      var _result: InsertMaintenanceLogMutation.Result? = null
      // Loops until selectName returns something other than 0; a repeated "result" key overwrites
      // the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
            _result =
                Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return InsertMaintenanceLogMutation.Data(
        result = _result
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InsertMaintenanceLogMutation.Data,
    ) {
          writer.name("result")
          // Writes null or a nested object holding id, createdAt and updatedAt.
          Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }
  }

  public object Result : Adapter<InsertMaintenanceLogMutation.Result> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "createdAt", "updatedAt")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InsertMaintenanceLogMutation.Result {
      var _id: UUID? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      // Keys may come in any order; for example createdAt, updatedAt, id sets indices 1, 2, 0 and
      // leaves nothing null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader,
              customScalarAdapters)
          1 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          2 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The !! operators throw NullPointerException if any of the three keys was missing, so no
      // partial Result is returned.
      return InsertMaintenanceLogMutation.Result(
        id = _id!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InsertMaintenanceLogMutation.Result,
    ) {
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer,
          customScalarAdapters, value.id)
      writer.name("createdAt")
      // createdAt and updatedAt share the Instant adapter, so both are written with the same Date
      // encoding.
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
    }
  }
}
