/*
 * Converts the SynchronizeMeteosMutation response between JSON and Kotlin objects. Data reads the
 * top-level "result" array and hands each element to Result, which fills one
 * SynchronizeMeteosMutation.Result. Both readers match keys with reader.selectName against their
 * RESPONSE_NAMES list and store each value in a nullable local, so keys may arrive in any order.
 * The model is built only after the loop ends, while the writers emit keys in the fixed list
 * order. UUID and Date values go through adapters looked up in the CustomScalarAdapters passed in,
 * so the same registry serves both directions.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeMeteosMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

/**
 * Data uses Result for its list elements. Neither object holds mutable state, so each call depends
 * only on its arguments.
 */
object SynchronizeMeteosMutation_ResponseAdapter {
  /**
   * @link SynchronizeMeteosMutation.Data
   */
  object Data : Adapter<SynchronizeMeteosMutation.Data> {
    /**
     * selectName returns a key's position in this list, so the branch numbers in fromJson must
     * follow this order. Any result that is not a listed index ends the read loop.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "result",
    )

    /**
     * Expects the reader to be positioned inside the data object already. It reads until no listed
     * key is matched, then requires that "result" was seen.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : SynchronizeMeteosMutation.Data {
      var _result: List<SynchronizeMeteosMutation.Result>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads each array element as its own JSON object without buffering, and
          // list() applies that to every element, so an empty array gives an empty list. If
          // "result" appears twice, the later array replaces the earlier one.
          0 -> _result = Result.obj(false).list().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }
      // A missing "result" key leaves _result null, and !! throws NullPointerException here. A
      // partial response therefore fails instead of yielding an empty list.
      return SynchronizeMeteosMutation.Data(
        result = _result!!,
      )
    }

    /**
     * Writes only the name and its value. The caller must already have opened the enclosing object
     * on the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SynchronizeMeteosMutation.Data) {
      writer.name("result")
      // Uses the same wrapped adapter as reading, so each element is written as an object through
      // Result.toJson in list order.
      Result.obj(false).list().toJson(writer, customScalarAdapters, value.result)
    }
  }

  /**
   * @link SynchronizeMeteosMutation.Result
   */
  object Result : Adapter<SynchronizeMeteosMutation.Result> {
    /**
     * The order here fixes the index in each when branch below. For example, "isPublic" sits at
     * position 10 and so reaches the BooleanAdapter branch.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "originId",
      "name",
      "url",
      "grid",
      "source",
      "models",
      "updateInterval",
      "stepInterval",
      "forecastInterval",
      "isPublic",
      "isSystem",
      "zoomMin",
      "zoomMax",
      "latStart",
      "latEnd",
      "lngStart",
      "lngEnd",
      "attribution",
      "createdAt",
      "updatedAt",
      "deletedAt",
    )

    /**
     * Every key is optional while reading, and a repeated key overwrites the earlier value.
     * Required fields are enforced only afterwards, when the model is constructed.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : SynchronizeMeteosMutation.Result {
      // Each local starts as null, so after the loop null means the key was absent or, for
      // nullable fields, that it carried JSON null.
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
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // "id" is declared with the GraphQLID type but decoded into a UUID by the adapter
          // registered for that type. "originId" on the next line uses the UUID scalar type
          // instead, so both types need an adapter in the registry.
          0 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type ).fromJson(reader, customScalarAdapters) 
          // nullable() passes a JSON null through as a null originId instead of handing it to the
          // UUID adapter.
          1 -> _originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type ).nullable().fromJson(reader, customScalarAdapters) 
          // name, isPublic and isSystem are read with non-nullable adapters and are required by
          // the model.
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters) 
          3 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters) 
          4 -> _grid = NullableDoubleAdapter.fromJson(reader, customScalarAdapters) 
          5 -> _source = NullableStringAdapter.fromJson(reader, customScalarAdapters) 
          6 -> _models = NullableStringAdapter.fromJson(reader, customScalarAdapters) 
          7 -> _updateInterval = NullableIntAdapter.fromJson(reader, customScalarAdapters) 
          8 -> _stepInterval = NullableIntAdapter.fromJson(reader, customScalarAdapters) 
          9 -> _forecastInterval = NullableIntAdapter.fromJson(reader, customScalarAdapters) 
          10 -> _isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters) 
          11 -> _isSystem = BooleanAdapter.fromJson(reader, customScalarAdapters) 
          12 -> _zoomMin = NullableIntAdapter.fromJson(reader, customScalarAdapters) 
          13 -> _zoomMax = NullableIntAdapter.fromJson(reader, customScalarAdapters) 
          14 -> _latStart = NullableDoubleAdapter.fromJson(reader, customScalarAdapters) 
          15 -> _latEnd = NullableDoubleAdapter.fromJson(reader, customScalarAdapters) 
          16 -> _lngStart = NullableDoubleAdapter.fromJson(reader, customScalarAdapters) 
          17 -> _lngEnd = NullableDoubleAdapter.fromJson(reader, customScalarAdapters) 
          18 -> _attribution = NullableStringAdapter.fromJson(reader, customScalarAdapters) 
          // createdAt, updatedAt and deletedAt all map the Instant scalar to java.util.Date. Only
          // deletedAt is wrapped in nullable(), so only it may carry JSON null.
          19 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type ).fromJson(reader, customScalarAdapters) 
          20 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type ).fromJson(reader, customScalarAdapters) 
          21 -> _deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type ).nullable().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }
      // id, name, isPublic, isSystem, createdAt and updatedAt are unwrapped with !!, so a record
      // lacking any of them throws NullPointerException. The other fields pass through as null
      // when absent.
      return SynchronizeMeteosMutation.Result(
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
        deletedAt = _deletedAt,
      )
    }

    /**
     * Emits all 22 keys in list order, including the nullable ones, which the nullable adapters
     * write as JSON null. Like Data.toJson, it assumes the object is already open.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SynchronizeMeteosMutation.Result) {
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type ).toJson(writer, customScalarAdapters, value.id)
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type ).nullable().toJson(writer, customScalarAdapters, value.originId)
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
      customScalarAdapters.responseAdapterFor<Date>(Instant.type ).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type ).toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("deletedAt")
      // The nullable() wrapper matches the reading side, so a null deletedAt round-trips as JSON
      // null.
      customScalarAdapters.responseAdapterFor<Date>(Instant.type ).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
    }
  }
}
