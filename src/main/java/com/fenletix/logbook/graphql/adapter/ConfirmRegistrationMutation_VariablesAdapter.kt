/*
 * Writes the token variable of ConfirmRegistrationMutation as JSON and refuses to read it back.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.ConfirmRegistrationMutation

public object ConfirmRegistrationMutation_VariablesAdapter : Adapter<ConfirmRegistrationMutation> {
  /**
   * Always throws IllegalStateException, because this adapter serves only variables, which are
   * written and never parsed from a reply.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConfirmRegistrationMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConfirmRegistrationMutation,
  ) {
    // Emits only the name and the string value, without object braces, so the caller must already
    // have opened the JSON object.
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
