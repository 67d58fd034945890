/*
 * Converts the Data payload of SetMessageTokenMutation between JSON and its Kotlin class, where
 * the payload holds a single required boolean named result. fromJson reads fields inside an object
 * the caller has opened, and toJson writes the one field back in the same way.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.SetMessageTokenMutation

public object SetMessageTokenMutation_ResponseAdapter {
  public object Data : Adapter<SetMessageTokenMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "result"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        SetMessageTokenMutation.Data {
      var result: Boolean? = null
      while (true) {
        // Reads names until selectName returns anything other than 0, keeping the last value if
        // result appears more than once.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SetMessageTokenMutation.Data(
        result = result!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SetMessageTokenMutation.Data,
    ) {
      writer.name("result")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
  }
}
