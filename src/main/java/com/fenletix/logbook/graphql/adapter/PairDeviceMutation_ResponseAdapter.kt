/*
 * Converts the PairDeviceMutation response, whose single result field is a nullable string,
 * between JSON and PairDeviceMutation.Data.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.PairDeviceMutation

object PairDeviceMutation_ResponseAdapter {
  object Data : Adapter<PairDeviceMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PairDeviceMutation.Data {
      @Suppress("NAME_SHADOWING")
      var result: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // result is nullable, so a JSON null or a response without the field gives a Data whose
          // result is null rather than an error.
          0 -> result = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PairDeviceMutation.Data(
        result = result
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PairDeviceMutation.Data,
    ) {
      writer.name("result")
      // A null result is written out as an explicit JSON null rather than omitted.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.result)
    }
  }
}
