/*
 * Reads and writes the Data payload of SynchronizeAnchorMutation, whose only field is a non-null
 * boolean named result. The caller owns the enclosing JSON object, and these methods only handle
 * the field inside it.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.SynchronizeAnchorMutation

public object SynchronizeAnchorMutation_ResponseAdapter {
  public object Data : Adapter<SynchronizeAnchorMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "result"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        SynchronizeAnchorMutation.Data {
      var result: Boolean? = null
      while (true) {
        // Index 0 matches result, and any other selectName value stops reading.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A payload without result makes !! throw NullPointerException, so the parse fails instead
      // of defaulting to false.
      return SynchronizeAnchorMutation.Data(
        result = result!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SynchronizeAnchorMutation.Data,
    ) {
      writer.name("result")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
  }
}
