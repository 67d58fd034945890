/*
 * Converts the JSON response of the FetchNewMapServersQuery into its Kotlin model classes, and
 * back again. Data reads the optional "result" object through Result. Result reads a list of nodes
 * and a total count through Node. Node reads the __typename and id fields first. If __typename
 * matches "MapServer", Node rewinds the reader and parses the same JSON object again with
 * OnMapServer to fill the map server fields. Each adapter pairs a RESPONSE_NAMES list with a when
 * block, so each position in the list must match its branch number.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object FetchNewMapServersQuery_ResponseAdapter {
  /**
   * Adapter for the top-level response data, which holds a single nullable "result" field.
   */
  object Data : com.apollographql.apollo3.api.Adapter<com.fenletix.logbook.graphql.FetchNewMapServersQuery.Data> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.fenletix.logbook.graphql.FetchNewMapServersQuery.Data {
      // Stays null when "result" is absent or JSON null, and Data accepts that null.
      var _result: com.fenletix.logbook.graphql.FetchNewMapServersQuery.Result? = null
      while(true) {
        // selectName gives the position of the current field name in RESPONSE_NAMES; any other
        // value ends the loop and finishes reading the object.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.fenletix.logbook.graphql.FetchNewMapServersQuery.Data(
        result = _result
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: com.fenletix.logbook.graphql.FetchNewMapServersQuery.Data) {
      writer.name("result")
      // obj() opens and closes the nested JSON object, and nullable() writes JSON null when
      // value.result is null.
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }

    val RESPONSE_NAMES: List<String> = listOf("result")
  }

  /**
   * Adapter for the result object: a non-null list of nodes plus a non-null integer total count.
   */
  object Result : com.apollographql.apollo3.api.Adapter<com.fenletix.logbook.graphql.FetchNewMapServersQuery.Result> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.fenletix.logbook.graphql.FetchNewMapServersQuery.Result {
      var _nodes: List<com.fenletix.logbook.graphql.FetchNewMapServersQuery.Node>? = null
      var _totalCount: Int? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node object, because Node.fromJson calls reader.rewind() to
          // read the same object a second time for the MapServer fields.
          0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> _totalCount = com.apollographql.apollo3.api.IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so if either is missing from the JSON, the !! throws a
      // NullPointerException instead of building a partial Result.
      return com.fenletix.logbook.graphql.FetchNewMapServersQuery.Result(
        nodes = _nodes!!,
        totalCount = _totalCount!!
      )
    }

    /**
     * Writes both fields in the same order that RESPONSE_NAMES lists them.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: com.fenletix.logbook.graphql.FetchNewMapServersQuery.Result) {
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
      writer.name("totalCount")
      com.apollographql.apollo3.api.IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }

    val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")
  }

  /**
   * Adapter for one node. It always reads __typename and id, and it adds the MapServer-only fields
   * when the type matches.
   */
  object Node : com.apollographql.apollo3.api.Adapter<com.fenletix.logbook.graphql.FetchNewMapServersQuery.Node> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.fenletix.logbook.graphql.FetchNewMapServersQuery.Node {
      var __typename: String? = null
      var id: java.util.UUID? = null
      var onMapServer: com.fenletix.logbook.graphql.FetchNewMapServersQuery.OnMapServer? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          // The GraphQLID scalar is read as java.util.UUID through the adapter registered in
          // customScalarAdapters, so that adapter must be registered there.
          1 -> id = customScalarAdapters.responseAdapterFor<java.util.UUID>(com.fenletix.logbook.graphql.type.GraphQLID.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The type check below needs __typename, so a node without it fails here with a named error
      // instead of at the !! further down.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Decides from __typename whether the node is a MapServer, using the query variables from
      // the adapter context. For example, a node with __typename "MapServer" gets onMapServer
      // filled, and a node of any other type keeps it null.
      when(possibleTypes("MapServer").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        true -> {
          // Moves the buffered reader back to the start of this node object, so that OnMapServer
          // can select its own fields from the beginning.
          reader.rewind()
          onMapServer = OnMapServer.fromJson(reader, customScalarAdapters)
        }
        else -> { // Do nothing
        }
      }
      // id is required, so a node without an id fails at the !! with a NullPointerException.
      return com.fenletix.logbook.graphql.FetchNewMapServersQuery.Node(
        __typename = __typename!!,
        id = id!!,
        onMapServer = onMapServer
      )
    }

    /**
     * Writes __typename and id into the object that the surrounding obj() adapter has already
     * opened.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: com.fenletix.logbook.graphql.FetchNewMapServersQuery.Node) {
      writer.name("__typename")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(com.fenletix.logbook.graphql.type.GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
      // The MapServer fields are written straight into the same JSON object, not under a nested
      // key, which mirrors how fromJson read them from that one object.
      if (value.onMapServer != null) {
        OnMapServer.toJson(writer, customScalarAdapters, value.onMapServer)
      }
    }

    /**
     * Lists only the fields shared by every node; the MapServer fields are listed separately in
     * OnMapServer.RESPONSE_NAMES.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
  }

  /**
   * Adapter for the fields that exist only when a node is a MapServer. It reads them from the same
   * JSON object as the node itself.
   */
  object OnMapServer : com.apollographql.apollo3.api.Adapter<com.fenletix.logbook.graphql.FetchNewMapServersQuery.OnMapServer> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.fenletix.logbook.graphql.FetchNewMapServersQuery.OnMapServer {
      // The leading underscore separates this local from the originId parameter name used in the
      // constructor call below.
      var _originId: java.util.UUID? = null
      var name: String? = null
      var url: String? = null
      var order: Int? = null
      var type: com.fenletix.logbook.graphql.type.TileServerType? = null
      var isPublic: Boolean? = null
      var zoomMin: Int? = null
      var zoomMax: Int? = null
      var downloadable: Boolean? = null
      var downloadUrl: String? = null
      var mirrors: String? = null
      var retina: String? = null
      var attribution: String? = null
      var createdAt: java.util.Date? = null
      var updatedAt: java.util.Date? = null
      var deletedAt: java.util.Date? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // originId uses the UUID scalar type, not GraphQLID, but both map to java.util.UUID. It
          // is nullable, so a JSON null gives a null originId.
          0 -> _originId = customScalarAdapters.responseAdapterFor<java.util.UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> name = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> order = com.apollographql.apollo3.api.IntAdapter.fromJson(reader, customScalarAdapters)
          // The TileServerType enum is decoded by its own generated adapter, which is defined
          // elsewhere.
          4 -> type = com.fenletix.logbook.graphql.type.adapter.TileServerType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> isPublic = com.apollographql.apollo3.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> zoomMin = com.apollographql.apollo3.api.IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> zoomMax = com.apollographql.apollo3.api.IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> downloadable = com.apollographql.apollo3.api.BooleanAdapter.fromJson(reader, customScalarAdapters)
          // downloadUrl is one of three fields that may be null, along with originId and
          // deletedAt; every other field is required.
          9 -> downloadUrl = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> mirrors = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          11 -> retina = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          12 -> attribution = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          // The Instant scalar is mapped to java.util.Date through customScalarAdapters, so an
          // adapter for it must be registered.
          13 -> createdAt = customScalarAdapters.responseAdapterFor<java.util.Date>(com.fenletix.logbook.graphql.type.Instant.type).fromJson(reader, customScalarAdapters)
          14 -> updatedAt = customScalarAdapters.responseAdapterFor<java.util.Date>(com.fenletix.logbook.graphql.type.Instant.type).fromJson(reader, customScalarAdapters)
          // deletedAt is nullable, so a JSON null is accepted here, whereas a null createdAt or
          // updatedAt fails at the !! below.
          15 -> deletedAt = customScalarAdapters.responseAdapterFor<java.util.Date>(com.fenletix.logbook.graphql.type.Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each required field uses !!, so a single missing required field makes parsing throw a
      // NullPointerException, and no OnMapServer is returned.
      return com.fenletix.logbook.graphql.FetchNewMapServersQuery.OnMapServer(
        originId = _originId,
        name = name!!,
        url = url!!,
        order = order!!,
        type = type!!,
        isPublic = isPublic!!,
        zoomMin = zoomMin!!,
        zoomMax = zoomMax!!,
        downloadable = downloadable!!,
        downloadUrl = downloadUrl,
        mirrors = mirrors!!,
        retina = retina!!,
        attribution = attribution!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        deletedAt = deletedAt
      )
    }

    /**
     * Writes all sixteen fields in RESPONSE_NAMES order. The nullable fields are written as JSON
     * null rather than left out.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: com.fenletix.logbook.graphql.FetchNewMapServersQuery.OnMapServer) {
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<java.util.UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
      writer.name("name")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("order")
      com.apollographql.apollo3.api.IntAdapter.toJson(writer, customScalarAdapters, value.order)
      writer.name("type")
      com.fenletix.logbook.graphql.type.adapter.TileServerType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("isPublic")
      com.apollographql.apollo3.api.BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
      writer.name("zoomMin")
      com.apollographql.apollo3.api.IntAdapter.toJson(writer, customScalarAdapters, value.zoomMin)
      writer.name("zoomMax")
      com.apollographql.apollo3.api.IntAdapter.toJson(writer, customScalarAdapters, value.zoomMax)
      writer.name("downloadable")
      com.apollographql.apollo3.api.BooleanAdapter.toJson(writer, customScalarAdapters, value.downloadable)
      writer.name("downloadUrl")
      com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.downloadUrl)
      writer.name("mirrors")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.mirrors)
      writer.name("retina")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.retina)
      writer.name("attribution")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.attribution)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<java.util.Date>(com.fenletix.logbook.graphql.type.Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<java.util.Date>(com.fenletix.logbook.graphql.type.Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<java.util.Date>(com.fenletix.logbook.graphql.type.Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
    }

    /**
     * Sixteen names, matching branches 0 to 15 in fromJson; adding or reordering a name means
     * renumbering those branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("originId", "name", "url", "order", "type", "isPublic", "zoomMin", "zoomMax", "downloadable", "downloadUrl", "mirrors", "retina", "attribution", "createdAt", "updatedAt", "deletedAt")
  }
}
