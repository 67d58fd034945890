/*
 * Converts the JSON response of the support-request fetch query to and from
 * FetchSupportRequestQuery's Data, Result, OnSupportRequest and User models, with one nested
 * adapter object per model. Parsing starts at Data, which reads the optional "result" object
 * through Result using a buffered reader. Result takes __typename and id, rewinds, and lets
 * OnSupportRequest read its own fields from that same JSON object, while User parses the nested
 * "user" object. Writing follows the same path: OnSupportRequest's keys go straight into the
 * result object instead of a nested one, matching how they are read.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.FetchSupportRequestQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object FetchSupportRequestQuery_ResponseAdapter {
    object Data : Adapter<FetchSupportRequestQuery.Data> {
        /**
         * Keys this adapter reads; selectName returns an index into this list, so the branches of
         * the when below must keep this order.
         */
        val RESPONSE_NAMES = listOf("result")

        /**
         * Loops until selectName returns -1, meaning no more keys from the list remain. If
         * "result" is absent or null, Data carries a null result instead of failing.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchSupportRequestQuery.Data {
            var result: FetchSupportRequestQuery.Result? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) opens the nested object with buffering, which Result.fromJson
                    // needs because it rewinds the reader; nullable() turns a JSON null into a
                    // null result.
                    0 -> result = Result.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return FetchSupportRequestQuery.Data(result = result)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchSupportRequestQuery.Data) {
            writer.name("result")
            // obj(true) writes the braces around the Result keys, and nullable() writes JSON null
            // when value.result is null.
            Result.obj(true).nullable().toJson(writer, customScalarAdapters, value.result)
        }
    }

    object Result : Adapter<FetchSupportRequestQuery.Result> {
        val RESPONSE_NAMES = listOf("__typename", "id")

        /**
         * Reads the same object twice. The first pass collects __typename and id and skips other
         * keys; after the rewind, OnSupportRequest picks out its own keys and skips these two. A
         * missing __typename or id makes the !! below throw NullPointerException, and a repeated
         * key keeps its last value.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchSupportRequestQuery.Result {
            var __typename: String? = null
            var id: UUID? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The ID scalar is mapped to UUID, so its adapter is looked up in
                    // customScalarAdapters by GraphQLID.type on every call.
                    1 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the object again from the start for the fragment fields
            reader.rewind()
            // Parsed for every result whatever __typename holds, so OnSupportRequest's required
            // fields must be present here as well or its !! checks throw.
            val onSupportRequest = OnSupportRequest.fromJson(reader, customScalarAdapters)
            return FetchSupportRequestQuery.Result(
                    __typename = __typename!!,
                    id = id!!,
                    onSupportRequest = onSupportRequest
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchSupportRequestQuery.Result) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
            // No name() call and no nested object: OnSupportRequest writes its keys into the same
            // object as __typename and id, mirroring the rewind-based read.
            OnSupportRequest.toJson(writer, customScalarAdapters, value.onSupportRequest)
        }
    }

    object OnSupportRequest : Adapter<FetchSupportRequestQuery.OnSupportRequest> {
        /**
         * Order matters: index 0 is user and 10 is deletedAt, matching the branches in fromJson.
         */
        val RESPONSE_NAMES = listOf("user", "deviceId", "priority", "status", "email", "fileName", "fileOriginalName", "message", "createdAt", "updatedAt", "deletedAt")

        /**
         * Fields read with a non-null adapter (deviceId, message, createdAt, updatedAt) are
         * required: if a key never appears, its local stays null and the constructor's !! throws.
         * The other seven fields may be missing or null and then stay null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchSupportRequestQuery.OnSupportRequest {
            var user: FetchSupportRequestQuery.User? = null
            var deviceId: UUID? = null
            var priority: Int? = null
            var status: String? = null
            var email: String? = null
            var fileName: String? = null
            var fileOriginalName: String? = null
            var message: String? = null
            var createdAt: Date? = null
            var updatedAt: Date? = null
            var deletedAt: Date? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() without buffering is enough because User never rewinds; nullable()
                    // lets the user be null.
                    0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
                    // Fully qualified because the java.util.UUID import already takes the simple
                    // name; the scalar value is converted to java.util.UUID.
                    1 -> deviceId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
                    2 -> priority = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> fileName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> fileOriginalName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                    // createdAt, updatedAt and deletedAt all go through the adapter registered for
                    // the Instant scalar, which yields java.util.Date; only deletedAt is wrapped
                    // in nullable(), so it alone accepts JSON null.
                    8 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    9 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    10 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return FetchSupportRequestQuery.OnSupportRequest(
                    user = user,
                    deviceId = deviceId!!,
                    priority = priority,
                    status = status,
                    email = email,
                    fileName = fileName,
                    fileOriginalName = fileOriginalName,
                    message = message!!,
                    createdAt = createdAt!!,
                    updatedAt = updatedAt!!,
                    deletedAt = deletedAt
            )
        }

        /**
         * Writes all eleven keys every time, with JSON null for empty optional values, so the
         * output always holds every key fromJson looks for.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchSupportRequestQuery.OnSupportRequest) {
            writer.name("user")
            User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
            writer.name("deviceId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.deviceId)
            writer.name("priority")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.priority)
            writer.name("status")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("email")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
            writer.name("fileName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fileName)
            writer.name("fileOriginalName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fileOriginalName)
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.message)
            writer.name("createdAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
            writer.name("deletedAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
        }
    }

    object User : Adapter<FetchSupportRequestQuery.User> {
        val RESPONSE_NAMES = listOf("email")

        /**
         * User needs only email; a response without it throws at the !! below.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchSupportRequestQuery.User {
            var email: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return FetchSupportRequestQuery.User(
                    email = email!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchSupportRequestQuery.User) {
            writer.name("email")
            StringAdapter.toJson(writer, customScalarAdapters, value.email)
        }
    }
}
