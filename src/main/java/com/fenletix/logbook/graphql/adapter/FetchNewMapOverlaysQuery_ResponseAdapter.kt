/*
 * Converts the JSON response of FetchNewMapOverlaysQuery to and from its Kotlin model classes,
 * using Apollo's streaming JsonReader and JsonWriter. Parsing goes down one level at a time: Data
 * reads an optional result, Result reads a list of nodes and a total count, and Node reads
 * __typename and id. If the typename matches MapOverlay, Node rewinds and gives the same object to
 * OnMapOverlay for the fragment fields. Custom scalars for IDs, UUIDs and instants are resolved
 * through the CustomScalarAdapters passed in, so those mappings must be registered before any
 * call. Required fields are checked with !! after each read loop, so a missing key throws instead
 * of taking a default.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.fenletix.logbook.graphql.FetchNewMapOverlaysQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant as GraphQL_Instant
import com.fenletix.logbook.graphql.type.UUID as GraphQL_UUID
import java.util.Date
import java.util.UUID

/**
 * Holds one adapter per selection level, and each parent calls its child adapters by name from
 * both fromJson and toJson.
 */
public object FetchNewMapOverlaysQuery_ResponseAdapter {
  public object Data : Adapter<FetchNewMapOverlaysQuery.Data> {
    /**
     * selectName returns the position of the matched key in this list, and the when branches
     * switch on that position, so the order here must match the branch numbers.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "result"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewMapOverlaysQuery.Data {
      var _result: FetchNewMapOverlaysQuery.Result? = null
      // Keys are read in whatever order the JSON gives them, and the else branch ends the loop
      // once selectName no longer returns a listed index.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the braces of the nested object around Result, and nullable() lets a JSON
          // null through, so _result stays null when the key is null or absent.
          0 -> _result = Result.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return FetchNewMapOverlaysQuery.Data(
        result = _result
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewMapOverlaysQuery.Data,
    ) {
      // The key is always written, with null as its value when value.result is null.
      writer.name("result")
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }
  }

  public object Result : Adapter<FetchNewMapOverlaysQuery.Result> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "nodes",
      "totalCount"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewMapOverlaysQuery.Result {
      var _nodes: List<FetchNewMapOverlaysQuery.Node>? = null
      var _totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element object so that Node.fromJson can rewind it, and list()
          // expects a JSON array whose elements are all non-null nodes.
          0 -> _nodes = Node.obj(true).list().fromJson(reader,
              customScalarAdapters)
          1 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so an absent nodes or totalCount key throws a
      // NullPointerException here.
      return FetchNewMapOverlaysQuery.Result(
        nodes = _nodes!!,
        totalCount = _totalCount!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewMapOverlaysQuery.Result,
    ) {
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters,
          value.nodes)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  public object Node : Adapter<FetchNewMapOverlaysQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewMapOverlaysQuery.Node {
      var __typename: String? = null
      var _id: UUID? = null
      var _onMapOverlay: FetchNewMapOverlaysQuery.OnMapOverlay? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The id is decoded into a java.util.UUID by whatever adapter is registered for the
          // GraphQLID type.
          1 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The typename must be known before the type condition below can decide which fragment
      // applies.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // This is true only when __typename is one of the listed possible types. For example,
      // "MapOverlay" fills the fragment, while any other typename leaves onMapOverlay null.
      if (possibleTypes("MapOverlay").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        // rewind goes back to the start of this node's buffered object, so OnMapOverlay can read
        // the same keys again and pick out its own. It works because Result wrapped Node with
        // obj(true).
        reader.rewind()
        _onMapOverlay = OnMapOverlay.fromJson(reader, customScalarAdapters)
      }
      return FetchNewMapOverlaysQuery.Node(
        __typename = __typename,
        id = _id!!,
        onMapOverlay = _onMapOverlay
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewMapOverlaysQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer,
          customScalarAdapters, value.id)
      // The fragment fields are written into the same JSON object as __typename and id, with no
      // nested key, just as fromJson reads them from the same object.
      if (value.onMapOverlay != null) {
        OnMapOverlay.toJson(writer, customScalarAdapters, value.onMapOverlay)
      }
    }
  }

  public object OnMapOverlay : Adapter<FetchNewMapOverlaysQuery.OnMapOverlay> {
    /**
     * Positions 0 through 12 correspond to the when branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "originId",
      "name",
      "south",
      "west",
      "north",
      "east",
      "editorLatitude",
      "editorLongitude",
      "editorZoom",
      "editorTransparency",
      "createdAt",
      "updatedAt",
      "deletedAt"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewMapOverlaysQuery.OnMapOverlay {
      var _originId: UUID? = null
      var _name: String? = null
      var _south: Double? = null
      var _west: Double? = null
      var _north: Double? = null
      var _east: Double? = null
      var _editorLatitude: Double? = null
      var _editorLongitude: Double? = null
      var _editorZoom: Int? = null
      var _editorTransparency: Int? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      var _deletedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // originId is wrapped with nullable(), so a JSON null is allowed here, unlike createdAt
          // and updatedAt.
          0 -> _originId =
              customScalarAdapters.responseAdapterFor<UUID>(GraphQL_UUID.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _south = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _west = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _north = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _east = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // The four editor fields use nullable adapters and are passed on without !!, so they may
          // be null in the model.
          6 -> _editorLatitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _editorLongitude =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _editorZoom = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _editorTransparency =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Instant values become java.util.Date through the adapter registered for the Instant
          // type, which must handle the server's date format.
          10 -> _createdAt =
              customScalarAdapters.responseAdapterFor<Date>(GraphQL_Instant.type).fromJson(reader,
              customScalarAdapters)
          11 -> _updatedAt =
              customScalarAdapters.responseAdapterFor<Date>(GraphQL_Instant.type).fromJson(reader,
              customScalarAdapters)
          12 -> _deletedAt =
              customScalarAdapters.responseAdapterFor<Date>(GraphQL_Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name, the four bounding values, createdAt and updatedAt are required. For example, a
      // response without "north" throws a NullPointerException at this call.
      return FetchNewMapOverlaysQuery.OnMapOverlay(
        originId = _originId,
        name = _name!!,
        south = _south!!,
        west = _west!!,
        north = _north!!,
        east = _east!!,
        editorLatitude = _editorLatitude,
        editorLongitude = _editorLongitude,
        editorZoom = _editorZoom,
        editorTransparency = _editorTransparency,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        deletedAt = _deletedAt
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewMapOverlaysQuery.OnMapOverlay,
    ) {
      // Every key is written in a fixed order, including explicit nulls for nullable fields, so
      // the output always has all thirteen keys.
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQL_UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("south")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.south)
      writer.name("west")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.west)
      writer.name("north")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.north)
      writer.name("east")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.east)
      writer.name("editorLatitude")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.editorLatitude)
      writer.name("editorLongitude")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.editorLongitude)
      writer.name("editorZoom")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.editorZoom)
      writer.name("editorTransparency")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.editorTransparency)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(GraphQL_Instant.type).toJson(writer,
          customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(GraphQL_Instant.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<Date>(GraphQL_Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }
}
