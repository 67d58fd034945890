/*
 * Writes the variables of SubmitSupportRequestMutation as one "item" key holding the support
 * request submission as a nested object. Reading always throws, and the caller provides the
 * enclosing variables object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SubmitSupportRequestMutation
import com.fenletix.logbook.graphql.type.adapter.SupportRequestSubmission_InputAdapter

public object SubmitSupportRequestMutation_VariablesAdapter : Adapter<SubmitSupportRequestMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubmitSupportRequestMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubmitSupportRequestMutation,
  ) {
    writer.name("item")
    // obj() adds braces around the submission fields, giving "item": { ... }; the inner keys are
    // decided by SupportRequestSubmission_InputAdapter.
    SupportRequestSubmission_InputAdapter.obj().toJson(writer, customScalarAdapters, value.item)
  }
}
