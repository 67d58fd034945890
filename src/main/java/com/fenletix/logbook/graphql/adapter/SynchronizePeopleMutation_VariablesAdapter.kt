/*
 * Writes the variables of SynchronizePeopleMutation as one "items" array of person sync objects.
 * Parsing is refused, and the caller provides the surrounding JSON object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizePeopleMutation
import com.fenletix.logbook.graphql.type.adapter.PersonSync_InputAdapter

public object SynchronizePeopleMutation_VariablesAdapter : Adapter<SynchronizePeopleMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SynchronizePeopleMutation = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SynchronizePeopleMutation,
  ) {
    writer.name("items")
    // obj().list() writes each person as a braced object in the order of value.items; an empty
    // list is sent as "items": [].
    PersonSync_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
  }
}
