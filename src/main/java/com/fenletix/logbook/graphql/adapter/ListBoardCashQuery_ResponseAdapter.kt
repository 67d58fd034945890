/*
 * Converts the JSON response of ListBoardCashQuery to and from its Kotlin model, with one adapter
 * object per level: Data holds result, Result holds the nodes list and totalCount, and each Node
 * may carry BoardCash fields in onBoardCash. Each fromJson collects fields into nullable locals as
 * selectName matches them by their position in RESPONSE_NAMES, then builds the model, throwing
 * through !! when a required field is missing. Node reads its object twice: first for __typename
 * and id, then, if the typename is BoardCash, again from the start for the OnBoardCash fields.
 * Each toJson writes the same names back, with the fragment fields flattened into the node object.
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
import com.fenletix.logbook.graphql.ListBoardCashQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object ListBoardCashQuery_ResponseAdapter {
  object Data : Adapter<ListBoardCashQuery.Data> {
    /**
     * Each name's index is the number matched in the when below, so reordering the list means
     * renumbering the branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListBoardCashQuery.Data {
      var result: ListBoardCashQuery.Result? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Result.obj() wraps the adapter so it consumes the enclosing JSON object braces around
          // Result.fromJson.
          0 -> result = Result.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without "result" ends the loop with result still null, so the !! throws a
      // NullPointerException here.
      return ListBoardCashQuery.Data(
        result = result!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListBoardCashQuery.Data,
    ) {
      writer.name("result")
      Result.obj().toJson(writer, customScalarAdapters, value.result)
    }
  }

  object Result : Adapter<ListBoardCashQuery.Result> {
    val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListBoardCashQuery.Result {
      var nodes: List<ListBoardCashQuery.Node>? = null
      var totalCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node object so Node.fromJson can rewind the reader and read it
          // a second time; list() applies that to every array element in order, and an empty array
          // gives an empty list.
          0 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both nodes and totalCount are required, and either one missing makes its !! throw.
      return ListBoardCashQuery.Result(
        nodes = nodes!!,
        totalCount = totalCount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListBoardCashQuery.Result,
    ) {
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object Node : Adapter<ListBoardCashQuery.Node> {
    /**
     * Only __typename and id are matched in the first pass over a node; the BoardCash fields are
     * not stored here and are left for OnBoardCash after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListBoardCashQuery.Node {
      var __typename: String? = null
      var id: UUID? = null
      var onBoardCash: ListBoardCashQuery.OnBoardCash? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The GraphQLID scalar is decoded to a UUID by whatever adapter customScalarAdapters
          // holds for that type.
          1 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The fragment decision below depends on __typename, so a node without it fails here with an
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }

      // Re-read the same object for the BoardCash fragment when the typename matches
      if (possibleTypes("BoardCash").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        // Rewinding returns to the start of this node's buffered object, and OnBoardCash then
        // rescans it, passing over __typename and id. Example: typename "BoardCash" fills
        // onBoardCash, while any other typename leaves it null.
        reader.rewind()
        onBoardCash = OnBoardCash.fromJson(reader, customScalarAdapters)
      }

      // id is required for every node whatever its typename, while onBoardCash stays null for
      // non-BoardCash nodes.
      return ListBoardCashQuery.Node(
        __typename = __typename,
        id = id!!,
        onBoardCash = onBoardCash
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListBoardCashQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer,
          customScalarAdapters, value.id)
      // Fragment fields are written into the same JSON object after id rather than under a nested
      // key, matching how fromJson reads them from one flat object.
      if (value.onBoardCash != null) {
        OnBoardCash.toJson(writer, customScalarAdapters, value.onBoardCash)
      }
    }
  }

  object OnBoardCash : Adapter<ListBoardCashQuery.OnBoardCash> {
    /**
     * Eleven names, indexed 0 to 10; fields whose branch uses a nullable adapter may arrive as
     * JSON null, and the rest must be non-null.
     */
    val RESPONSE_NAMES: List<String> = listOf("originId", "userId", "groupType", "groupId",
        "currency", "description", "exchangeRates", "expenses", "createdAt", "updatedAt", "deletedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListBoardCashQuery.OnBoardCash {
      var originId: UUID? = null
      var userId: UUID? = null
      var groupType: String? = null
      var groupId: UUID? = null
      var currency: String? = null
      var description: String? = null
      var exchangeRates: String? = null
      var expenses: String? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var deletedAt: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // originId, groupId and deletedAt wrap the scalar adapter in nullable(), so a JSON null
          // becomes a Kotlin null instead of being passed to the UUID or Date adapter.
          0 -> originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> userId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
          2 -> groupType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> groupId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
          4 -> currency = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> exchangeRates = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> expenses = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The Instant scalar maps to java.util.Date through the adapter registered for
          // Instant.type.
          8 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          9 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
          10 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // userId, currency, description, createdAt and updatedAt are required, so any absent one
      // makes its !! throw, while the other six fields may stay null.
      return ListBoardCashQuery.OnBoardCash(
        originId = originId,
        userId = userId!!,
        groupType = groupType,
        groupId = groupId,
        currency = currency!!,
        description = description!!,
        exchangeRates = exchangeRates,
        expenses = expenses,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        deletedAt = deletedAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ListBoardCashQuery.OnBoardCash,
    ) {
      // Every field name is written even when its value is null, in which case the nullable
      // adapters emit a JSON null.
      writer.name("originId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
      writer.name("userId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.userId)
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
