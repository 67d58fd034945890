/*
 * Converts the JSON response of ListMapServersQuery into its Kotlin model classes and back.
 * Parsing descends from Data into Result, then into each Node of the nodes list. For a node whose
 * __typename passes the MapServer type check, the reader is rewound and OnMapServer parses the
 * same JSON object again to collect the server fields. Custom scalars (IDs, UUIDs and Instant
 * timestamps) are resolved through the CustomScalarAdapters passed along every call, so matching
 * adapters must be registered there. Serialization walks the same path in reverse and writes the
 * fragment's fields into the node's own object.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.fenletix.logbook.graphql.ListMapServersQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.TileServerType
import com.fenletix.logbook.graphql.type.adapter.TileServerType_ResponseAdapter
import java.util.Date
import java.util.UUID

public object ListMapServersQuery_ResponseAdapter {
  public object Data : Adapter<ListMapServersQuery.Data> {
    /**
     * Field names matched by selectName. A field's position in this list is the number handled by
     * the when below, so reordering the list without renumbering the branches would assign values
     * to the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListMapServersQuery.Data {
      var _result: ListMapServersQuery.Result? = null

      // Reads fields in any order until selectName returns an index outside this list, which ends
      // the loop; the caller opens and closes the surrounding JSON object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _result = Result.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // result is required: if the response lacked it, _result stays null and the !! throws
      // NullPointerException.
      return ListMapServersQuery.Data(
        result = _result!!
      )
    }

    /**
     * Writes only the field name and value, so the enclosing object must already be open on the
     * writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListMapServersQuery.Data) {
      writer.name("result")
      Result.obj().toJson(writer, customScalarAdapters, value.result)
    }
  }

  public object Result : Adapter<ListMapServersQuery.Result> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListMapServersQuery.Result {
      var _nodes: List<ListMapServersQuery.Node>? = null
      var _totalCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node object so that Node.fromJson can rewind it and parse it a
          // second time as OnMapServer; an unbuffered reader could not go back.
          0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required. For example, a payload with nodes but no totalCount fails here
      // with NullPointerException rather than returning a partial result.
      return ListMapServersQuery.Result(
        nodes = _nodes!!,
        totalCount = _totalCount!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListMapServersQuery.Result) {
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  public object Node : Adapter<ListMapServersQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListMapServersQuery.Node {
      var __typename: String? = null
      var _id: UUID? = null
      var onMapServer: ListMapServersQuery.OnMapServer? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename is an error because the fragment decision below depends on it.
      val typename = __typename
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Checks whether typename is among the possible types of the MapServer fragment; for
      // example, "MapServer" matches. When it matches, rewind moves the reader back to the start
      // of this node object, so OnMapServer sees every field, including those the first pass
      // skipped. For any other type, onMapServer stays null.
      if (possibleTypes("MapServer").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onMapServer = OnMapServer.fromJson(reader, customScalarAdapters)
      }

      // id is required for every node, whatever its type.
      return ListMapServersQuery.Node(
        __typename = typename,
        id = _id!!,
        onMapServer = onMapServer
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListMapServersQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
      // Fragment fields are written into the same object as __typename and id, mirroring how they
      // were read from one JSON object. When onMapServer is null, nothing is written for them.
      val onMapServer = value.onMapServer
      if (onMapServer != null) {
        OnMapServer.toJson(writer, customScalarAdapters, onMapServer)
      }

    }
  }

  /**
   * Parses the MapServer fragment fields from a rewound node object; __typename and id are not in
   * its list and are handled by Node.
   */
  public object OnMapServer : Adapter<ListMapServersQuery.OnMapServer> {
    public val RESPONSE_NAMES: List<String> = listOf("originId", "userId", "name", "url", "order", "type", "isPublic",
        "zoomMin", "zoomMax", "downloadable", "downloadUrl", "mirrors", "retina", "attribution", "createdAt",
        "updatedAt", "deletedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListMapServersQuery.OnMapServer {
      var _originId: UUID? = null
      var _userId: UUID? = null
      var _name: String? = null
      var _url: String? = null
      var _order: Int? = null
      var _type: TileServerType? = null
      var _isPublic: Boolean? = null
      var _zoomMin: Int? = null
      var _zoomMax: Int? = null
      var _downloadable: Boolean? = null
      var _downloadUrl: String? = null
      var _mirrors: String? = null
      var _retina: String? = null
      var _attribution: String? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      var _deletedAt: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // originId may be null, so the custom UUID scalar adapter is wrapped with nullable() to
          // accept a JSON null.
          0 -> _originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> _userId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _type = TileServerType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          6 -> _isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _zoomMin = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _zoomMax = IntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _downloadable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _downloadUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _mirrors = StringAdapter.fromJson(reader, customScalarAdapters)
          12 -> _retina = StringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _attribution = StringAdapter.fromJson(reader, customScalarAdapters)
          // Timestamps use whatever Date adapter is registered for the Instant scalar.
          14 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          15 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          16 -> _deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only originId, downloadUrl and deletedAt may be null or absent. Every other field goes
      // through !!, and a missing one throws NullPointerException.
      return ListMapServersQuery.OnMapServer(
        originId = _originId,
        userId = _userId!!,
        name = _name!!,
        url = _url!!,
        order = _order!!,
        type = _type!!,
        isPublic = _isPublic!!,
        zoomMin = _zoomMin!!,
        zoomMax = _zoomMax!!,
        downloadable = _downloadable!!,
        downloadUrl = _downloadUrl,
        mirrors = _mirrors!!,
        retina = _retina!!,
        attribution = _attribution!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        deletedAt = _deletedAt
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order, using the nullable adapter variants for the three
     * optional fields so that a null is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListMapServersQuery.OnMapServer) {
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
      writer.name("userId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.userId)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)
      writer.name("type")
      TileServerType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("isPublic")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
      writer.name("zoomMin")
      IntAdapter.toJson(writer, customScalarAdapters, value.zoomMin)
      writer.name("zoomMax")
      IntAdapter.toJson(writer, customScalarAdapters, value.zoomMax)
      writer.name("downloadable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.downloadable)
      writer.name("downloadUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.downloadUrl)
      writer.name("mirrors")
      StringAdapter.toJson(writer, customScalarAdapters, value.mirrors)
      writer.name("retina")
      StringAdapter.toJson(writer, customScalarAdapters, value.retina)
      writer.name("attribution")
      StringAdapter.toJson(writer, customScalarAdapters, value.attribution)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }
}
