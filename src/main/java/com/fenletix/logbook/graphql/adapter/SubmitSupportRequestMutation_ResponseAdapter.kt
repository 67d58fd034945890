/*
 * Maps the response payload of SubmitSupportRequestMutation, a single required boolean called
 * result, to and from its Data class. Both directions work inside a JSON object that the caller
 * opens and closes.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.SubmitSupportRequestMutation

public object SubmitSupportRequestMutation_ResponseAdapter {
  public object Data : Adapter<SubmitSupportRequestMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "result"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        SubmitSupportRequestMutation.Data {
      var result: Boolean? = null
      while (true) {
        // The loop ends on the first selectName value other than 0, which is the index of result
        // in RESPONSE_NAMES.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If result never appeared, the !! throws NullPointerException instead of building Data.
      return SubmitSupportRequestMutation.Data(
        result = result!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitSupportRequestMutation.Data,
    ) {
      writer.name("result")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
  }
}
