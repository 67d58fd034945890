/*
 * Writes DeleteEntityMutation's variables as JSON name/value pairs, id first and then type, into
 * an object the caller has already opened. Reading them back always throws.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.DeleteEntityMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.adapter.Type_ResponseAdapter

public object DeleteEntityMutation_VariablesAdapter : Adapter<DeleteEntityMutation> {
  /**
   * This method is here only to satisfy the Adapter interface, because variables are never parsed
   * from a response.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeleteEntityMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeleteEntityMutation,
  ) {
    writer.name("id")
    // The JSON form of the UUID comes from whatever adapter customScalarAdapters holds for the
    // GraphQLID scalar, so the same id can serialize differently under another configuration.
    customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
    writer.name("type")
    Type_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
