/*
 * Reads and writes the JSON response of InsertLogEntryMutation. Parsing starts at Data, which
 * hands its single "result" key to Result wrapped by obj() and nullable(), so the result may be an
 * object or null. Result pulls id, createdAt and updatedAt through adapters fetched from
 * CustomScalarAdapters by scalar type: GraphQLID for the UUID and Instant for both Dates. Writing
 * follows the same path, Data first and then Result.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertLogEntryMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

public object InsertLogEntryMutation_ResponseAdapter {
  public object Data : Adapter<InsertLogEntryMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("result")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InsertLogEntryMutation.Data {
      // Null by default: a response without "result", or with "result": null, gives Data(result =
      // null).
      var _result: InsertLogEntryMutation.Result? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
            _result =
                Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return InsertLogEntryMutation.Data(
        result = _result
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InsertLogEntryMutation.Data,
    ) {
          writer.name("result")
          Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }
  }

  public object Result : Adapter<InsertLogEntryMutation.Result> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "createdAt", "updatedAt")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InsertLogEntryMutation.Result {
      // All three start null and are set as their keys are seen; a key seen twice keeps the later
      // value.
      var _id: UUID? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      while (true) {
        // Indices 0, 1 and 2 follow the order of RESPONSE_NAMES, so reordering that list without
        // changing these branches would send values to the wrong fields.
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
      // The !! checks make every field mandatory; an absent key shows up as a NullPointerException
      // here.
      return InsertLogEntryMutation.Result(
        id = _id!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InsertLogEntryMutation.Result,
    ) {
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer,
          customScalarAdapters, value.id)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
    }
  }
}
