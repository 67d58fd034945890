/*
 * Converts the JSON response of FetchNewRoutesQuery into its Kotlin model objects and back, with
 * one nested adapter object per selection level. Reading goes Data, then Result, then one Node per
 * list entry. A Node whose __typename matches Route is read a second time by OnRoute after the
 * reader is rewound to the start of that node object. Each fromJson gathers fields in whatever
 * order selectName reports them, and required fields are asserted afterwards. Custom scalars (IDs,
 * UUIDs, timestamps) are resolved through the CustomScalarAdapters passed to every call, so the
 * same registry must be used for reading and writing.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.fenletix.logbook.graphql.FetchNewRoutesQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object FetchNewRoutesQuery_ResponseAdapter {
  object Data : Adapter<FetchNewRoutesQuery.Data> {
    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * when branches below.
     */
    val RESPONSE_NAMES = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewRoutesQuery.Data {
      var _result: FetchNewRoutesQuery.Result? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The result field is nullable, so a missing or null "result" yields a Data whose result
          // is null rather than an error.
          0 -> _result = Result.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop ends once selectName reports no further listed name in the current object.
      return FetchNewRoutesQuery.Data(
        result = _result
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        FetchNewRoutesQuery.Data) {
      writer.name("result")
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }
  }

  object Result : Adapter<FetchNewRoutesQuery.Result> {
    val RESPONSE_NAMES = listOf("nodes", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewRoutesQuery.Result {
      var _nodes: List<FetchNewRoutesQuery.Node>? = null
      var _totalCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Passing true buffers each node object, which Node.fromJson relies on when it calls
          // reader.rewind().
          0 -> _nodes = Node.obj(true).list()
              .fromJson(reader, customScalarAdapters)
          1 -> _totalCount = IntAdapter
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without "nodes" or "totalCount" fails here with a NullPointerException from !!.
      return FetchNewRoutesQuery.Result(
        nodes = _nodes!!,
        totalCount = _totalCount!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        FetchNewRoutesQuery.Result) {
      writer.name("nodes")
      Node.obj(true).list()
          .toJson(writer, customScalarAdapters, value.nodes)

      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object Node : Adapter<FetchNewRoutesQuery.Node> {
    val RESPONSE_NAMES = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewRoutesQuery.Node {
      var __typename: String? = null
      // id is filled only if the "id" key appears before the loop ends, and it is asserted
      // non-null at the end.
      var id: UUID? = null
      var onRoute: FetchNewRoutesQuery.OnRoute? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The GraphQLID scalar is mapped to java.util.UUID through the registered custom
          // adapter, and it throws if no adapter is registered for that type.
          1 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Without __typename the fragment condition cannot be evaluated, so the node is rejected
      // with an IllegalStateException.
      if(__typename == null) {
        error("__typename was not found")
      }
      // For example, __typename "Route" makes this true and the Route fields are read, while any
      // other type name leaves onRoute null.
      if(possibleTypes("Route").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The first loop has already consumed the object's fields, so the reader must return to
        // the object start before OnRoute scans it again.
        reader.rewind()
        onRoute = OnRoute.fromJson(reader, customScalarAdapters)
      }
      return FetchNewRoutesQuery.Node(
        __typename = __typename,
        id = id!!,
        onRoute = onRoute
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        FetchNewRoutesQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters,
          value.id)

      // Fragment fields are written into the same JSON object as __typename and id, without a
      // wrapping key, which mirrors the flat shape that fromJson reads.
      if (value.onRoute != null) {
        OnRoute.toJson(writer, customScalarAdapters, value.onRoute)
      }
    }
  }

  object OnRoute : Adapter<FetchNewRoutesQuery.OnRoute> {
    /**
     * This list selects the Route-only fields; the __typename and id keys in the same buffered
     * object are not listed here.
     */
    val RESPONSE_NAMES = listOf(
          "originId", "name", "description", "type", "createdAt", "updatedAt", "deletedAt"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewRoutesQuery.OnRoute {
      var originId: UUID? = null
      var name: String? = null
      var description: String? = null
      var type: String? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var deletedAt: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // originId uses a separate UUID scalar type from the node id, and its nullable wrapper
          // accepts JSON null.
          0 -> originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader,
          customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          5 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          // deletedAt is nullable, so a route that has not been deleted is read as null.
          6 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader,
          customScalarAdapters)
          else -> break
        }
      }
      // name, description, type, createdAt and updatedAt must all be present, and any missing one
      // throws a NullPointerException.
      return FetchNewRoutesQuery.OnRoute(
        originId = originId,
        name = name!!,
        description = description!!,
        type = type!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        deletedAt = deletedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        FetchNewRoutesQuery.OnRoute) {
      // All seven keys are always written, and JSON null is written when originId or deletedAt is
      // null.
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters,
          value.originId)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters,
          value.createdAt)

      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters,
          value.updatedAt)

      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters,
          value.deletedAt)
    }
  }
}
