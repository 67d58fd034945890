/*
 * Reads and writes the JSON of a ConfirmRegistrationMutation response, whose Data holds one
 * required string under "result", using the same key in both directions.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.ConfirmRegistrationMutation

public object ConfirmRegistrationMutation_ResponseAdapter {
  public object Data : Adapter<ConfirmRegistrationMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "result"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfirmRegistrationMutation.Data {
      var result: String? = null
      while (true) {
        // selectName returns 0 only for "result"; any other value stops reading.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> result = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "result" was never read, !! throws a NullPointerException rather than building Data.
      return ConfirmRegistrationMutation.Data(
        result = result!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ConfirmRegistrationMutation.Data
    ) {
      // Only the field is written; opening and closing the surrounding object is left to the
      // caller.
      writer.name("result")
      StringAdapter.toJson(writer, customScalarAdapters, value.result)
    }
  }
}
