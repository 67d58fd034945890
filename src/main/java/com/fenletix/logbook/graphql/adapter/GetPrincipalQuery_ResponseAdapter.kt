/*
 * Converts the JSON response of the principal query into GetPrincipalQuery objects and back. Data
 * reads the required "result" object through Result, which reads "roles" as a list of strings.
 * Both adapters gather fields in a loop over selectName and then require them with !!, so a
 * missing key throws instead of producing a partial object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.GetPrincipalQuery

public object GetPrincipalQuery_ResponseAdapter {
  public object Data : Adapter<GetPrincipalQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("result")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPrincipalQuery.Data {
      var result: GetPrincipalQuery.Result? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the messages query, result is not wrapped in nullable(), so a JSON null is not
          // accepted here.
          0 -> result = Result.obj(false).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetPrincipalQuery.Data(
        result = result!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPrincipalQuery.Data,
    ) {
      writer.name("result")
      // Writes the nested object with the same obj() wrapper used when reading.
      Result.obj(false).toJson(writer, customScalarAdapters, value.result)
    }
  }

  public object Result : Adapter<GetPrincipalQuery.Result> {
    public val RESPONSE_NAMES: List<String> = listOf("roles")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPrincipalQuery.Result {
      var roles: List<String>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each role must be a non-null string; an empty array gives an empty roles list.
          0 -> roles = StringAdapter.list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetPrincipalQuery.Result(
        roles = roles!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPrincipalQuery.Result,
    ) {
      writer.name("roles")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.roles)
    }
  }
}
