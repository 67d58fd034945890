/*
 * Reads and writes the JSON of a CloseSupportRequestMutation response, whose Data holds one
 * required boolean under the key "result"; fromJson and toJson handle that key the same way in
 * both directions.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.CloseSupportRequestMutation

public object CloseSupportRequestMutation_ResponseAdapter {
  public object Data : Adapter<CloseSupportRequestMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "result"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CloseSupportRequestMutation.Data {
      var result: Boolean? = null
      while (true) {
        // Index 0 is "result"; any other value from selectName ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without "result" leaves the variable null, so !! throws instead of returning
      // Data.
      return CloseSupportRequestMutation.Data(
        result = result!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CloseSupportRequestMutation.Data
    ) {
      // No object is begun or ended here; the caller wraps these fields.
      writer.name("result")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
  }
}
