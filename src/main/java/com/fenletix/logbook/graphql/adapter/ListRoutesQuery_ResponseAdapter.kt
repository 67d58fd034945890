/*
 * Converts the JSON response of ListRoutesQuery to ListRoutesQuery model objects and back, with
 * one Adapter object for each nesting level. Data reads the result object through Result, and
 * Result reads the node array and totalCount. Each Node reads its __typename and id, then passes
 * the same JSON object to OnRoute when the type is Route. Each fromJson gathers fields into local
 * nullable variables by looping on selectName over RESPONSE_NAMES and then builds the model, so
 * key order in the JSON does not matter, but a missing required key fails at its !! check.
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
import com.fenletix.logbook.graphql.ListRoutesQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object ListRoutesQuery_ResponseAdapter {
    object Data : Adapter<ListRoutesQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRoutesQuery.Data {
            // Stays null until the result key is seen; the !! below then throws
            // NullPointerException instead of building a partial Data.
            var _result: ListRoutesQuery.Result? = null
            loop@ while (true) {
                // selectName turns the next key into its index in RESPONSE_NAMES; any other return
                // value falls to else and ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() wraps Result so the nested JSON object is opened and closed around
                    // Result's own field loop.
                    0 -> _result = Result.obj().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return ListRoutesQuery.Data(
                result = _result!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRoutesQuery.Data) {
            // No beginObject or endObject here: the caller must open the object, as obj() does for
            // Result on the next line.
            writer.name("result")
            Result.obj().toJson(writer, customScalarAdapters, value.result)
        }

        /**
         * The when branches match on positions in this list, so reordering it without reordering
         * the branches would put values into the wrong variables.
         */
        val RESPONSE_NAMES: List<String> = listOf(
          "result"
        )
    }

    object Result : Adapter<ListRoutesQuery.Result> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRoutesQuery.Result {
            var _nodes: List<ListRoutesQuery.Node>? = null
            var _totalCount: Int? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each node object so Node.fromJson can rewind over it for
                    // the Route fields; list() applies that adapter to every array element in
                    // order.
                    0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
                    1 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return ListRoutesQuery.Result(
                nodes = _nodes!!,
                totalCount = _totalCount!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRoutesQuery.Result) {
            writer.name("nodes")
            // Each node is written as its own object, and Node.toJson adds the Route fields inside
            // that object.
            Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("totalCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "nodes",
          "totalCount"
        )
    }

    object Node : Adapter<ListRoutesQuery.Node> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRoutesQuery.Node {
            // __typename decides below whether the Route fields are read, so it is required and
            // checked before anything is built.
            var __typename: String? = null
            var _id: UUID? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The GraphQL ID scalar is read as a java.util.UUID through whatever adapter
                    // customScalarAdapters holds for GraphQLID.type.
                    1 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Stays null for any type that does not match below, so a non-Route node carries only
            // __typename and id.
            var route: ListRoutesQuery.OnRoute? = null

            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // With __typename = "Route" this branch runs; any other name, for example "Trip",
            // leaves onRoute null.
            if (possibleTypes("Route")
                .evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
                // rewind goes back to the start of this node object, which the buffering from
                // obj(true) in Result makes possible, so OnRoute reads its own keys from the same
                // JSON.
                reader.rewind()
                route = OnRoute.fromJson(reader, customScalarAdapters)
            }

            // __typename is known to be non-null after the check above; id still throws if its key
            // was absent.
            return ListRoutesQuery.Node(
                __typename = __typename!!,
                id = _id!!,
                onRoute = route
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRoutesQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
            // The Route fields go into the same object as __typename and id, not into a nested
            // one, matching how fromJson read them from a single object.
            if (value.onRoute != null) {
                OnRoute.toJson(writer, customScalarAdapters, value.onRoute)
            }
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "id"
        )
    }

    object OnRoute : Adapter<ListRoutesQuery.OnRoute> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListRoutesQuery.OnRoute {
            // Only originId and deletedAt may stay null; the other six are required by the !! in
            // the constructor call.
            var _originId: UUID? = null
            var _userId: UUID? = null
            var _name: String? = null
            var _description: String? = null
            var _type: String? = null
            var _createdAt: Date? = null
            var _updatedAt: Date? = null
            var _deletedAt: Date? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() accepts a JSON null for originId, which the plain UUID adapter
                    // used for userId would not.
                    0 -> _originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type)
                      .nullable()
                      .fromJson(reader, customScalarAdapters)
                    1 -> _userId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type)
                        .fromJson(reader, customScalarAdapters)
                    2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Instant values come back as java.util.Date from the adapter registered for
                    // Instant.type.
                    5 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type)
                        .fromJson(reader, customScalarAdapters)
                    6 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type)
                        .fromJson(reader, customScalarAdapters)
                    // deletedAt may be JSON null, unlike createdAt and updatedAt.
                    7 -> _deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return ListRoutesQuery.OnRoute(
                originId = _originId,
                userId = _userId!!,
                name = _name!!,
                description = _description!!,
                type = _type!!,
                createdAt = _createdAt!!,
                updatedAt = _updatedAt!!,
                deletedAt = _deletedAt
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListRoutesQuery.OnRoute) {
            // All eight keys are always written in RESPONSE_NAMES order, with explicit nulls for
            // originId and deletedAt when they are null.
            writer.name("originId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type)
              .nullable().toJson(writer, customScalarAdapters, value.originId)
            writer.name("userId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type)
                .toJson(writer, customScalarAdapters, value.userId)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("type")
            StringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("createdAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
            writer.name("deletedAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable()
            .toJson(writer, customScalarAdapters, value.deletedAt)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "originId",
          "userId",
          "name",
          "description",
          "type",
          "createdAt",
          "updatedAt",
          "deletedAt"
        )
    }
}
