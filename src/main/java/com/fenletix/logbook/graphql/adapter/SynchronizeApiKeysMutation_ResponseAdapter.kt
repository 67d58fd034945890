/*
 * Converts the SynchronizeApiKeysMutation response between JSON and Kotlin. Data holds a required
 * list named result, and Result handles each element of it. Data hands every element to Result
 * wrapped with obj() and list(), so Result only reads or writes the fields inside one element
 * object. Ids and timestamps are scalars resolved through customScalarAdapters, which must supply
 * adapters for the GraphQLID, UUID and Instant types.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeApiKeysMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

public object SynchronizeApiKeysMutation_ResponseAdapter {
  public object Data : Adapter<SynchronizeApiKeysMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "result"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        SynchronizeApiKeysMutation.Data {
      var result: List<SynchronizeApiKeysMutation.Result>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array, and obj() opens and closes each element's object around
          // Result.fromJson, so an empty array gives an empty list.
          0 -> result = Result.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SynchronizeApiKeysMutation.Data(
        result = result!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SynchronizeApiKeysMutation.Data,
    ) {
      writer.name("result")
      // Writes the same nesting in reverse: an array, then one object per Result.
      Result.obj().list().toJson(writer, customScalarAdapters, value.result)
    }
  }

  public object Result : Adapter<SynchronizeApiKeysMutation.Result> {
    /**
     * These positions are the indexes selectName returns in fromJson below, from 0 for id through
     * 6 for deletedAt.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "originId",
      "name",
      "key",
      "createdAt",
      "updatedAt",
      "deletedAt"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        SynchronizeApiKeysMutation.Result {
      // Every field starts as null, so a missing one can be detected once the loop ends.
      var id: UUID? = null
      var originId: UUID? = null
      var name: String? = null
      var key: String? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var deletedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader,
              customScalarAdapters)
          // nullable() lets a JSON null become a null originId instead of reaching the scalar
          // adapter.
          1 -> originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
          // createdAt, updatedAt and deletedAt all go through the Instant scalar adapter, which
          // yields java.util.Date values.
          4 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          5 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          6 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Five fields are required, and !! throws NullPointerException if any of them was absent.
      // originId and deletedAt pass through as null when they are missing or null in the JSON.
      return SynchronizeApiKeysMutation.Result(
        id = id!!,
        originId = originId,
        name = name!!,
        key = key!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        deletedAt = deletedAt
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SynchronizeApiKeysMutation.Result,
    ) {
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer,
          customScalarAdapters, value.id)
      writer.name("originId")
      // The nullable wrapper writes a JSON null when originId is null, matching what fromJson
      // accepts.
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer,
          customScalarAdapters, value.originId)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
      writer.name("deletedAt")
      // deletedAt is likewise written as JSON null when it is unset.
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer,
          customScalarAdapters, value.deletedAt)
    }
  }
}
