/*
 * Converts a query's JSON response into typed Kotlin objects and back, with one adapter per
 * nesting level. Reading goes Data, then Result, then each Node, then an OnPointOfInterest
 * fragment. Each adapter matches incoming field names by their index in its RESPONSE_NAMES list.
 * Node reads its own fields, then rewinds the reader so the fragment adapter can read the same
 * object again. ID, UUID and Instant values are looked up as custom scalars in the
 * CustomScalarAdapters passed down through every call.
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
import com.fenletix.logbook.graphql.FetchNewPointsOfInterestQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.PoiIcon
import com.fenletix.logbook.graphql.type.adapter.PoiIcon_ResponseAdapter
import java.util.Date
import java.util.UUID

object FetchNewPointsOfInterestQuery_ResponseAdapter {
  object Data : Adapter<FetchNewPointsOfInterestQuery.Data> {
    /**
     * selectName returns an index into this list, so index 0 must stay paired with the branch that
     * reads "result".
     */
    val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewPointsOfInterestQuery.Data {
      var result: FetchNewPointsOfInterestQuery.Result? = null
      // The loop keeps reading while selectName returns a listed index; any other value breaks out
      // at the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If "result" is missing or JSON null, the field stays null; nullable() allows this.
          0 -> result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FetchNewPointsOfInterestQuery.Data(
        result = result
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewPointsOfInterestQuery.Data
    ) {
      // No beginObject/endObject here: the obj() wrapper used by callers opens and closes the
      // object around these fields.
      writer.name("result")
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }
  }

  object Result : Adapter<FetchNewPointsOfInterestQuery.Result> {
    val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewPointsOfInterestQuery.Result {
      var nodes: List<FetchNewPointsOfInterestQuery.Node>? = null
      var totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node object, which Node.fromJson needs so that reader.rewind()
          // can go back to the start of the node.
          0 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: a missing "nodes" or "totalCount" makes !! throw a
      // NullPointerException.
      return FetchNewPointsOfInterestQuery.Result(
        nodes = nodes!!,
        totalCount = totalCount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewPointsOfInterestQuery.Result
    ) {
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters,
          value.nodes)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object Node : Adapter<FetchNewPointsOfInterestQuery.Node> {
    /**
     * Only the type name and id are read in this first pass; the fragment's fields are picked up
     * after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewPointsOfInterestQuery.Node {
      var __typename: String? = null
      var id: UUID? = null
      var onPointOfInterest: FetchNewPointsOfInterestQuery.OnPointOfInterest? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A node without __typename fails with IllegalStateException, because the fragment choice
      // below depends on it.
      check(__typename != null) {
        "__typename was not found"
      }
      // Holds only when __typename names a type in the possible-type set. For example,
      // "PointOfInterest" leads to the fragment being parsed, and any other type name leaves
      // onPointOfInterest null.
      if (possibleTypes("PointOfInterest").evaluate(customScalarAdapters.adapterContext.variables(),
                  __typename, customScalarAdapters.adapterContext, null)) {
        // Returns to the start of the buffered node, so OnPointOfInterest reads the same fields
        // again from the beginning.
        reader.rewind()
        onPointOfInterest = OnPointOfInterest.fromJson(reader, customScalarAdapters)
      }
      // id was captured in the first pass, before the rewind; a node without it throws here.
      return FetchNewPointsOfInterestQuery.Node(
        __typename = __typename,
        id = id!!,
        onPointOfInterest = onPointOfInterest
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewPointsOfInterestQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
      // The fragment's fields go into the same JSON object as __typename and id, which matches the
      // flat shape that fromJson reads.
      if (value.onPointOfInterest != null) {
        OnPointOfInterest.toJson(writer, customScalarAdapters, value.onPointOfInterest)
      }
    }
  }

  object OnPointOfInterest : Adapter<FetchNewPointsOfInterestQuery.OnPointOfInterest> {
    /**
     * The positions here must line up with the numbered when branches below. For example, "zoom"
     * is index 7, so inserting a name earlier would send values to the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("originId", "name", "group", "icon",
        "description", "latitude", "longitude", "zoom", "createdAt", "updatedAt", "deletedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewPointsOfInterestQuery.OnPointOfInterest {
      var originId: UUID? = null
      var name: String? = null
      var group: String? = null
      var icon: PoiIcon? = null
      var description: String? = null
      var latitude: Double? = null
      var longitude: Double? = null
      var zoom: Double? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var deletedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // originId accepts JSON null. Like deletedAt, it is one of only two optional fields in
          // this fragment.
          0 -> originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> group = StringAdapter.fromJson(reader, customScalarAdapters)
          // icon is decoded by the enum's own response adapter, not by a custom scalar lookup.
          3 -> icon = PoiIcon_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> zoom = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // Instant timestamps become java.util.Date through whatever adapter is registered for
          // Instant.type.
          8 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          9 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          10 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field except originId and deletedAt is required; a missing one makes its !! throw.
      return FetchNewPointsOfInterestQuery.OnPointOfInterest(
        originId = originId,
        name = name!!,
        group = group!!,
        icon = icon!!,
        description = description!!,
        latitude = latitude!!,
        longitude = longitude!!,
        zoom = zoom!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        deletedAt = deletedAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewPointsOfInterestQuery.OnPointOfInterest
    ) {
      writer.name("originId")
      // nullable() writes a JSON null when originId is null, so the key is always present in the
      // output.
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("group")
      StringAdapter.toJson(writer, customScalarAdapters, value.group)
      writer.name("icon")
      PoiIcon_ResponseAdapter.toJson(writer, customScalarAdapters, value.icon)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
      writer.name("zoom")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.zoom)
      writer.name("createdAt")
      // The same Instant adapter is used as on the read side, so Date values round-trip in one
      // format.
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters,
          value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters,
          value.updatedAt)
      writer.name("deletedAt")
      // deletedAt is written as JSON null when absent, mirroring the nullable read.
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer,
          customScalarAdapters, value.deletedAt)
    }
  }
}
