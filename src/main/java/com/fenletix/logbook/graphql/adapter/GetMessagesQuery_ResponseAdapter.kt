/*
 * Converts the JSON response of the messages query into GetMessagesQuery objects and back. Data
 * reads the top-level "result" field through Result. Result reads the "nodes" array through Node,
 * plus an integer count. Node reads the twelve fields of each message, using scalar adapters
 * looked up from CustomScalarAdapters for IDs, UUIDs and Instant timestamps. Each fromJson gathers
 * fields into local nullable variables in whatever order the reader gives them, then builds the
 * object, so a required field absent from the JSON fails at the !! step. The adapters are wrapped
 * with obj(), which opens and closes the surrounding JSON object, so these methods handle only the
 * fields inside it.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.GetMessagesQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

public object GetMessagesQuery_ResponseAdapter {
  public object Data : Adapter<GetMessagesQuery.Data> {
    /**
     * The position of each name in this list is the branch number selectName returns, so its order
     * must match the when branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("result")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMessagesQuery.Data {
      var result: GetMessagesQuery.Result? = null

      // Repeats until selectName returns a value outside the listed indexes, which ends the loop;
      // fields may arrive in any order.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // result is nullable, so a JSON null or an absent key gives Data with result = null
          // instead of throwing.
          0 -> result = Result.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetMessagesQuery.Data(
        result = result
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMessagesQuery.Data,
    ) {
      // Writes the key before its value; the enclosing obj() adapter supplies the surrounding
      // braces.
      writer.name("result")
      Result.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.result)
    }
  }

  public object Node : Adapter<GetMessagesQuery.Node> {
    /**
     * Twelve names, in the same order as branches 0 through 11 of the when in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "senderId", "senderName", "receiverId",
        "receiverName", "timestamp", "contentType", "message", "read", "createdAt", "updatedAt",
        "deletedAt")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMessagesQuery.Node {
      // Every field starts as null so the builder below can tell which required fields were never
      // read.
      var id: UUID? = null
      var senderId: UUID? = null
      var senderName: String? = null
      var receiverId: UUID? = null
      var receiverName: String? = null
      var timestamp: Date? = null
      var contentType: String? = null
      var message: String? = null
      var read: Boolean? = null
      var createdAt: Date? = null
      var updatedAt: Date? = null
      var deletedAt: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is read with the adapter registered for the GraphQLID scalar, while senderId and
          // receiverId use the one registered for the schema UUID scalar; both registrations are
          // expected to produce java.util.UUID values.
          0 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
          1 -> senderId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader,
              customScalarAdapters)
          2 -> senderName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> receiverId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader,
              customScalarAdapters)
          4 -> receiverName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Instant scalars map to Date here; timestamp, createdAt and updatedAt are required, and
          // only deletedAt is wrapped in nullable() so that a JSON null is accepted.
          5 -> timestamp = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          6 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          // read uses the nullable Boolean adapter, so a JSON null leaves it null rather than
          // false.
          8 -> read = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          10 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader,
              customScalarAdapters)
          11 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Required fields use !!: for example, a node missing "message" throws NullPointerException
      // here, while a missing "senderName", "read" or "deletedAt" just stays null.
      return GetMessagesQuery.Node(
        id = id!!,
        senderId = senderId!!,
        senderName = senderName,
        receiverId = receiverId!!,
        receiverName = receiverName,
        timestamp = timestamp!!,
        contentType = contentType!!,
        message = message!!,
        read = read,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        deletedAt = deletedAt
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMessagesQuery.Node,
    ) {
      // Writes every field in RESPONSE_NAMES order, including null optional fields, which come out
      // as JSON null through the nullable adapters.
      writer.name("id")
      customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters,
          value.id)
      writer.name("senderId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters,
          value.senderId)
      writer.name("senderName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.senderName)
      writer.name("receiverId")
      customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters,
          value.receiverId)
      writer.name("receiverName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.receiverName)
      writer.name("timestamp")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters,
          value.timestamp)
      writer.name("contentType")
      StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("read")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.read)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters,
          value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters,
          value.updatedAt)
      writer.name("deletedAt")
      customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer,
          customScalarAdapters, value.deletedAt)
    }
  }

  public object Result : Adapter<GetMessagesQuery.Result> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMessagesQuery.Result {
      var nodes: List<GetMessagesQuery.Node>? = null
      var totalCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is read by Node inside obj(), so the list and its items are
          // required; an empty array gives an empty list.
          0 -> nodes = Node.obj(false).list().fromJson(reader,
              customScalarAdapters)
          1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required; totalCount is taken as sent and is not checked against
      // nodes.size.
      return GetMessagesQuery.Result(
        nodes = nodes!!,
        totalCount = totalCount!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMessagesQuery.Result,
    ) {
      writer.name("nodes")
      Node.obj(false).list().toJson(writer, customScalarAdapters,
          value.nodes)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }
}
