/*
 * Writes GetPrincipalQuery's single variable, deviceName, as a JSON string field inside an object
 * the caller has opened. Reading variables back always throws.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.GetPrincipalQuery

public object GetPrincipalQuery_VariablesAdapter : Adapter<GetPrincipalQuery> {
  /**
   * Only the write direction exists, because variables never come back in a response.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetPrincipalQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetPrincipalQuery,
  ) {
    writer.name("deviceName")
    // deviceName is typed as a non-null String and goes through StringAdapter, so the key is
    // always written with a string value.
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceName)
  }
}
