/*
 * Reads and writes the JSON response of SynchronizeRoutesMutation. Data reads the top-level
 * "result" array, and each element, wrapped by obj() and list(), goes to Result, which fills in
 * one route's fields by matching their names. The name, description and type fields use
 * StringAdapter. The id, originId and three timestamp fields rely on the adapters registered in
 * CustomScalarAdapters for the GraphQLID, UUID and Instant scalar types.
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
import com.fenletix.logbook.graphql.SynchronizeRoutesMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

public object SynchronizeRoutesMutation_ResponseAdapter {
  public object Data : Adapter<SynchronizeRoutesMutation.Data> {
    /**
     * Only one field is recognised, and its index 0 is the single when branch below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("result")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SynchronizeRoutesMutation.Data {
      var _result: List<SynchronizeRoutesMutation.Result>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An empty array gives an empty list, while a missing "result" leaves _result null, so
          // the !! below throws.
          0 -> _result = Result.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SynchronizeRoutesMutation.Data(
        result = _result!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SynchronizeRoutesMutation.Data
    ) {
      writer.name("result")
      Result.obj().list().toJson(writer, customScalarAdapters, value.result)
    }
  }

  public object Result : Adapter<SynchronizeRoutesMutation.Result> {
    /**
     * Positions here are the branch numbers in fromJson: "type" is index 4 and lands in _type
     * through branch 4, so the list and the branches must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "originId", "name", "description", "type",
        "createdAt", "updatedAt", "deletedAt")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): SynchronizeRoutesMutation.Result {
      var _id: UUID? = null
      var _originId: UUID? = null
      var _name: String? = null
      var _description: String? = null
      var _type: String? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      var _deletedAt: Date? = null
      // The loop continues while selectName returns 0 to 7 and stops on any other value; JSON
      // field order does not matter because matching is by name.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type)
              .fromJson(reader, customScalarAdapters)
          // Unlike id, originId uses the UUID scalar wrapped in nullable(), so an explicit JSON
          // null is accepted here.
          1 -> _originId =
              customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type)
              .fromJson(reader, customScalarAdapters)
          6 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type)
              .fromJson(reader, customScalarAdapters)
          7 -> _deletedAt =
              customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // originId and deletedAt pass through as possibly null. Every other field is required, and
      // !! throws a NullPointerException if the response left it out, for example a route with no
      // "type".
      return SynchronizeRoutesMutation.Result(
        id = _id!!,
        originId = _originId,
        name = _name!!,
        description = _description!!,
        type = _type!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        deletedAt = _deletedAt
      )
    }

    /**
     * Writes all eight fields in RESPONSE_NAMES order, each name before its value; nullable()
     * turns a null originId or deletedAt into JSON null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SynchronizeRoutesMutation.Result
    ) {
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer,
          customScalarAdapters, value.id)
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer,
          customScalarAdapters, value.originId)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer,
          customScalarAdapters, value.deletedAt)
    }
  }
}
