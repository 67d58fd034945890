/*
 * Reads and writes the JSON of a DeleteEntityMutation response, whose Data is one required boolean
 * named "result"; toJson emits the same key that fromJson looks for.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.DeleteEntityMutation

public object DeleteEntityMutation_ResponseAdapter {
  public object Data : Adapter<DeleteEntityMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "result"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteEntityMutation.Data {
      var result: Boolean? = null
      while (true) {
        // selectName gives 0 for "result"; every other value breaks out of the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> result = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent "result" stays null, so !! throws rather than producing Data.
      return DeleteEntityMutation.Data(
        result = result!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DeleteEntityMutation.Data
    ) {
      // The enclosing object is not opened or closed here; that is left to the caller.
      writer.name("result")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
  }
}
