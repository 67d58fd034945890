/*
 * Writes FetchNewWayPointsQuery's variables since, skip and limit, in that order, as JSON
 * name/value pairs into an object the caller has opened. Deserializing them always throws.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenletix.logbook.graphql.FetchNewWayPointsQuery
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date

public object FetchNewWayPointsQuery_VariablesAdapter : Adapter<FetchNewWayPointsQuery> {
  /**
   * Reading variables back is never needed, so this method always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchNewWayPointsQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FetchNewWayPointsQuery,
  ) {
    writer.name("since")
    // since is serialized by the adapter registered for the Instant scalar in
    // customScalarAdapters, so this line fixes only the key name.
    customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.since)
    // The two Int counters are written directly, so skip = 15 and limit = 15 write
    // "skip":15,"limit":15.
    writer.name("skip")
    IntAdapter.toJson(writer, customScalarAdapters, value.skip)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
  }
}
