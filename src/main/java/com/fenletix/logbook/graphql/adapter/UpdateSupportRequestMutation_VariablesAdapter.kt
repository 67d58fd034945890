/*
 * Writes the variables of UpdateSupportRequestMutation as two keys in order: "id", written through
 * the custom scalar adapter for GraphQLID, then "item", the support request input as a nested
 * object. Reading throws IllegalStateException, and the caller supplies the enclosing object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.UpdateSupportRequestMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.adapter.SupportRequestInput_InputAdapter

public object UpdateSupportRequestMutation_VariablesAdapter : Adapter<UpdateSupportRequestMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateSupportRequestMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateSupportRequestMutation,
  ) {
    writer.name("id")
    // The id's adapter is looked up on every call from the customScalarAdapters passed in, keyed
    // by GraphQLID.type, so whatever adapter is registered for that type must handle a
    // java.util.UUID and alone decides the JSON form of the id.
    customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
    writer.name("item")
    // obj() adds braces around the fields written by SupportRequestInput_InputAdapter.
    SupportRequestInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.item)
  }
}
