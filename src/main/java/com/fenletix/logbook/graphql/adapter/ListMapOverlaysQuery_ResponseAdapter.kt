/*
 * Reads and writes the JSON response of ListMapOverlaysQuery through four nested adapters: Data
 * holds one result, Result holds a list of nodes and a total count, each Node has a type name and
 * id, and OnMapOverlay holds overlay fields when the node's type is MapOverlay. Reading matches
 * keys with selectName against each adapter's RESPONSE_NAMES and then enforces required fields
 * with !!. ID, UUID and Instant scalars are resolved on each call from customScalarAdapters.
 * Writing mirrors reading, with a node's fragment fields written flat into the node's own object.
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
import com.fenletix.logbook.graphql.ListMapOverlaysQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

public object ListMapOverlaysQuery_ResponseAdapter {
  public object Data : Adapter<ListMapOverlaysQuery.Data> {
    /**
     * selectName returns the index of the matched name, and the when branches below key on those
     * indexes, so this list's order must match the branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListMapOverlaysQuery.Data {
      var _result: ListMapOverlaysQuery.Result? = null
      // The loop ends as soon as selectName yields any index without a branch, -1 included.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the Result adapter so the nested object's begin and end are handled around
          // it.
          0 -> _result = Result.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // result is required: if the key never appeared, the !! throws NullPointerException.
      return ListMapOverlaysQuery.Data(
        result = _result!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListMapOverlaysQuery.Data) {
      writer.name("result")
      with(Result.obj()) {
        toJson(writer, customScalarAdapters, value.result)
      }
    }
  }

  public object Result : Adapter<ListMapOverlaysQuery.Result> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListMapOverlaysQuery.Result {
      var _nodes: List<ListMapOverlaysQuery.Node>? = null
      var _totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) asks for a buffered object adapter, which is what lets Node.fromJson rewind
          // and re-read the same object for its fragment; list() applies it to every array
          // element.
          0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          // IntAdapter reads a non-null number for totalCount.
          1 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so a response lacking nodes or totalCount throws at the !!.
      return ListMapOverlaysQuery.Result(
        nodes = _nodes!!,
        totalCount = _totalCount!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListMapOverlaysQuery.Result) {
      writer.name("nodes")
      // The same buffered list adapter is used for writing, so nodes are written in the shape they
      // are read.
      with(Node.obj(true).list()) {
        toJson(writer, customScalarAdapters, value.nodes)
      }
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  public object Node : Adapter<ListMapOverlaysQuery.Node> {
    /**
     * Node itself reads only __typename and id; the MapOverlay fields sit in the same JSON object
     * and are read after a rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListMapOverlaysQuery.Node {
      var __typename: String? = null
      var _id: UUID? = null
      var _onMapOverlay: ListMapOverlaysQuery.OnMapOverlay? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is checked up front because the fragment choice below depends on it; without
      // the check a missing name would surface as a less descriptive failure.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The fragment is read only when __typename matches MapOverlay. For example, a node with
      // __typename "MapOverlay" gets onMapOverlay filled, while any other type name leaves it
      // null.
      if (possibleTypes("MapOverlay").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The fragment fields are read from the start of the same object
        reader.rewind()
        // OnMapOverlay.fromJson is called directly, not through obj(), because after the rewind
        // the reader is already inside the node's object.
        _onMapOverlay = ListMapOverlaysQuery_ResponseAdapter.OnMapOverlay.fromJson(reader, customScalarAdapters)
      }
      // id is required and is forced with !!; onMapOverlay may be null.
      return ListMapOverlaysQuery.Node(
        __typename = __typename,
        id = _id!!,
        onMapOverlay = _onMapOverlay
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListMapOverlaysQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
      // Fragment fields are written into the same object as __typename and id, not under a nested
      // key, so they are read back the way Node.fromJson expects.
      if (value.onMapOverlay != null) {
        ListMapOverlaysQuery_ResponseAdapter.OnMapOverlay.toJson(writer, customScalarAdapters, value.onMapOverlay)
      }
    }
  }

  public object OnMapOverlay : Adapter<ListMapOverlaysQuery.OnMapOverlay> {
    /**
     * Ten names, so indexes 0 through 9 map one-to-one onto the branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("originId", "userId", "name", "south", "west", "north", "east", "createdAt", "updatedAt", "deletedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListMapOverlaysQuery.OnMapOverlay {
      var _originId: UUID? = null
      var _userId: UUID? = null
      var _name: String? = null
      var _south: Double? = null
      var _west: Double? = null
      var _north: Double? = null
      var _east: Double? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      var _deletedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // originId and deletedAt are the only fields read through nullable(), so a JSON null
          // gives a Kotlin null; every other field is forced with !! below.
          0 -> _originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> _userId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _south = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _west = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _north = DoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _east = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // Instant values are turned into java.util.Date by the adapter registered for
          // Instant.type.
          7 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          8 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          9 -> _deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A payload missing any required key, for example "east", throws NullPointerException here.
      return ListMapOverlaysQuery.OnMapOverlay(
        originId = _originId,
        userId = _userId!!,
        name = _name!!,
        south = _south!!,
        west = _west!!,
        north = _north!!,
        east = _east!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        deletedAt = _deletedAt
      )
    }

    /**
     * All ten keys are always written, with originId and deletedAt written as JSON null when they
     * are null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListMapOverlaysQuery.OnMapOverlay) {
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
      writer.name("userId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.userId)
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
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }
}
