/*
 * Turns the JSON response of the insert-yacht mutation into InsertYachtMutation.Data and back.
 * Data reads the top-level "result" key and hands its object to Result, which reads the id and two
 * timestamps through scalar adapters looked up in customScalarAdapters. toJson walks the same path
 * in the same key order. Both readers loop on selectName until it yields no listed index, so keys
 * may arrive in any order.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertYachtMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object InsertYachtMutation_ResponseAdapter {
    object Data : Adapter<InsertYachtMutation.Data> {
        val RESPONSE_NAMES = listOf("result")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InsertYachtMutation.Data  {
            var _result: InsertYachtMutation.Result? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // A missing or JSON-null "result" leaves _result null, which Data accepts;
                    // obj() opens and closes the nested object around Result.fromJson.
                    0 -> _result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return InsertYachtMutation.Data(
                result = _result
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InsertYachtMutation.Data) {
            writer.name("result")
            // nullable() writes a JSON null when value.result is null instead of calling Result.
            Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
        }
    }

    object Result : Adapter<InsertYachtMutation.Result> {
        /**
         * The list order fixes the indices: "id" is 0, "createdAt" 1, "updatedAt" 2, so a key
         * "updatedAt" takes branch 2.
         */
        val RESPONSE_NAMES = listOf("id", "createdAt", "updatedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InsertYachtMutation.Result  {
            var _id: UUID? = null
            var _createdAt: Date? = null
            var _updatedAt: Date? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // id is decoded to java.util.UUID by the adapter registered for the GraphQLID
                    // scalar; both timestamps go through the Instant scalar adapter to
                    // java.util.Date.
                    0 -> _id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
                    1 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    2 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // All three fields are required: if any key was absent, its !! throws
            // NullPointerException and the whole response fails to parse.
            return InsertYachtMutation.Result(
                id = _id!!,
                createdAt = _createdAt!!,
                updatedAt = _updatedAt!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InsertYachtMutation.Result) {
            writer.name("id")
            customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
            writer.name("createdAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }
}
