/*
 * Writes the two variables of NearbyVesselsQuery, "latitude" then "longitude", as JSON numbers.
 * Reading is refused, and the enclosing object is opened by the caller.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.NearbyVesselsQuery

public object NearbyVesselsQuery_VariablesAdapter : Adapter<NearbyVesselsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NearbyVesselsQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NearbyVesselsQuery,
  ) {
    writer.name("latitude")
    // DoubleAdapter takes a non-null Double, so both coordinates must always be set; for example
    // 54.3 and 10.1 give "latitude": 54.3, "longitude": 10.1.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
  }
}
