/*
 * Converts the support-request update mutation's data object to and from JSON, where it holds one
 * Boolean under the key "result"; fromJson matches names against RESPONSE_NAMES and toJson writes
 * that key back.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.UpdateSupportRequestMutation

public object UpdateSupportRequestMutation_ResponseAdapter {
  public object Data : Adapter<UpdateSupportRequestMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("result")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSupportRequestMutation.Data {
      var result_0: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> result_0 = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Any selectName result other than 0 ends the loop; if "result" never appeared, result_0
      // stays null and the !! throws a NullPointerException instead of building Data.
      return UpdateSupportRequestMutation.Data(
        result = result_0!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateSupportRequestMutation.Data,
    ) {
      // Only the name and value are written here; the caller opens and closes the enclosing JSON
      // object.
      writer.name("result")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
  }
}
