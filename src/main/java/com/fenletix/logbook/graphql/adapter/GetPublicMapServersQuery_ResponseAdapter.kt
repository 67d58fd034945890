/*
 * Converts the JSON response of the public map servers query to and from Kotlin model objects,
 * streaming through Apollo's JsonReader and JsonWriter. The nesting is Data, then an optional
 * Result, then a list of Node entries, and each level hands its child to the next adapter through
 * the obj(), list() and nullable() wrappers. IDs, UUIDs and Instant timestamps are custom scalars,
 * looked up on every read and write in the CustomScalarAdapters passed down from the caller, so
 * mappings for those types must be registered there before parsing. Reading accepts fields in any
 * order, while writing emits them in a fixed order.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.GetPublicMapServersQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.TileServerType
import com.fenletix.logbook.graphql.type.adapter.TileServerType_ResponseAdapter
import java.util.Date
import java.util.UUID

object GetPublicMapServersQuery_ResponseAdapter {

  object Data : Adapter<GetPublicMapServersQuery.Data> {

    /**
     * selectName returns the position of the current field name in this list, and that position
     * picks the when branch. Any name added here needs a branch with the matching index.
     */
    val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicMapServersQuery.Data {
      var result: GetPublicMapServersQuery.Result? = null
      // The loop keeps reading fields until selectName returns an index with no branch, which ends
      // the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The result field is nullable, so both an explicit JSON null and an absent field leave
          // result as null.
          0 -> result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPublicMapServersQuery.Data(
        result = result
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicMapServersQuery.Data) {
      writer.name("result")
      // The nullable wrapper writes a JSON null when result is null, so the "result" key is always
      // present in the output.
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }
  }

  object Result : Adapter<GetPublicMapServersQuery.Result> {

    val RESPONSE_NAMES: List<String> = listOf(
      "nodes",
      "totalCount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicMapServersQuery.Result {
      var nodes: List<GetPublicMapServersQuery.Node>? = null
      var totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is parsed by Node.fromJson, wrapped by obj(); the list is not
          // nullable, so a JSON null here is not accepted.
          0 -> nodes = Node.obj().list().fromJson(reader, customScalarAdapters)
          1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! assertions make the whole parse fail with a NullPointerException if either nodes or
      // totalCount never appeared in the object.
      return GetPublicMapServersQuery.Result(
        nodes = nodes!!,
        totalCount = totalCount!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicMapServersQuery.Result) {
      writer.name("nodes")
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object Node : Adapter<GetPublicMapServersQuery.Node> {

    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "originId",
      "name",
      "url",
      "order",
      "type",
      "isPublic",
      "zoomMin",
      "zoomMax",
      "downloadable",
      "downloadUrl",
      "mirrors",
      "retina",
      "attribution",
      "createdAt",
      "updatedAt",
      "deletedAt"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicMapServersQuery.Node {
      // Every field starts as null so the constructor call after the loop can tell which fields
      // were never read.
      var id: UUID? = null
      var originId: UUID? = null
      var name: String? = null
      var url: String? = null
      var order: Int? = null
      var type: TileServerType? = null
      var isPublic: Boolean? = null
      var zoomMin: Int? = null
      var zoomMax: Int? = null
      var downloadable: Boolean? = null
      var downloadUrl: String? = null
      var mirrors: String? = null
      var retina: String? = null
      var attribution: String? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var deletedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The id comes from the adapter registered for the GraphQLID scalar, and the code
          // expects that adapter to produce a java.util.UUID.
          0 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          // originId uses the schema's own UUID scalar type, fully qualified because
          // java.util.UUID is imported, and is wrapped in nullable() so a JSON null is allowed.
          1 -> originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          // The enum value is converted by the generated TileServerType adapter rather than read
          // as a plain string.
          5 -> type = TileServerType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          6 -> isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> zoomMin = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> zoomMax = IntAdapter.fromJson(reader, customScalarAdapters)
          9 -> downloadable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Only downloadUrl among the string fields uses NullableStringAdapter, so only it
          // accepts a JSON null; the other string fields use StringAdapter.
          10 -> downloadUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> mirrors = StringAdapter.fromJson(reader, customScalarAdapters)
          12 -> retina = StringAdapter.fromJson(reader, customScalarAdapters)
          13 -> attribution = StringAdapter.fromJson(reader, customScalarAdapters)
          // Timestamps go through the adapter registered for the Instant scalar, which yields
          // java.util.Date.
          14 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          15 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          16 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only originId, downloadUrl and deletedAt may stay null; all the other fields are asserted.
      // For example, JSON that lacks zoomMax throws a NullPointerException here even after the
      // other sixteen fields were read.
      return GetPublicMapServersQuery.Node(
        id = id!!,
        originId = originId,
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
     * Writes all seventeen fields in the same order as RESPONSE_NAMES, emitting nullable ones as
     * JSON null, so fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicMapServersQuery.Node) {
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
      writer.name("originId")
      // Writing must use the same registered scalar adapters as reading, or the id, originId and
      // timestamp values will not read back as the same objects.
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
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
      // deletedAt is the only timestamp wrapped in nullable(), matching how it is read.
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }
}
