/*
 * Converts the JSON response of FetchNewBoardCashQuery into its model objects and back, following
 * the nesting of the response. Data holds an optional result, Result holds a required node list
 * and count, and Node holds __typename and id. When a node's __typename is BoardCash, Node rewinds
 * the node object, which obj(true) in Result has buffered, and reads it a second time through
 * OnBoardCash for the ten BoardCash fields. Writing walks the same path and places OnBoardCash's
 * fields directly in the node object. Several BoardCash fields are nullable strings or UUIDs,
 * while currency, description, createdAt and updatedAt are required.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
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
import com.fenletix.logbook.graphql.FetchNewBoardCashQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object FetchNewBoardCashQuery_ResponseAdapter {
    object Data : Adapter<FetchNewBoardCashQuery.Data> {
        /**
         * selectName returns the index into this list, so the single entry maps to branch 0 below.
         */
        val RESPONSE_NAMES = listOf("result")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewBoardCashQuery.Data {
            var _result: FetchNewBoardCashQuery.Result? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null or absent result yields Data with result null; no required-field
                    // check applies at this level.
                    0 -> _result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return FetchNewBoardCashQuery.Data(
                result = _result
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewBoardCashQuery.Data) {
            writer.name("result")
            // Writes result as a nested object, or as JSON null when it is absent.
            Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
        }
    }

    object Result : Adapter<FetchNewBoardCashQuery.Result> {
        /**
         * Indexes 0 and 1 match the when branches; reordering the list without also changing the
         * branches would swap the fields.
         */
        val RESPONSE_NAMES = listOf("nodes", "totalCount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewBoardCashQuery.Result {
            var _nodes: List<FetchNewBoardCashQuery.Node>? = null
            var _totalCount: Int? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each element is buffered by obj(true); without buffering, Node could not
                    // rewind to read the BoardCash fields.
                    0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
                    1 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are required, and if either was never seen, !! throws
            // NullPointerException. An empty nodes array gives an empty list, not an error.
            return FetchNewBoardCashQuery.Result(nodes = _nodes!!, totalCount = _totalCount!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewBoardCashQuery.Result) {
            writer.name("nodes")
            // Writing the list puts each Node inside its own object through the obj wrapper.
            Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("totalCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        }
    }

    object Node : Adapter<FetchNewBoardCashQuery.Node> {
        val RESPONSE_NAMES = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewBoardCashQuery.Node {
            var __typename: String? = null
            var _id: UUID? = null
            var boardCash: FetchNewBoardCashQuery.OnBoardCash? = null

            // The first pass keeps only __typename and id and stops once selectName reports no
            // further listed name.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without __typename the fragment test cannot be made, so the read fails with
            // IllegalStateException.
            check(__typename != null) {
                "__typename was not found"
            }

            // Re-read the buffered object for the inline fragment fields when the type matches
            if (possibleTypes("BoardCash").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                // For example, a node {"__typename":"BoardCash","id":…,"currency":…} is read
                // twice: first for typename and id, then from the start by OnBoardCash. A node
                // with another typename gets onBoardCash null.
                boardCash = OnBoardCash.fromJson(reader, customScalarAdapters)
            }

            // id is required here even when the fragment matched.
            return FetchNewBoardCashQuery.Node(
                __typename = __typename,
                id = _id!!,
                onBoardCash = boardCash
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewBoardCashQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
            // Fragment fields are written flat into the node object, so a round trip through
            // fromJson finds them at the same level as id.
            value.onBoardCash?.let { OnBoardCash.toJson(writer, customScalarAdapters, it) }
        }
    }

    object OnBoardCash : Adapter<FetchNewBoardCashQuery.OnBoardCash> {
        /**
         * There are ten names, indexed 0 to 9 in the when below; a name added here needs a
         * matching branch, variable and constructor argument.
         */
        val RESPONSE_NAMES = listOf("originId", "groupType", "groupId", "currency", "description", "exchangeRates", "expenses", "createdAt", "updatedAt", "deletedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNewBoardCashQuery.OnBoardCash {
            var _originId: UUID? = null
            var _groupType: String? = null
            var _groupId: UUID? = null
            var _currency: String? = null
            var _description: String? = null
            var _exchangeRates: String? = null
            var _expenses: String? = null
            var _createdAt: Date? = null
            var _updatedAt: Date? = null
            var _deletedAt: Date? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // groupType, groupId, exchangeRates and expenses go through nullable adapters,
                    // so a JSON null or a missing key leaves them null.
                    0 -> _originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    1 -> _groupType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _groupId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    // currency and description use the non-null StringAdapter and must be present
                    // in the response.
                    3 -> _currency = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
                    // exchangeRates and expenses are carried as plain strings and are not parsed
                    // here.
                    5 -> _exchangeRates = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _expenses = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The three timestamps use the Instant scalar adapter, which produces
                    // java.util.Date values; only deletedAt accepts null.
                    7 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    8 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    9 -> _deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing currency, description, createdAt or updatedAt throws NullPointerException;
            // the six other fields may be null.
            return FetchNewBoardCashQuery.OnBoardCash(
                originId = _originId,
                groupType = _groupType,
                groupId = _groupId,
                currency = _currency!!,
                description = _description!!,
                exchangeRates = _exchangeRates,
                expenses = _expenses,
                createdAt = _createdAt!!,
                updatedAt = _updatedAt!!,
                deletedAt = _deletedAt
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNewBoardCashQuery.OnBoardCash) {
            writer.name("originId")
            // Every field is written, the nullable ones as explicit JSON null, so the output
            // always carries all ten names.
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
            writer.name("groupType")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupType)
            writer.name("groupId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.groupId)
            writer.name("currency")
            StringAdapter.toJson(writer, customScalarAdapters, value.currency)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("exchangeRates")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.exchangeRates)
            writer.name("expenses")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.expenses)
            writer.name("createdAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
            writer.name("deletedAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
        }
    }
}
