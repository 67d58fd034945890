/*
 * Turns the JSON response of the point-of-interest insert mutation into
 * InsertPointOfInterestMutation.Data and writes it back out. Data reads the top-level "result"
 * field and hands its object to Result through obj() and nullable(), so a JSON null yields a null
 * result. Result reads the id and two timestamps through the custom scalar adapters registered for
 * GraphQLID and Instant, which turn them into UUID and Date.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertPointOfInterestMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object InsertPointOfInterestMutation_ResponseAdapter {
  object Data : Adapter<InsertPointOfInterestMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InsertPointOfInterestMutation.Data {
      var _result: InsertPointOfInterestMutation.Result? = null
      loop@ while (true) {
        // selectName gives the position of the current field name in RESPONSE_NAMES, so 0 means
        // "result"; any other value ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing "result" field leaves _result null and still builds Data, with no error.
      return InsertPointOfInterestMutation.Data(
        result = _result
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InsertPointOfInterestMutation.Data) {
      writer.name("result")
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }

    val RESPONSE_NAMES = listOf("result")
  }

  object Result : Adapter<InsertPointOfInterestMutation.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InsertPointOfInterestMutation.Result {
      var _id: UUID? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      loop@ while (true) {
        // Fields may come in any order: for {"updatedAt":…,"id":…,"createdAt":…} selectName yields
        // 2, then 0, then 1. A field that appears twice keeps its last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          1 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          2 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Each !! throws if its field never appeared, so id, createdAt and updatedAt are all
      // required in the response.
      return InsertPointOfInterestMutation.Result(
        id = _id!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InsertPointOfInterestMutation.Result) {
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
