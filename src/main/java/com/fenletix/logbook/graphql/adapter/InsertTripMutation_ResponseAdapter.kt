/*
 * Converts the trip insert mutation response between JSON and InsertTripMutation.Data. Data holds
 * a single nullable result. Result carries the new id and its createdAt and updatedAt times, each
 * read and written through the custom scalar adapters for GraphQLID and Instant.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertTripMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object InsertTripMutation_ResponseAdapter {
  object Data : Adapter<InsertTripMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InsertTripMutation.Data {
      var _result: InsertTripMutation.Result? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return InsertTripMutation.Data(
        result = _result
      )
    }

    /**
     * Data.toJson writes only the name/value pair, so the enclosing JSON object must already be
     * open on the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InsertTripMutation.Data) {
      writer.name("result")
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }

    val RESPONSE_NAMES = listOf("result")
  }

  object Result : Adapter<InsertTripMutation.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InsertTripMutation.Result {
      var _id: UUID? = null
      var _createdAt: Date? = null
      // The three locals start null so that, after the loop, a missing field can be told apart
      // from a present one.
      var _updatedAt: Date? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          1 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          2 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the response leaves out any of the three fields, !! throws a NullPointerException here
      // instead of building a partial Result.
      return InsertTripMutation.Result(
        id = _id!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!
      )
    }

    /**
     * Fields are always written as id, createdAt, updatedAt, whatever order they were read in, so
     * a round trip can reorder keys but keeps their values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InsertTripMutation.Result) {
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
