/*
 * Converts the JSON response of FetchNewTripsQuery into its Kotlin model classes and back, through
 * Apollo's Adapter interface. Data reads a nullable result. Result reads a list of nodes and a
 * count. Node reads the typename and id, and when the typename is Trip it reads the same JSON
 * object a second time through OnTrip to fill the trip fields. Every fromJson collects values into
 * nullable locals and then applies !! to the required ones. The UUID, Instant and GraphQLID
 * scalars come from the CustomScalarAdapters passed down each call, so adapters for those types
 * must be registered there.
 */
@file:Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
  "RemoveRedundantQualifierName",
  "RedundantUnitReturnType",
  "UNUSED_VARIABLE",
  "UNUSED",
  "REDUNDANT_PROJECTION",
  "DEPRECATION"
)

package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.fenletix.logbook.graphql.FetchNewTripsQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.UUID as UUIDType
import java.util.Date
import java.util.UUID

/**
 * Groups one adapter per model class; the nested objects call each other from Data down to OnTrip.
 */
public object FetchNewTripsQuery_ResponseAdapter {
  /**
   * Reads and writes the trip fields of a node. It is reached only through Node, which has already
   * matched the typename.
   */
  public object OnTrip : Adapter<FetchNewTripsQuery.OnTrip> {
    /**
     * The when branches in fromJson use positions in this list, so "name" at index 3 fills name.
     * Reordering or inserting entries without renumbering those branches sends values into the
     * wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("originId", "groupId", "number", "name",
        "skipperId", "firstMateId", "radioOperatorId", "openingTimestamp", "openingTimestampOffset",
        "openingPlace", "closingTimestamp", "closingTimestampOffset", "closingPlace", "yachtId",
        "crewIds", "deviation", "engineFuel", "engineOil", "engineWater", "engineExhaust",
        "engineComment", "boatBat1", "boatBat2", "boatWater", "boatGas", "boatBilge", "boatComment",
        "createdAt", "updatedAt", "deletedAt")

    /**
     * Reads whatever object fields this list names and ignores the others. __typename and id,
     * which Node reads, are not in the list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewTripsQuery.OnTrip {
      // Every local starts as null, so a field that never appears in the response can be told
      // apart at construction time.
      var originId: UUID? = null
      var groupId: UUID? = null
      var number: Int? = null
      var name: String? = null
      var skipperId: UUID? = null
      var firstMateId: UUID? = null
      var radioOperatorId: UUID? = null
      var openingTimestamp: Date? = null
      var openingTimestampOffset: Int? = null
      var openingPlace: String? = null
      var closingTimestamp: Date? = null
      var closingTimestampOffset: Int? = null
      var closingPlace: String? = null
      var yachtId: UUID? = null
      var crewIds: List<UUID>? = null
      var deviation: Double? = null
      var engineFuel: Int? = null
      var engineOil: Int? = null
      var engineWater: Int? = null
      var engineExhaust: Boolean? = null
      var engineComment: String? = null
      var boatBat1: Int? = null
      var boatBat2: Int? = null
      var boatWater: Int? = null
      var boatGas: Boolean? = null
      var boatBilge: Boolean? = null
      var boatComment: String? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var deletedAt: Date? = null

      // selectName gives the matching index for each known name. Any result outside 0..29 ends the
      // loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable() wrapper lets JSON null through for optional ids. groupId on the next
          // line has no wrapper and expects a value.
          0 -> originId = customScalarAdapters.responseAdapterFor<UUID>(UUIDType.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> groupId = customScalarAdapters.responseAdapterFor<UUID>(UUIDType.type).fromJson(reader, customScalarAdapters)
          2 -> number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> skipperId = customScalarAdapters.responseAdapterFor<UUID>(UUIDType.type).nullable().fromJson(reader, customScalarAdapters)
          5 -> firstMateId = customScalarAdapters.responseAdapterFor<UUID>(UUIDType.type).nullable().fromJson(reader, customScalarAdapters)
          6 -> radioOperatorId = customScalarAdapters.responseAdapterFor<UUID>(UUIDType.type).nullable().fromJson(reader, customScalarAdapters)
          // The Instant scalar is held as java.util.Date. Whatever conversion the registered
          // adapter performs decides the precision.
          7 -> openingTimestamp = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          8 -> openingTimestampOffset = IntAdapter.fromJson(reader, customScalarAdapters)
          9 -> openingPlace = StringAdapter.fromJson(reader, customScalarAdapters)
          10 -> closingTimestamp = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          11 -> closingTimestampOffset = IntAdapter.fromJson(reader, customScalarAdapters)
          12 -> closingPlace = StringAdapter.fromJson(reader, customScalarAdapters)
          13 -> yachtId = customScalarAdapters.responseAdapterFor<UUID>(UUIDType.type).nullable().fromJson(reader, customScalarAdapters)
          // list() wraps a non-nullable UUID adapter, so the list itself and each element are read
          // as required values.
          14 -> crewIds = customScalarAdapters.responseAdapterFor<UUID>(UUIDType.type).list().fromJson(reader, customScalarAdapters)
          15 -> deviation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          16 -> engineFuel = IntAdapter.fromJson(reader, customScalarAdapters)
          17 -> engineOil = IntAdapter.fromJson(reader, customScalarAdapters)
          18 -> engineWater = IntAdapter.fromJson(reader, customScalarAdapters)
          19 -> engineExhaust = BooleanAdapter.fromJson(reader, customScalarAdapters)
          20 -> engineComment = StringAdapter.fromJson(reader, customScalarAdapters)
          21 -> boatBat1 = IntAdapter.fromJson(reader, customScalarAdapters)
          22 -> boatBat2 = IntAdapter.fromJson(reader, customScalarAdapters)
          23 -> boatWater = IntAdapter.fromJson(reader, customScalarAdapters)
          24 -> boatGas = BooleanAdapter.fromJson(reader, customScalarAdapters)
          25 -> boatBilge = BooleanAdapter.fromJson(reader, customScalarAdapters)
          26 -> boatComment = StringAdapter.fromJson(reader, customScalarAdapters)
          27 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          28 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          29 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! operators throw NullPointerException when a required field was absent; for example,
      // a response without "boatGas" fails here. originId, number, skipperId, firstMateId,
      // radioOperatorId, closingTimestamp, yachtId, deviation and deletedAt may stay null.
      return FetchNewTripsQuery.OnTrip(
        originId = originId,
        groupId = groupId!!,
        number = number,
        name = name!!,
        skipperId = skipperId,
        firstMateId = firstMateId,
        radioOperatorId = radioOperatorId,
        openingTimestamp = openingTimestamp!!,
        openingTimestampOffset = openingTimestampOffset!!,
        openingPlace = openingPlace!!,
        closingTimestamp = closingTimestamp,
        closingTimestampOffset = closingTimestampOffset!!,
        closingPlace = closingPlace!!,
        yachtId = yachtId,
        crewIds = crewIds!!,
        deviation = deviation,
        engineFuel = engineFuel!!,
        engineOil = engineOil!!,
        engineWater = engineWater!!,
        engineExhaust = engineExhaust!!,
        engineComment = engineComment!!,
        boatBat1 = boatBat1!!,
        boatBat2 = boatBat2!!,
        boatWater = boatWater!!,
        boatGas = boatGas!!,
        boatBilge = boatBilge!!,
        boatComment = boatComment!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        deletedAt = deletedAt
      )
    }

    /**
     * Writes only name/value pairs and never opens or closes an object. Node.toJson calls this
     * inside the object it is already writing.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewTripsQuery.OnTrip
    ) {
      // Each field goes through the same adapter and nullability that fromJson uses, so reading a
      // written value back gives the same types.
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(UUIDType.type).nullable().toJson(writer,
          customScalarAdapters, value.originId)
      writer.name("groupId")
      customScalarAdapters.responseAdapterFor<UUID>(UUIDType.type).toJson(writer, customScalarAdapters,
          value.groupId)
      writer.name("number")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("skipperId")
      customScalarAdapters.responseAdapterFor<UUID>(UUIDType.type).nullable().toJson(writer,
          customScalarAdapters, value.skipperId)
      writer.name("firstMateId")
      customScalarAdapters.responseAdapterFor<UUID>(UUIDType.type).nullable().toJson(writer,
          customScalarAdapters, value.firstMateId)
      writer.name("radioOperatorId")
      customScalarAdapters.responseAdapterFor<UUID>(UUIDType.type).nullable().toJson(writer,
          customScalarAdapters, value.radioOperatorId)
      writer.name("openingTimestamp")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.openingTimestamp)
      writer.name("openingTimestampOffset")
      IntAdapter.toJson(writer, customScalarAdapters, value.openingTimestampOffset)
      writer.name("openingPlace")
      StringAdapter.toJson(writer, customScalarAdapters, value.openingPlace)
      writer.name("closingTimestamp")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer,
          customScalarAdapters, value.closingTimestamp)
      writer.name("closingTimestampOffset")
      IntAdapter.toJson(writer, customScalarAdapters, value.closingTimestampOffset)
      writer.name("closingPlace")
      StringAdapter.toJson(writer, customScalarAdapters, value.closingPlace)
      writer.name("yachtId")
      customScalarAdapters.responseAdapterFor<UUID>(UUIDType.type).nullable().toJson(writer,
          customScalarAdapters, value.yachtId)
      writer.name("crewIds")
      // The whole list is written in order, and each element goes through the registered UUID
      // adapter.
      customScalarAdapters.responseAdapterFor<UUID>(UUIDType.type).list().toJson(writer,
          customScalarAdapters, value.crewIds)
      writer.name("deviation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.deviation)
      writer.name("engineFuel")
      IntAdapter.toJson(writer, customScalarAdapters, value.engineFuel)
      writer.name("engineOil")
      IntAdapter.toJson(writer, customScalarAdapters, value.engineOil)
      writer.name("engineWater")
      IntAdapter.toJson(writer, customScalarAdapters, value.engineWater)
      writer.name("engineExhaust")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.engineExhaust)
      writer.name("engineComment")
      StringAdapter.toJson(writer, customScalarAdapters, value.engineComment)
      writer.name("boatBat1")
      IntAdapter.toJson(writer, customScalarAdapters, value.boatBat1)
      writer.name("boatBat2")
      IntAdapter.toJson(writer, customScalarAdapters, value.boatBat2)
      writer.name("boatWater")
      IntAdapter.toJson(writer, customScalarAdapters, value.boatWater)
      writer.name("boatGas")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.boatGas)
      writer.name("boatBilge")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.boatBilge)
      writer.name("boatComment")
      StringAdapter.toJson(writer, customScalarAdapters, value.boatComment)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer,
          customScalarAdapters, value.updatedAt)
      // deletedAt is written as JSON null when it is missing, not skipped, so the key is always
      // present in the output.
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer,
          customScalarAdapters, value.deletedAt)
    }
  }

  /**
   * Adapter for the result wrapper: the node list and its total count.
   */
  public object Result : Adapter<FetchNewTripsQuery.Result> {
    /**
     * Index 0 is nodes and index 1 is totalCount, matching the branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewTripsQuery.Result {
      var nodes: List<FetchNewTripsQuery.Node>? = null
      var totalCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node object before Node reads it. Node needs this because it
          // rewinds the reader to read the object a second time for the trip fields.
          0 -> nodes =
              Node.obj(true).list().fromJson(reader,
              customScalarAdapters)
          1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so a response missing either one throws at the !!. An empty node
      // list is accepted.
      return FetchNewTripsQuery.Result(
        nodes = nodes!!,
        totalCount = totalCount!!
      )
    }

    /**
     * Uses the same buffered list adapter as reading, so each node is wrapped in its own JSON
     * object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewTripsQuery.Result
    ) {
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters,
          value.nodes)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  /**
   * Adapter for one node. Only the typename decides whether the trip data is read.
   */
  public object Node : Adapter<FetchNewTripsQuery.Node> {
    /**
     * Contains only the two fields common to all nodes; the trip fields are handled by the OnTrip
     * pass.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewTripsQuery.Node {
      var __typename: String? = null
      var id: UUID? = null
      // Stays null unless the typename check below matches, so a node of another type comes back
      // with only its typename and id.
      var onTrip: FetchNewTripsQuery.OnTrip? = null

      // Reads the typename and id wherever they appear in the object. The loop ends on any
      // selectName result other than 0 or 1.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException with this message when the object has no __typename. No type
      // check can run without it.
      check(__typename != null) {
        "__typename was not found"
      }
      // Checks the typename read above against the possible type Trip, using the operation
      // variables from the adapter context.
      if (possibleTypes("Trip").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null))
          {
        // Moves the reader back to the start of the same node object. This works only on a
        // buffered reader, such as the one from Node.obj(true) in Result.
        reader.rewind()
        onTrip = OnTrip.fromJson(reader, customScalarAdapters)
      }

      // id is required and throws at the !! when missing. onTrip is passed through as read and may
      // be null.
      return FetchNewTripsQuery.Node(
        __typename = __typename!!,
        id = id!!,
        onTrip = onTrip
      )
    }

    /**
     * Writes the node's fields into the object opened by the wrapping obj adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewTripsQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters,
          value.id)
      // When onTrip is set, its fields go into the same JSON object as __typename and id, giving
      // one flat object as in the response.
      if (value.onTrip != null) {
        OnTrip.toJson(writer, customScalarAdapters, value.onTrip)
      }
    }
  }

  /**
   * Top-level adapter for the query data; it holds the single result field.
   */
  public object Data : Adapter<FetchNewTripsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchNewTripsQuery.Data {
      var result: FetchNewTripsQuery.Result? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // No buffering is needed here because Result never rewinds. JSON null for result gives a
          // null value and does not throw.
          0 -> result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // result has no !!, so Data is built even when the result field is absent.
      return FetchNewTripsQuery.Data(
        result = result
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchNewTripsQuery.Data
    ) {
      writer.name("result")
      // A null result is written as JSON null under the "result" key.
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    }
  }
}
