/*
 * Converts the JSON response of the meteo listing query into ListMeteosQuery model objects and
 * back. Data reads the single result object through Result, which reads the node list and the
 * total count. Each node goes through Node, which reads __typename and id; if the typename matches
 * Meteo, Node rewinds and lets OnMeteo read the meteo fields from the same JSON object. Each
 * fromJson collects fields into nullable locals as they arrive, then builds the model and fails on
 * any required field that is missing. Each toJson writes the fields back in the fixed order of its
 * RESPONSE_NAMES.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.fenletix.logbook.graphql.ListMeteosQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object ListMeteosQuery_ResponseAdapter {
    object Data: Adapter<ListMeteosQuery.Data> {
        /**
         * The index of a name in this list is the value selectName returns for that field, and the
         * when branches below rely on that position. Reordering the list means reordering the
         * branches the same way.
         */
        val RESPONSE_NAMES: List<String> = listOf("result")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListMeteosQuery.Data {
            var _result: ListMeteosQuery.Result? = null

            // Loops until selectName returns an index that no branch handles, which ends the field
            // scan.
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _result = Result.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // result is required: if the JSON had no result field, _result stays null and the !!
            // throws NullPointerException.
            return ListMeteosQuery.Data(
                result = _result!!
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ListMeteosQuery.Data
        ) {
            writer.name("result")
            // obj() wraps the Result adapter so it opens and closes the nested JSON object around
            // the fields it writes.
            Result.obj().toJson(writer, customScalarAdapters, value.result)
        }
    }

    object Result: Adapter<ListMeteosQuery.Result> {
        val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListMeteosQuery.Result {
            var _nodes: List<ListMeteosQuery.Node>? = null
            var _totalCount: Int? = null

            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each node object so that Node.fromJson can call
                    // reader.rewind() and read it a second time for the Meteo fields. list() reads
                    // a JSON array of such objects. Both nodes and totalCount are required, so a
                    // missing one fails at the !! below.
                    0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
                    1 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ListMeteosQuery.Result(
                nodes = _nodes!!,
                totalCount = _totalCount!!
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ListMeteosQuery.Result
        ) {
            writer.name("nodes")
            Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)

            writer.name("totalCount")
            // totalCount is written as given and is not checked against the size of nodes.
            IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        }
    }

    object Node: Adapter<ListMeteosQuery.Node> {
        /**
         * Only the fields shared by every node are listed here; the Meteo-specific fields are left
         * to OnMeteo on the second pass.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListMeteosQuery.Node {
            var _typename: String? = null
            var _id: UUID? = null
            var onMeteo: ListMeteosQuery.OnMeteo? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename decides which fragment applies, so its absence throws
            // IllegalStateException before any type check. A missing id is caught later by the !!
            // in the constructor call.
            check(_typename != null) {
                "__typename was not found"
            }

            // This is true only when _typename is Meteo. For any other typename, onMeteo stays
            // null and the node carries just __typename and id. For example, an object with
            // __typename Meteo, an id and a name passes, so the reader is rewound to the start of
            // that object and read again.
            if (possibleTypes("Meteo").evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
                // Rewinding depends on the node having been buffered by obj(true) in Result;
                // OnMeteo then picks out its own fields from the same object.
                reader.rewind()
                onMeteo = OnMeteo.fromJson(reader, customScalarAdapters)
            }
            return ListMeteosQuery.Node(
                __typename = _typename!!,
                id = _id!!,
                onMeteo = onMeteo
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ListMeteosQuery.Node
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("id")
            customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)

            // The OnMeteo fields are written into the same JSON object as __typename and id, not
            // under a separate name, which matches how fromJson read them from one object.
            if (value.onMeteo != null) {
                OnMeteo.toJson(writer, customScalarAdapters, value.onMeteo)
            }
        }
    }

    object OnMeteo: Adapter<ListMeteosQuery.OnMeteo> {
        /**
         * There are 22 names, and the position of each (0 to 21) is its branch number in fromJson;
         * for example, index 19 is createdAt.
         */
        val RESPONSE_NAMES: List<String> = listOf("originId", "userId", "name", "url", "grid", "source", "models", "updateInterval", "stepInterval", "forecastInterval", "isPublic", "isSystem", "zoomMin", "zoomMax", "latStart", "latEnd", "lngStart", "lngEnd", "attribution", "createdAt", "updatedAt", "deletedAt")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListMeteosQuery.OnMeteo {
            var _originId: UUID? = null
            var _userId: UUID? = null
            var _name: String? = null
            var _url: String? = null
            var _grid: Double? = null
            var _source: String? = null
            var _models: String? = null
            var _updateInterval: Int? = null
            var _stepInterval: Int? = null
            var _forecastInterval: Int? = null
            var _isPublic: Boolean? = null
            var _isSystem: Boolean? = null
            var _zoomMin: Int? = null
            var _zoomMax: Int? = null
            var _latStart: Double? = null
            var _latEnd: Double? = null
            var _lngStart: Double? = null
            var _lngEnd: Double? = null
            var _attribution: String? = null
            var _createdAt: Date? = null
            var _updatedAt: Date? = null
            var _deletedAt: Date? = null

            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // originId uses the adapter registered in customScalarAdapters for the UUID
                    // scalar, wrapped with nullable() so a JSON null gives null. userId on the
                    // next line uses the same adapter without that wrapper, so it must be
                    // non-null.
                    0 -> _originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    1 -> _userId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
                    2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _grid = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _source = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _models = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _updateInterval = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _stepInterval = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _forecastInterval = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // isPublic and isSystem use the non-null BooleanAdapter and are required
                    // below.
                    10 -> _isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    11 -> _isSystem = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    12 -> _zoomMin = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    13 -> _zoomMax = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    14 -> _latStart = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    15 -> _latEnd = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    16 -> _lngStart = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    17 -> _lngEnd = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    18 -> _attribution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Timestamps go through the adapter registered for the Instant scalar and
                    // become java.util.Date. createdAt and updatedAt are required, and deletedAt
                    // is nullable.
                    19 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    20 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    21 -> _deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Six fields are required here (userId, name, isPublic, isSystem, createdAt,
            // updatedAt), and each throws NullPointerException if absent. The other sixteen stay
            // null when they are missing from the JSON.
            return ListMeteosQuery.OnMeteo(
                originId = _originId,
                userId = _userId!!,
                name = _name!!,
                url = _url,
                grid = _grid,
                source = _source,
                models = _models,
                updateInterval = _updateInterval,
                stepInterval = _stepInterval,
                forecastInterval = _forecastInterval,
                isPublic = _isPublic!!,
                isSystem = _isSystem!!,
                zoomMin = _zoomMin,
                zoomMax = _zoomMax,
                latStart = _latStart,
                latEnd = _latEnd,
                lngStart = _lngStart,
                lngEnd = _lngEnd,
                attribution = _attribution,
                createdAt = _createdAt!!,
                updatedAt = _updatedAt!!,
                deletedAt = _deletedAt
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ListMeteosQuery.OnMeteo
        ) {
            // Fields are written in RESPONSE_NAMES order. Nullable fields holding null are still
            // written, as JSON null, rather than left out.
            writer.name("originId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)

            writer.name("userId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.userId)

            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

            writer.name("grid")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.grid)

            writer.name("source")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.source)

            writer.name("models")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.models)

            writer.name("updateInterval")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.updateInterval)

            writer.name("stepInterval")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.stepInterval)

            writer.name("forecastInterval")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.forecastInterval)

            writer.name("isPublic")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)

            writer.name("isSystem")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isSystem)

            writer.name("zoomMin")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.zoomMin)

            writer.name("zoomMax")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.zoomMax)

            writer.name("latStart")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latStart)

            writer.name("latEnd")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latEnd)

            writer.name("lngStart")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lngStart)

            writer.name("lngEnd")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lngEnd)

            writer.name("attribution")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.attribution)

            writer.name("createdAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)

            writer.name("updatedAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)

            writer.name("deletedAt")
            // deletedAt keeps the nullable() wrapper so a null value is written as JSON null
            // instead of reaching the Instant adapter.
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
        }
    }
}
