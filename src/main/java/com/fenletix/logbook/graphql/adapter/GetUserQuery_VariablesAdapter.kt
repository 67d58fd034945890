/*
 * Writes GetUserQuery's single variable, id, as a JSON field inside an object the caller has
 * opened. Reading variables back always throws IllegalStateException.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.GetUserQuery
import com.fenletix.logbook.graphql.type.GraphQLID

public object GetUserQuery_VariablesAdapter : Adapter<GetUserQuery> {
  /**
   * This method always throws, because variables only go outward.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetUserQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetUserQuery,
  ) {
    writer.name("id")
    // The UUID is written by the adapter registered for the GraphQLID scalar in
    // customScalarAdapters, and that adapter decides its JSON form.
    customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
  }
}
