/*
 * Converts the JSON response of the FetchNewWayPointsQuery GraphQL query to and from its Kotlin
 * model objects through Apollo's Adapter interface. Reading descends from Data to its optional
 * result, then to the result's list of nodes and count, then to each node; a node whose __typename
 * matches WayPoint is read a second time for its WayPoint fields. Custom scalars (GraphQLID, UUID,
 * Instant) are resolved through the CustomScalarAdapters passed down every call. Each toJson
 * writes the same keys that the matching fromJson reads.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.fenletix.logbook.graphql.FetchNewWayPointsQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

public object FetchNewWayPointsQuery_ResponseAdapter {
  /**
   * @nodoc
   */
  public object Data : Adapter<FetchNewWayPointsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "result"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewWayPointsQuery.Data {
      var result: FetchNewWayPointsQuery.Result? = null
      while (true) {
        // selectName returns the position of the current key within RESPONSE_NAMES, so branch 0
        // means "result"; any other index ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the nested JSON object with the Result adapter, and nullable() lets a JSON
          // null come back as a null result instead of failing.
          0 -> result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the "result" key never appears, result stays null and Data is still built.
      return FetchNewWayPointsQuery.Data(result)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewWayPointsQuery.Data) {
      // The key is always written, and a null result is written as JSON null rather than left out.
      writer.name("result")
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }
  }

  /**
   * @nodoc
   */
  public object Result : Adapter<FetchNewWayPointsQuery.Result> {
    /**
     * The order here fixes the branch numbers in fromJson: 0 is nodes and 1 is totalCount.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "nodes",
      "totalCount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewWayPointsQuery.Result {
      var nodes: List<FetchNewWayPointsQuery.Node>? = null
      var totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node object, which Node.fromJson relies on when it calls
          // reader.rewind() to read the same object again.
          0 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so a response missing nodes or totalCount fails here with a
      // NullPointerException.
      return FetchNewWayPointsQuery.Result(
        nodes = nodes!!,
        totalCount = totalCount!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewWayPointsQuery.Result) {
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)

      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  /**
   * @nodoc
   */
  public object Node : Adapter<FetchNewWayPointsQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewWayPointsQuery.Node {
      var __typename: String? = null
      var id: UUID? = null
      var onWayPoint: FetchNewWayPointsQuery.OnWayPoint? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename decides whether the WayPoint fields are read, so a node without it is rejected
      // before any of those fields are read.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // The check passes only when __typename is "WayPoint". rewind() moves back to the start of
      // the buffered node object, so OnWayPoint can scan its keys from the beginning. For
      // {"__typename":"WayPoint","id":…,"latitude":1.5,…}, the first loop reads the typename and
      // id, and OnWayPoint then reads latitude and the other WayPoint keys.
      if (possibleTypes("WayPoint").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onWayPoint = OnWayPoint.fromJson(reader, customScalarAdapters)
      }
      // id is required, so a node without an id fails here even when it is not a WayPoint.
      return FetchNewWayPointsQuery.Node(
        __typename = __typename!!,
        id = id!!,
        onWayPoint = onWayPoint
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewWayPointsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)

      // The WayPoint fields go into the same JSON object as __typename and id, giving one flat
      // object; nothing is added when onWayPoint is null.
      value.onWayPoint?.let { OnWayPoint.toJson(writer, customScalarAdapters, it) }    }
  }

  /**
   * @nodoc
   */
  public object OnWayPoint : Adapter<FetchNewWayPointsQuery.OnWayPoint> {
    /**
     * The indices 0 to 7 in fromJson follow this order, so adding or reordering a name means
     * renumbering the branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "originId",
      "routeId",
      "latitude",
      "longitude",
      "order",
      "createdAt",
      "updatedAt",
      "deletedAt"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewWayPointsQuery.OnWayPoint {
      var originId: UUID? = null
      var routeId: UUID? = null
      var latitude: Double? = null
      var longitude: Double? = null
      var order: Int? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var deletedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // originId is wrapped in nullable(), so a JSON null or a missing key leaves it null.
          0 -> originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          // routeId is read with the UUID scalar type, not the GraphQLID type used for Node.id.
          1 -> routeId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          2 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          6 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          // Like originId, deletedAt accepts null, so a way point without a deletion time reads as
          // null.
          7 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field except originId and deletedAt is required, and a missing one throws a
      // NullPointerException here.
      return FetchNewWayPointsQuery.OnWayPoint(
        originId = originId,
        routeId = routeId!!,
        latitude = latitude!!,
        longitude = longitude!!,
        order = order!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        deletedAt = deletedAt
      )
    }

    /**
     * All eight keys are always written; a null originId or deletedAt is written as JSON null, not
     * left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewWayPointsQuery.OnWayPoint) {
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)

      writer.name("routeId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.routeId)

      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)

      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)

      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)

      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }
}
