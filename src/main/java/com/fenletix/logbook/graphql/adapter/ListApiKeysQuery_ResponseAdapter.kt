/*
 * Parses the list-API-keys query response into ListApiKeysQuery types and writes it back. Data
 * requires a "result" object, and Result reads the "nodes" array and "totalCount". Node reads each
 * element's __typename and id; when the type is ApiKey, it rewinds and reads the same object again
 * through OnApiKey for the key's own fields. Every reader collects fields in a loop over
 * selectName, then enforces required fields with !!.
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
import com.fenletix.logbook.graphql.ListApiKeysQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object ListApiKeysQuery_ResponseAdapter {
    object Data : Adapter<ListApiKeysQuery.Data> {
        val RESPONSE_NAMES = listOf("result")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListApiKeysQuery.Data  {
            var _result: ListApiKeysQuery.Result? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // result has no nullable() wrapper here, so the object is mandatory; a missing
                    // key fails at the !! below.
                    0 -> _result = Result.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ListApiKeysQuery.Data(
                result = _result!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListApiKeysQuery.Data) {
            writer.name("result")
            Result.obj().toJson(writer, customScalarAdapters, value.result)
        }
    }

    object Result : Adapter<ListApiKeysQuery.Result> {
        val RESPONSE_NAMES = listOf("nodes", "totalCount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListApiKeysQuery.Result  {
            var _nodes: List<ListApiKeysQuery.Node>? = null
            var _totalCount: Int? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each array element so Node can rewind inside it; list()
                    // reads the array element by element, so nodes keeps the server's order.
                    0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
                    // totalCount is read on its own and never compared with nodes.size.
                    1 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ListApiKeysQuery.Result(
                nodes = _nodes!!,
                totalCount = _totalCount!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListApiKeysQuery.Result) {
            writer.name("nodes")
            Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("totalCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        }
    }

    object Node : Adapter<ListApiKeysQuery.Node> {
        val RESPONSE_NAMES = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListApiKeysQuery.Node  {
            var __typename: String? = null
            var _id: UUID? = null
            // Stays null unless the type condition below matches; it has no RESPONSE_NAMES index
            // because its fields are read in a second pass over the same object.
            var onApiKey: ListApiKeysQuery.OnApiKey? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename is mandatory: without it the type condition cannot be evaluated, so
            // checkNotNull throws IllegalStateException with this message.
            val __typename_ = checkNotNull(__typename) { "__typename was not found" }
            // True only when the typename is among the listed possible types, here just "ApiKey";
            // for any other typename the node keeps only __typename and id.
            if (
                possibleTypes("ApiKey").evaluate(customScalarAdapters.adapterContext.variables(),
                    __typename_,
                    customScalarAdapters.adapterContext,
                    null
                )
            ) {
                // Rewinding returns the reader to the start of this buffered object, so OnApiKey
                // sees every key again, including the name, key and date fields that the first
                // loop did not select; this depends on the caller building Node with obj(true).
                reader.rewind()
                onApiKey = OnApiKey.fromJson(reader, customScalarAdapters)
            }

            // id is required for every node, whatever its type.
            return ListApiKeysQuery.Node(
                __typename = __typename_,
                id = _id!!,
                onApiKey = onApiKey
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListApiKeysQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("id")
            customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
            // The ApiKey fields are written into the same JSON object as __typename and id, not
            // under a key of their own, matching how fromJson reads them from one object.
            value.onApiKey?.let { OnApiKey.toJson(writer, customScalarAdapters, it) }
        }
    }

    object OnApiKey : Adapter<ListApiKeysQuery.OnApiKey> {
        /**
         * Seven names, indices 0 to 6: for example "key" selects branch 3 and "deletedAt" branch
         * 6.
         */
        val RESPONSE_NAMES = listOf("originId", "userId", "name", "key", "createdAt", "updatedAt", "deletedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListApiKeysQuery.OnApiKey  {
            var _originId: UUID? = null
            var _userId: UUID? = null
            var _name: String? = null
            var _key: String? = null
            var _createdAt: Date? = null
            var _updatedAt: Date? = null
            var _deletedAt: Date? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // originId is nullable and uses the schema's UUID scalar, not GraphQLID as the
                    // node id does; userId uses the same scalar but is required.
                    0 -> _originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    1 -> _userId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
                    2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    5 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    // Only deletedAt and originId may stay null; the other five fields are
                    // enforced with !! below, so a missing name or key makes the node fail.
                    6 -> _deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ListApiKeysQuery.OnApiKey(
                originId = _originId,
                userId = _userId!!,
                name = _name!!,
                key = _key!!,
                createdAt = _createdAt!!,
                updatedAt = _updatedAt!!,
                deletedAt = _deletedAt
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListApiKeysQuery.OnApiKey) {
            writer.name("originId")
            // Nullable fields are still written, as explicit JSON null, so the output always has
            // all seven keys.
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
            writer.name("userId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.userId)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("createdAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
            writer.name("deletedAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
        }
    }
}
