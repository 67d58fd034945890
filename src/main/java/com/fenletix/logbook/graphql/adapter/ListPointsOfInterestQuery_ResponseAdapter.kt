/*
 * Converts the JSON response of the points-of-interest list query into its Kotlin data classes,
 * and writes those classes back to JSON. Data reads the top-level "result" object through Result,
 * which reads the "nodes" array through Node and an integer "totalCount". Node reads "__typename"
 * and "id" first. If the type name matches PointOfInterest, it rewinds the buffered node and reads
 * the same object again through OnPointOfInterest, which holds the detail fields. Each adapter
 * matches field names by their position in its RESPONSE_NAMES list, so the indexes in its when
 * branches must follow that list's order.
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
import com.fenletix.logbook.graphql.ListPointsOfInterestQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.PoiIcon
import com.fenletix.logbook.graphql.type.adapter.PoiIcon_ResponseAdapter
import java.util.Date
import java.util.UUID

object ListPointsOfInterestQuery_ResponseAdapter {
  /**
   * @see [com.fenletix.logbook.graphql.ListPointsOfInterestQuery.Data]
   */
  object Data : Adapter<ListPointsOfInterestQuery.Data> {
    /**
     * The position of each name here is the index selectName returns, so index 0 is the branch
     * that reads "result".
     */
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListPointsOfInterestQuery.Data {
      var _result: ListPointsOfInterestQuery.Result? = null
      // Fields may come in any order, and the loop stops on any result other than a known index.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _result = Result.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If "result" never appeared, _result is still null and the !! throws a
      // NullPointerException.
      return ListPointsOfInterestQuery.Data(
        result = _result!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListPointsOfInterestQuery.Data
    ) {
      // Only the field name and value are written here; the object braces come from the obj()
      // wrapper that callers put around this adapter.
      writer.name("result")
      Result.obj().toJson(writer, customScalarAdapters, value.result)
    }
  }

  /**
   * @see [com.fenletix.logbook.graphql.ListPointsOfInterestQuery.Result]
   */
  object Result : Adapter<ListPointsOfInterestQuery.Result> {
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("nodes", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListPointsOfInterestQuery.Result {
      var _nodes: List<ListPointsOfInterestQuery.Node>? = null
      var _totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true argument makes obj buffer each array element, which Node.fromJson needs for
          // its rewind; list() reads the surrounding JSON array.
          0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so a response missing either one fails here with a
      // NullPointerException.
      return ListPointsOfInterestQuery.Result(
        nodes = _nodes!!,
        totalCount = _totalCount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListPointsOfInterestQuery.Result
    ) {
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  /**
   * @see [com.fenletix.logbook.graphql.ListPointsOfInterestQuery.Node]
   */
  object Node : Adapter<ListPointsOfInterestQuery.Node> {
    /**
     * Only the fields every node shares are listed here; the PointOfInterest fields are read in a
     * second pass by OnPointOfInterest.
     */
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ListPointsOfInterestQuery.Node {
      var __typename: kotlin.String? = null
      var _id: UUID? = null
      var _onPointOfInterest: ListPointsOfInterestQuery.OnPointOfInterest? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The type name decides which fragment applies, so a missing one is rejected with its own
      // message instead of a bare null failure.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // For example, a node with __typename "PointOfInterest" gets its fragment parsed. A node
      // with any other type name keeps onPointOfInterest null and carries only its type name and
      // id.
      if (possibleTypes("PointOfInterest").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        // Rewinding returns the reader to the start of the buffered node, so the second pass sees
        // every field again, including those the first pass did not consume.
        reader.rewind()
        _onPointOfInterest = OnPointOfInterest.fromJson(reader, customScalarAdapters)
      }

      // __typename is already known to be non-null here, but a missing id still throws on the !!.
      return ListPointsOfInterestQuery.Node(
        __typename = __typename,
        id = _id!!,
        onPointOfInterest = _onPointOfInterest
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListPointsOfInterestQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer,
          customScalarAdapters, value.id)
      // The fragment's fields go into the same JSON object right after id, which keeps the output
      // as flat as the response it was read from.
      value.onPointOfInterest?.let { OnPointOfInterest.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * @see [com.fenletix.logbook.graphql.ListPointsOfInterestQuery.OnPointOfInterest]
   */
  object OnPointOfInterest : Adapter<ListPointsOfInterestQuery.OnPointOfInterest> {
    /**
     * Indexes 0 to 11 here match the when branches below, so "deletedAt" is index 11.
     */
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("originId", "userId", "name", "group",
        "icon", "description", "latitude", "longitude", "zoom", "createdAt", "updatedAt",
        "deletedAt")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): ListPointsOfInterestQuery.OnPointOfInterest {
      var _originId: UUID? = null
      var _userId: UUID? = null
      var _name: kotlin.String? = null
      var _group: kotlin.String? = null
      var _icon: PoiIcon? = null
      var _description: kotlin.String? = null
      var _latitude: kotlin.Double? = null
      var _longitude: kotlin.Double? = null
      var _zoom: kotlin.Double? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      var _deletedAt: Date? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable wrapper lets originId be JSON null; userId on the next branch uses the
          // plain adapter and needs a value.
          0 -> _originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _userId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _group = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _icon = PoiIcon_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _zoom = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // Instant-typed fields become java.util.Date through whatever adapter is registered for
          // Instant in customScalarAdapters.
          9 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          10 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          11 -> _deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Every field except originId and deletedAt is required, and a missing one throws a
      // NullPointerException on its !!. A missing originId or deletedAt simply stays null.
      return ListPointsOfInterestQuery.OnPointOfInterest(
        originId = _originId,
        userId = _userId!!,
        name = _name!!,
        group = _group!!,
        icon = _icon!!,
        description = _description!!,
        latitude = _latitude!!,
        longitude = _longitude!!,
        zoom = _zoom!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        deletedAt = _deletedAt
      )
    }

    /**
     * Every field is written, and null originId or deletedAt values come out as explicit JSON
     * nulls through the nullable wrappers.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListPointsOfInterestQuery.OnPointOfInterest
    ) {
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer,
          customScalarAdapters, value.originId)
      writer.name("userId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.userId)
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
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer,
          customScalarAdapters, value.deletedAt)
    }
  }
}
