/*
 * Turns the JSON response of FetchNewMeteosQuery into its Kotlin model and writes that model back
 * out as JSON. Data reads the top-level "result" through Result, which reads a list of Node
 * objects and a total count. Each Node reads its __typename and id, and when the type matches
 * "Meteo" it rewinds the reader and reads the same object again through OnMeteo. Custom scalars
 * (UUID, GraphQL ID, Instant) are looked up in the CustomScalarAdapters passed down every call, so
 * adapters for those types must be registered. Required fields that are missing make fromJson
 * throw.
 */
@file:Suppress(
  "NAME_SHADOWING",
  "UnusedImport"
)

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
import com.fenletix.logbook.graphql.FetchNewMeteosQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

public object FetchNewMeteosQuery_ResponseAdapter {
  /**
   * @see [com.fenletix.logbook.graphql.FetchNewMeteosQuery.Result]
   */
  public object Result : Adapter<FetchNewMeteosQuery.Result> {
    /**
     * The position of each name is the index that selectName returns, so the order here must match
     * the when branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "nodes",
      "totalCount",
    )

    /**
     * Reads fields in whatever order they appear. The loop ends when selectName returns a value
     * with no matching branch, which is how the end of the object shows up here.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewMeteosQuery.Result {
      // Null means the field has not been seen yet; the !! checks at the end turn a missing
      // required field into a NullPointerException.
      var _nodes: List<FetchNewMeteosQuery.Node>? = null
      var _totalCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // obj(true) buffers each node object so that Node.fromJson can rewind and read it
            // twice; list() applies that to every element of the JSON array.
            _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          }
          1 -> {
            _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }
      // If nodes or totalCount never appeared, the !! throws here instead of building a
      // half-filled Result.
      return FetchNewMeteosQuery.Result(
        nodes = _nodes!!,
        totalCount = _totalCount!!
      )
    }

    /**
     * Writes only names and values. When Result is reached through obj(), as Data does, the
     * surrounding object's begin and end are written by that wrapper.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewMeteosQuery.Result
    ) {
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters,
          value.nodes)

      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  /**
   * @see [com.fenletix.logbook.graphql.FetchNewMeteosQuery.Data]
   */
  public object Data : Adapter<FetchNewMeteosQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "result",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewMeteosQuery.Data {
      var _result: FetchNewMeteosQuery.Result? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // The result field is nullable, so a JSON null or an absent key both give Data.result
            // = null, and no !! check follows.
            _result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }
      return FetchNewMeteosQuery.Data(
        result = _result
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewMeteosQuery.Data
    ) {
      writer.name("result")
      Result.obj().nullable().toJson(writer, customScalarAdapters,
          value.result)
    }
  }

  /**
   * @see [com.fenletix.logbook.graphql.FetchNewMeteosQuery.OnMeteo]
   */
  public object OnMeteo : Adapter<FetchNewMeteosQuery.OnMeteo> {
    /**
     * Holds every field of the Meteo type that this query selects, and never __typename or id,
     * which Node reads itself. Indexes 0 to 20 here line up with the when branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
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
     * Called by Node after a rewind, so the reader starts at the beginning of the node object
     * again. Names that are not listed here, such as __typename and id, are not given to any
     * branch.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewMeteosQuery.OnMeteo {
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
          0 -> {
            // originId uses the adapter registered for the UUID scalar type, while Node.id uses
            // the one for GraphQLID; both produce java.util.UUID.
            _originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          }
          1 -> {
            // name is non-null in the model, so StringAdapter is used rather than the nullable
            // variant.
            _name = StringAdapter.fromJson(reader, customScalarAdapters)
          }
          2 -> {
            _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          }
          3 -> {
            _grid = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          }
          4 -> {
            _source = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          }
          5 -> {
            _models = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          }
          6 -> {
            _updateInterval = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          }
          7 -> {
            _stepInterval = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          }
          8 -> {
            _forecastInterval = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          }
          9 -> {
            // isPublic and isSystem are required booleans; a JSON null here is not accepted the
            // way it is by the Nullable adapters.
            _isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          }
          10 -> {
            _isSystem = BooleanAdapter.fromJson(reader, customScalarAdapters)
          }
          11 -> {
            _zoomMin = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          }
          12 -> {
            _zoomMax = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          }
          13 -> {
            _latStart = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          }
          14 -> {
            _latEnd = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          }
          15 -> {
            _lngStart = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          }
          16 -> {
            _lngEnd = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          }
          17 -> {
            _attribution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          }
          18 -> {
            // createdAt and updatedAt are Instant scalars mapped to java.util.Date and are
            // required; deletedAt below is the same scalar wrapped in nullable().
            _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          }
          19 -> {
            _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          }
          20 -> {
            _deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }
      // Five fields are forced with !!: name, isPublic, isSystem, createdAt and updatedAt. Any of
      // them missing from the JSON makes this call throw, and so does the enclosing Node read.
      return FetchNewMeteosQuery.OnMeteo(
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
     * Writes all 21 fields in the order of RESPONSE_NAMES, with null values written out explicitly
     * by the nullable adapters, so a round trip keeps every key present.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewMeteosQuery.OnMeteo
    ) {
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters,
          value.originId)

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
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters,
          value.createdAt)

      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters,
          value.updatedAt)

      writer.name("deletedAt")
      // nullable() lets a null deletedAt be written without reaching the Date adapter.
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer,
          customScalarAdapters, value.deletedAt)
    }
  }

  /**
   * @see [com.fenletix.logbook.graphql.FetchNewMeteosQuery.Node]
   */
  public object Node : Adapter<FetchNewMeteosQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewMeteosQuery.Node {
      // onMeteo stays null unless the type check below succeeds.
      var __typename: String? = null
      var _id: UUID? = null
      var onMeteo: FetchNewMeteosQuery.OnMeteo? = null
      // This first pass reads only __typename and id; the Meteo fields are not given to any branch
      // here.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // id is required and is read with the GraphQLID scalar adapter into a UUID.
          1 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename decides whether the fragment applies, so its absence is an error
      // (IllegalStateException with this message) rather than a silent null fragment.
      checkNotNull(__typename) { "__typename was not found" }
      // Checks the node's __typename against the single possible type "Meteo", with the operation
      // variables passed in. For example, "Meteo" gives true and fills onMeteo, while any other
      // type name leaves onMeteo null and the node carries only __typename and id.
      if (possibleTypes("Meteo").evaluate(customScalarAdapters.adapterContext.variables(), __typename,
              customScalarAdapters.adapterContext, null)) {
        // The first pass has already consumed the object, so the reader goes back to its start;
        // this works only because Result reads nodes through obj(true), which buffers them.
        reader.rewind()
        onMeteo = OnMeteo.fromJson(reader, customScalarAdapters)
      }
      // id is required even when the fragment does not apply, so a node without an id throws
      // regardless of its type.
      return FetchNewMeteosQuery.Node(
        __typename = __typename,
        id = _id!!,
        onMeteo = onMeteo
      )
    }

    /**
     * Writes __typename and id, then the fragment's fields into the same JSON object, which gives
     * one flat object rather than a nested one. Because OnMeteo never writes __typename or id, no
     * key appears twice.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewMeteosQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters,
          value.id)
      // A node whose onMeteo is null is written with only its two common fields.
      value.onMeteo?.let {
          OnMeteo.toJson(writer, customScalarAdapters,
          it)
      }
    }
  }
}
