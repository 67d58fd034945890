/*
 * Writes GetEntityQuery's variables as JSON name/value pairs, type first and then id, the reverse
 * of the delete mutation's order, into an object the caller has opened. Reading them back always
 * throws.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.GetEntityQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.adapter.Type_ResponseAdapter

public object GetEntityQuery_VariablesAdapter : Adapter<GetEntityQuery> {
  /**
   * Variables are never deserialized, so this method always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetEntityQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetEntityQuery,
  ) {
    writer.name("type")
    // type is written through Type_ResponseAdapter, and id is written through whatever adapter
    // customScalarAdapters registers for the GraphQLID scalar, which decides the JSON form of the
    // UUID.
    Type_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("id")
    customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
  }
}
