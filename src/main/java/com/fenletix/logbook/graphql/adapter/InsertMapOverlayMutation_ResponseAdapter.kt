/*
 * Converts the JSON response of the map overlay insert mutation into InsertMapOverlayMutation.Data
 * and writes it back out. Data reads the single "result" field and passes its object to Result
 * through the obj() and nullable() wrappers, so a JSON null gives a null result. Result reads id,
 * createdAt and updatedAt and turns each into a UUID or Date through the custom scalar adapters
 * registered for GraphQLID and Instant. Writing emits the fields in the same order they are read.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.InsertMapOverlayMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object InsertMapOverlayMutation_ResponseAdapter {

    object Data : Adapter<InsertMapOverlayMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf(
                "result"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InsertMapOverlayMutation.Data {
            var result: InsertMapOverlayMutation.Result? = null

            // selectName returns the index of the matched name in RESPONSE_NAMES, so with one
            // entry only 0 keeps the loop going and any other value ends it.
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return InsertMapOverlayMutation.Data(
                    result = result
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InsertMapOverlayMutation.Data) {
            writer.name("result")
            // Only the name and value are written here, so the braces of the enclosing object come
            // from the caller; obj() opens and closes the nested result object.
            Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
        }
    }

    object Result : Adapter<InsertMapOverlayMutation.Result> {
        val RESPONSE_NAMES: List<String> = listOf(
                "id",
                "createdAt",
                "updatedAt"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InsertMapOverlayMutation.Result {
            var id: UUID? = null
            var createdAt: Date? = null
            var updatedAt: Date? = null

            loop@while (true) {
                // Each branch number is a position in RESPONSE_NAMES: "createdAt" sits at index 1
                // and so lands in the createdAt branch. Reordering the list without the branches
                // would swap fields.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
                    1 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    2 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // If a response lacks any of the three fields, its variable stays null and the !!
            // throws NullPointerException rather than building a partial Result.
            return InsertMapOverlayMutation.Result(
                    id = id!!,
                    createdAt = createdAt!!,
                    updatedAt = updatedAt!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InsertMapOverlayMutation.Result) {
            writer.name("id")
            customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)

            writer.name("createdAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)

            writer.name("updatedAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }
}
