/*
 * Maps the InsertBoardCashMutation response to and from JSON. Data holds one optional "result"
 * object, which Result parses through obj().nullable(). Result holds an id and two timestamps. The
 * id goes through the custom scalar adapter looked up for GraphQLID, typed as UUID, and createdAt
 * and updatedAt go through the adapter for Instant, typed as Date. The same CustomScalarAdapters
 * instance is passed from Data down to Result on every call.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertBoardCashMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

public object InsertBoardCashMutation_ResponseAdapter {
  public object Data : Adapter<InsertBoardCashMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("result")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InsertBoardCashMutation.Data {
      var _result: InsertBoardCashMutation.Result? = null
      while (true) {
        // Only index 0 ("result") is consumed; any other return from selectName breaks out of the
        // loop, and the object is finished.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
            _result =
                Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return InsertBoardCashMutation.Data(
        result = _result
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InsertBoardCashMutation.Data,
    ) {
          writer.name("result")
          // The nullable wrapper writes JSON null for a null result instead of calling
          // Result.toJson.
          Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }
  }

  public object Result : Adapter<InsertBoardCashMutation.Result> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "createdAt", "updatedAt")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InsertBoardCashMutation.Result {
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
      // A missing id, createdAt or updatedAt makes !! throw NullPointerException, which aborts the
      // whole parse instead of returning a partial Result.
      return InsertBoardCashMutation.Result(
        id = _id!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InsertBoardCashMutation.Result,
    ) {
      // Writes keys in the fixed order id, createdAt, updatedAt; the names match RESPONSE_NAMES,
      // so fromJson can read them back.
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
