/*
 * Converts the InsertApiKeyMutation response between JSON and its Kotlin classes. Data reads the
 * lone "result" key and passes its value to Result through obj().nullable(), so a JSON null there
 * gives a null result. Result decodes id as a UUID with the scalar adapter registered for
 * GraphQLID, and decodes both timestamps as Dates with the adapter for Instant. toJson walks the
 * same nesting to write the classes back out.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertApiKeyMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

public object InsertApiKeyMutation_ResponseAdapter {
  public object Data : Adapter<InsertApiKeyMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("result")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InsertApiKeyMutation.Data {
      // Stays null if "result" never appears, so Data is still built, with a null result.
      var _result: InsertApiKeyMutation.Result? = null
      while (true) {
        // Keys are matched by name, so their order in the JSON does not matter; any index other
        // than 0 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
            _result =
                Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return InsertApiKeyMutation.Data(
        result = _result
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InsertApiKeyMutation.Data,
    ) {
          writer.name("result")
          Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }
  }

  public object Result : Adapter<InsertApiKeyMutation.Result> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "createdAt", "updatedAt")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InsertApiKeyMutation.Result {
      // Nullable holders let keys arrive in any order: updatedAt, id, createdAt fills indices 2,
      // 0, 1 and still ends with all three set.
      var _id: UUID? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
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
      // Each !! throws NullPointerException when its key was absent or decoded to null, so every
      // field is required here.
      return InsertApiKeyMutation.Result(
        id = _id!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InsertApiKeyMutation.Result,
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
