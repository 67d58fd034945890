/*
 * Converts the JSON response of GetPublicMeteosQuery into its Kotlin model classes and back. Data
 * reads the top-level object and passes its result field to Result. Result reads a list of Node
 * entries plus a total count. Each nested level is wrapped with obj(), so the adapter beneath it
 * runs inside a JSON object that is already open. Each fromJson collects fields into local
 * nullable variables in whatever order they arrive, then builds the model once no more known names
 * match. Each toJson writes the same fields back in a fixed order.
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
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.GetPublicMeteosQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object GetPublicMeteosQuery_ResponseAdapter {
  /**
   * Adapter for the top-level data object; its only field, result, may be null, so a missing or
   * null result yields a Data whose result is null.
   */
  object Data : Adapter<GetPublicMeteosQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicMeteosQuery.Data {
      var _result: GetPublicMeteosQuery.Result? = null
      loop@ while (true) {
        // selectName gives the position of the current field name within RESPONSE_NAMES, so the
        // case numbers must stay aligned with that list; any other result ends the loop and the
        // collected values are used.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around Result.fromJson, and nullable()
          // returns null for a JSON null instead of calling it.
          0 -> _result = Result.obj().nullable().fromJson(reader, customScalarAdapters) 
          else -> break@loop
        }
      }
      return GetPublicMeteosQuery.Data(
        result = _result
      )
    }

    /**
     * Writes only the name and value of result; opening and closing the enclosing object is left
     * to the caller, as obj() does for the nested levels.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicMeteosQuery.Data) {
      writer.name("result")
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }

    /**
     * Index 0 here is case 0 in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("result")
  }

  object Result : Adapter<GetPublicMeteosQuery.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicMeteosQuery.Result {
      var _nodes: List<GetPublicMeteosQuery.Node>? = null
      var _totalCount: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and calls Node.fromJson inside each element's object via
          // obj(); an empty array gives an empty list.
          0 -> _nodes = Node.obj().list().fromJson(reader, customScalarAdapters) 
          1 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters) 
          else -> break@loop
        }
      }
      // Both fields are required: if nodes or totalCount never appeared, !! throws
      // NullPointerException rather than building a partial Result.
      return GetPublicMeteosQuery.Result(
        nodes = _nodes!!,
        totalCount = _totalCount!!
      )
    }

    /**
     * Writes nodes first and totalCount second, the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicMeteosQuery.Result) {
      writer.name("nodes")
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }

    /**
     * Indices 0 and 1 must match cases 0 and 1 in fromJson; reordering only one of them would make
     * the nodes value be read by IntAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")
  }

  object Node : Adapter<GetPublicMeteosQuery.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicMeteosQuery.Node {
      // Every field starts as null, so the builder below can tell which ones were never sent.
      var _id: UUID? = null
      var _originId: UUID? = null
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
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is read with whatever adapter is registered in customScalarAdapters for the
          // GraphQLID scalar, typed here as UUID; originId uses the adapter for the UUID scalar
          // and accepts null.
          0 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters) 
          1 -> _originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters) 
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters) 
          3 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters) 
          4 -> _grid = NullableDoubleAdapter.fromJson(reader, customScalarAdapters) 
          5 -> _source = NullableStringAdapter.fromJson(reader, customScalarAdapters) 
          6 -> _models = NullableStringAdapter.fromJson(reader, customScalarAdapters) 
          7 -> _updateInterval = NullableIntAdapter.fromJson(reader, customScalarAdapters) 
          8 -> _stepInterval = NullableIntAdapter.fromJson(reader, customScalarAdapters) 
          9 -> _forecastInterval = NullableIntAdapter.fromJson(reader, customScalarAdapters) 
          // isPublic and isSystem use the non-null BooleanAdapter, unlike the interval, zoom and
          // bounds fields, which accept null.
          10 -> _isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters) 
          11 -> _isSystem = BooleanAdapter.fromJson(reader, customScalarAdapters) 
          12 -> _zoomMin = NullableIntAdapter.fromJson(reader, customScalarAdapters) 
          13 -> _zoomMax = NullableIntAdapter.fromJson(reader, customScalarAdapters) 
          14 -> _latStart = NullableDoubleAdapter.fromJson(reader, customScalarAdapters) 
          15 -> _latEnd = NullableDoubleAdapter.fromJson(reader, customScalarAdapters) 
          16 -> _lngStart = NullableDoubleAdapter.fromJson(reader, customScalarAdapters) 
          17 -> _lngEnd = NullableDoubleAdapter.fromJson(reader, customScalarAdapters) 
          18 -> _attribution = NullableStringAdapter.fromJson(reader, customScalarAdapters) 
          // All three timestamps share the adapter registered for the Instant scalar, mapped to
          // java.util.Date; only deletedAt may be null.
          19 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters) 
          20 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters) 
          21 -> _deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters) 
          else -> break@loop
        }
      }
      // The required fields (id, name, isPublic, isSystem, createdAt, updatedAt) are unwrapped
      // with !!, so a Node lacking any of them fails with NullPointerException; the other sixteen
      // fields stay null when absent.
      return GetPublicMeteosQuery.Node(
        id = _id!!,
        originId = _originId,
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

    /**
     * Writes all 22 fields in RESPONSE_NAMES order; nullable fields are written as JSON null
     * instead of being left out, so every key is present in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicMeteosQuery.Node) {
      writer.name("id")
      // Custom scalars are written through the same registered adapters that fromJson reads with,
      // looked up by the same scalar types.
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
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
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
    }

    /**
     * A name's position in this list is its case number in fromJson; for example "latStart" at
     * index 14 is stored in _latStart. Inserting a name here shifts every later index.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "originId", "name", "url", "grid", "source", "models", "updateInterval", "stepInterval", "forecastInterval", "isPublic", "isSystem", "zoomMin", "zoomMax", "latStart", "latEnd", "lngStart", "lngEnd", "attribution", "createdAt", "updatedAt", "deletedAt")
  }
}
