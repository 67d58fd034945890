/*
 * Reads and writes the JSON response of a waypoint list query. The response nests as Data holding
 * one result, and Result holding a node list and a total count. Each Node holds its typename and
 * id and, for WayPoint nodes, the waypoint's position, order and timestamps. Reading descends
 * through these adapters in that order, and Node reads its own object twice by rewinding the
 * reader so OnWayPoint can collect the waypoint fields. Writing mirrors the nesting with fields in
 * the same order, and UUID, GraphQLID and Instant scalars are resolved from customScalarAdapters
 * on each call.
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
import com.fenletix.logbook.graphql.ListWayPointsQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object ListWayPointsQuery_ResponseAdapter {
  object Data : Adapter<ListWayPointsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListWayPointsQuery.Data {
      var __result: ListWayPointsQuery.Result? = null
      while (true) {
        // selectName returns the index of a key from RESPONSE_NAMES; any other result falls to the
        // else branch and ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __result = Result.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If no "result" key was read, __result is still null and !! throws NullPointerException, so
      // an incomplete response fails here instead of yielding an empty Data.
      return ListWayPointsQuery.Data(
        result = __result!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListWayPointsQuery.Data
    ) {
      writer.name("result")
      // obj() opens and closes the nested object around Result's fields, since Result.toJson
      // writes only names and values.
      Result.obj().toJson(writer, customScalarAdapters, value.result)
    }
  }

  object Node : Adapter<ListWayPointsQuery.Node> {
    /**
     * The list order fixes the indices matched in fromJson's when, so adding or reordering names
     * must be mirrored there.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListWayPointsQuery.Node {
      var __typename: String? = null
      var _id: UUID? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is needed by the fragment check below; a node without it fails here with
      // IllegalStateException.
      check(__typename != null) { "__typename was not found" }

      var _onWayPoint: ListWayPointsQuery.OnWayPoint? = null
      // Re-read the object as a WayPoint when the typename matches the fragment condition
      if (possibleTypes("WayPoint").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // rewind() goes back to the start of this node's object. This works only because Result
        // reads nodes with obj(true), which buffers each one, so the keys consumed above can be
        // read again.
        reader.rewind()
        _onWayPoint = OnWayPoint.fromJson(reader, customScalarAdapters)
      }

      // A node whose typename is not WayPoint keeps onWayPoint null and is built from __typename
      // and id alone; a missing id still throws at id!!.
      return ListWayPointsQuery.Node(
        __typename = __typename,
        id = _id!!,
        onWayPoint = _onWayPoint
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListWayPointsQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
      // The waypoint fields go into the same JSON object after id, not under a nested key,
      // matching how fromJson reads them from the node's own object.
      if(value.onWayPoint != null) {
        OnWayPoint.toJson(writer, customScalarAdapters, value.onWayPoint)
      }
    }
  }

  object OnWayPoint : Adapter<ListWayPointsQuery.OnWayPoint> {
    val RESPONSE_NAMES: List<String> = listOf("originId", "userId", "routeId", "latitude",
        "longitude", "order", "createdAt", "updatedAt", "deletedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListWayPointsQuery.OnWayPoint {
      // Every field starts null so missing keys can be detected; originId and deletedAt may stay
      // null, while the other seven are forced with !! below.
      var originId: UUID? = null
      var userId: UUID? = null
      var routeId: UUID? = null
      var latitude: Double? = null
      var longitude: Double? = null
      var order: Int? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var deletedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // originId and deletedAt are the only fields read through nullable(), matching the
          // nullable parameters they fill in the result.
          0 -> originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> userId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          2 -> routeId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          3 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          // Instant values become java.util.Date through the adapter registered for Instant.type.
          6 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          7 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          8 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, a waypoint object lacking "order" leaves order null, and order!! throws
      // NullPointerException after the whole object has been read.
      return ListWayPointsQuery.OnWayPoint(
        originId = originId,
        userId = userId!!,
        routeId = routeId!!,
        latitude = latitude!!,
        longitude = longitude!!,
        order = order!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        deletedAt = deletedAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListWayPointsQuery.OnWayPoint
    ) {
      // Every field is written, so a null originId or deletedAt appears as an explicit JSON null
      // rather than a missing key.
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
      writer.name("userId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.userId)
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

  object Result : Adapter<ListWayPointsQuery.Result> {
    val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListWayPointsQuery.Result {
      var _nodes: List<ListWayPointsQuery.Node>? = null
      var totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node object so Node.fromJson can rewind it; list() turns the
          // JSON array into a List, and an empty array gives an empty list.
          0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // totalCount is read separately and never compared with nodes.size, so a page of 20 nodes
      // may carry a totalCount of 135.
      return ListWayPointsQuery.Result(
        nodes = _nodes!!,
        totalCount = totalCount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListWayPointsQuery.Result
    ) {
      writer.name("nodes")
      // Nodes are written as a JSON array, each element an object produced by Node.toJson.
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }
}
