/*
 * Converts the JSON response of FetchNewApiKeysQuery into its model objects and back, with one
 * adapter per nesting level. Data reads the optional result. Result reads the nodes list and
 * totalCount. Each node goes through Node, which reads __typename and id, then rewinds and reads
 * the ApiKey-only fields through OnApiKey when the typename matches. The rewind works because
 * Result wraps Node with obj(true), which buffers each node object. Writing follows the same
 * nesting, with OnApiKey's fields written into the node's own object rather than a nested one.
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
import com.fenletix.logbook.graphql.FetchNewApiKeysQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object FetchNewApiKeysQuery_ResponseAdapter {
    object Data : Adapter<FetchNewApiKeysQuery.Data> {
        /**
         * The position of each name is the index selectName returns, so this list must stay
         * aligned with the when branches below.
         */
        val RESPONSE_NAMES = listOf("result")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewApiKeysQuery.Data {
            var _result: FetchNewApiKeysQuery.Result? = null

            // Reads fields until selectName returns an index with no branch, which ends this
            // object; a missing result stays null rather than failing.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return FetchNewApiKeysQuery.Data(
                result = _result
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewApiKeysQuery.Data) {
            writer.name("result")
            // obj() brackets the nested object with begin and end markers, and nullable() writes a
            // JSON null when result is null.
            Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
        }
    }

    object Result : Adapter<FetchNewApiKeysQuery.Result> {
        val RESPONSE_NAMES = listOf("nodes", "totalCount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewApiKeysQuery.Result {
            var _nodes: List<FetchNewApiKeysQuery.Node>? = null
            var _totalCount: Int? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers every node object so that Node.fromJson can call rewind on
                    // it.
                    0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
                    1 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The !! makes both fields required: a response lacking nodes or totalCount throws
            // NullPointerException here.
            return FetchNewApiKeysQuery.Result(nodes = _nodes!!, totalCount = _totalCount!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewApiKeysQuery.Result) {
            writer.name("nodes")
            Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("totalCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        }
    }

    object Node : Adapter<FetchNewApiKeysQuery.Node> {
        val RESPONSE_NAMES = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewApiKeysQuery.Node {
            var __typename: String? = null
            var _id: UUID? = null
            var apiKey: FetchNewApiKeysQuery.OnApiKey? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Throws IllegalStateException when the node has no __typename, since the fragment
            // test below depends on it.
            check(__typename != null) {
                "__typename was not found"
            }

            // Re-read the buffered object for the inline fragment fields when the type matches
            if (possibleTypes("ApiKey").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                // For example, a node like {"__typename":"ApiKey","id":…,"name":…} passes and
                // OnApiKey reads name and the rest from the start of the object; with any other
                // typename onApiKey stays null and those fields are ignored.
                apiKey = OnApiKey.fromJson(reader, customScalarAdapters)
            }

            // id is required, so a node without it throws NullPointerException, while onApiKey may
            // be null.
            return FetchNewApiKeysQuery.Node(
                __typename = __typename,
                id = _id!!,
                onApiKey = apiKey
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewApiKeysQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
            // OnApiKey.toJson writes only name/value pairs, so its fields land flat inside this
            // node's object, matching the shape fromJson reads back.
            value.onApiKey?.let { OnApiKey.toJson(writer, customScalarAdapters, it) }
        }
    }

    object OnApiKey : Adapter<FetchNewApiKeysQuery.OnApiKey> {
        /**
         * originId and deletedAt are read through nullable adapters; the other four are required.
         */
        val RESPONSE_NAMES = listOf("originId", "name", "key", "createdAt", "updatedAt", "deletedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewApiKeysQuery.OnApiKey {
            var _originId: UUID? = null
            var _name: String? = null
            var _key: String? = null
            var _createdAt: Date? = null
            var _updatedAt: Date? = null
            var _deletedAt: Date? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // originId uses the scalar adapter registered for the UUID schema type, while
                    // Node's id uses the one registered for GraphQLID; both yield a UUID.
                    0 -> _originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
                    // createdAt, updatedAt and deletedAt map the Instant scalar to java.util.Date
                    // through the adapter looked up in customScalarAdapters.
                    3 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    4 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    5 -> _deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing name, key, createdAt or updatedAt throws NullPointerException; an absent
            // originId or deletedAt stays null.
            return FetchNewApiKeysQuery.OnApiKey(
                originId = _originId,
                name = _name!!,
                key = _key!!,
                createdAt = _createdAt!!,
                updatedAt = _updatedAt!!,
                deletedAt = _deletedAt
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewApiKeysQuery.OnApiKey) {
            writer.name("originId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("createdAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
            writer.name("deletedAt")
            // deletedAt is written even when null, as an explicit JSON null.
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
        }
    }
}
