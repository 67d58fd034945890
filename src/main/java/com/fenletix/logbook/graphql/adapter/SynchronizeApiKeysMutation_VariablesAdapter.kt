/*
 * Writes the variables of SynchronizeApiKeysMutation as a single "items" key holding an array of
 * API key sync objects. Reading is refused, and the caller provides the enclosing variables
 * object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeApiKeysMutation
import com.fenletix.logbook.graphql.type.adapter.ApiKeySync_InputAdapter

public object SynchronizeApiKeysMutation_VariablesAdapter : Adapter<SynchronizeApiKeysMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SynchronizeApiKeysMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SynchronizeApiKeysMutation,
  ) {
    writer.name("items")
    // obj().list() writes one braced object per element in list order, so two keys give "items":
    // [{...},{...}] and an empty list gives "items": [].
    ApiKeySync_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
  }
}
