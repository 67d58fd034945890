/*
 * Converts CreateUserMutation responses between JSON and objects in two layers: the Data adapter
 * reads the optional "result" object by delegating to Result, which reads an id and a
 * generatedPassword. Data wraps Result with obj(), which handles the nested object's braces, and
 * with nullable(), which lets a JSON null become a null result. The id goes through the adapter
 * that customScalarAdapters supplies for GraphQLID, typed as UUID, on both the read and write
 * paths.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.CreateUserMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import java.util.UUID

public object CreateUserMutation_ResponseAdapter {
  public object Data : Adapter<CreateUserMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "result"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserMutation.Data {
      var result: CreateUserMutation.Result? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the other fields, no !! follows, so a null or absent "result" leaves
          // Data.result null.
          0 -> result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreateUserMutation.Data(
        result = result
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateUserMutation.Data
    ) {
      writer.name("result")
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }
  }

  public object Result : Adapter<CreateUserMutation.Result> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "generatedPassword",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserMutation.Result {
      var id: UUID? = null
      var generatedPassword: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is decoded by the scalar adapter registered for GraphQLID rather than by a built-in
          // adapter, so its accepted JSON form depends on that registration.
          0 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          1 -> generatedPassword = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either one is missing, its variable stays null and !! throws.
      return CreateUserMutation.Result(
        id = id!!,
        generatedPassword = generatedPassword!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateUserMutation.Result
    ) {
      // Fields are written in RESPONSE_NAMES order, id first, through the same GraphQLID adapter
      // that reading uses.
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)

      writer.name("generatedPassword")
      StringAdapter.toJson(writer, customScalarAdapters, value.generatedPassword)
    }
  }
}
