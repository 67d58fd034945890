/*
 * Writes GetPublicMapServersQuery's skip and limit as JSON Int fields into an object the caller
 * has begun. Unlike the fetch-new queries, it sends no since timestamp. Reading variables always
 * throws.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.GetPublicMapServersQuery

public object GetPublicMapServersQuery_VariablesAdapter : Adapter<GetPublicMapServersQuery> {
  /**
   * Variables are only ever serialized, so this method always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPublicMapServersQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPublicMapServersQuery,
  ) {
    writer.name("skip")
    // Both values are plain Ints, so skip = 0 and limit = 10 write "skip":0,"limit":10.
    IntAdapter.toJson(writer, customScalarAdapters, value.skip)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
  }
}
