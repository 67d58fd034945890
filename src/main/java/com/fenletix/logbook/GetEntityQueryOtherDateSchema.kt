/*
 * Turns one GraphQL response object that describes a map tile server into an immutable Kotlin
 * value, inside a query class keyed by a `Type`. The companion of `AsMapServer` keeps a fixed
 * table of field descriptors. `invoke` walks that table by position through a `ResponseReader` and
 * builds the value with named arguments. `Mapper` wraps `invoke` so Apollo can call it as a
 * `ResponseFieldMapper`.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.TileServerType
import com.fenletix.logbook.type.Type
import java.util.Date
import java.util.UUID

/**
 * As a data class, two queries are equal and hash alike exactly when their `type` values are
 * equal.
 */
@Suppress("UNCHECKED_CAST") data class GetEntityQuery(val type: Type) : Query<GetEntityQuery.Data, GetEntityQuery.Data, Operation.Variables> {
    /**
     * Result types implement this so each node can hand back a marshaller that writes its fields
     * out again.
     */
    interface ResultNode {
        fun marshaller(): ResponseFieldMarshaller
    }

    companion object

    data class AsMapServer(
        val __typename: String,
        val id: String,
        val deletedAt: Date?,
        val userId: UUID,
        val name: String,
        val url: String,
        val order: Int,
        val type: TileServerType,
        val `public`: Boolean,
        val zoomMin: Int,
        val zoomMax: Int,
        val downloadable: Boolean,
        val description: String?,
        val mirrors: String,
        val retina: String,
        val attribution: String,
        val createdAt: Date,
        val updatedAt: Date
    ) : ResultNode {
        companion object {
            /**
             * `invoke` reads by index, so this order is a contract: adding or moving an entry
             * means shifting every index below it. Only `deletedAt` and `description` are flagged
             * optional. `id`, the dates and `userId` go through custom scalar types, so their
             * conversion depends on the adapters the reader is set up with.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, emptyList()), ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.DATE, emptyList()), ResponseField.forCustomType("userId", "userId", null, false, CustomType.UUID, emptyList()), ResponseField.forString("name", "name", null, false, emptyList()), ResponseField.forString("url", "url", null, false, emptyList()), ResponseField.forInt("order", "order", null, false, emptyList()), ResponseField.forString("type", "type", null, false, emptyList()), ResponseField.forBoolean("public", "public", null, false, emptyList()), ResponseField.forInt("zoomMin", "zoomMin", null, false, emptyList()), ResponseField.forInt("zoomMax", "zoomMax", null, false, emptyList()), ResponseField.forBoolean("downloadable", "downloadable", null, false, emptyList()), ResponseField.forString("description", "description", null, true, emptyList()), ResponseField.forString("mirrors", "mirrors", null, false, emptyList()), ResponseField.forString("retina", "retina", null, false, emptyList()), ResponseField.forString("attribution", "attribution", null, false, emptyList()), ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATE, emptyList()), ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.DATE, emptyList()))

            /**
             * `reader.run` makes `reader` the receiver, so the unqualified `read*` calls below
             * resolve on it.
             */
            operator fun invoke(reader: ResponseReader): GetEntityQuery.AsMapServer = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])
                // The table is typed as plain `ResponseField`, and `readCustomType` needs the
                // subtype. The cast holds because index 1 was built with `forCustomType`, as were
                // indices 2, 3, 16 and 17.
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val deletedAt = readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val userId = readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
                val name = readString(RESPONSE_FIELDS[4])
                val url = readString(RESPONSE_FIELDS[5])
                val order = readInt(RESPONSE_FIELDS[6])
                // The schema sends `type` as a string, and `TileServerType.safeValueOf` turns it
                // into the enum.
                val type = TileServerType.safeValueOf(readString(RESPONSE_FIELDS[7]))
                // The local is named `isPublic` and is passed to the backticked `public` parameter
                // below.
                val isPublic = readBoolean(RESPONSE_FIELDS[8])
                val zoomMin = readInt(RESPONSE_FIELDS[9])
                val zoomMax = readInt(RESPONSE_FIELDS[10])
                val downloadable = readBoolean(RESPONSE_FIELDS[11])
                // Index 12 is one of the two fields the table marks nullable, matching the
                // `String?` property.
                val description = readString(RESPONSE_FIELDS[12])
                val mirrors = readString(RESPONSE_FIELDS[13])
                val retina = readString(RESPONSE_FIELDS[14])
                val attribution = readString(RESPONSE_FIELDS[15])
                val createdAt = readCustomType<Date>(RESPONSE_FIELDS[16] as ResponseField.CustomTypeField)
                val updatedAt = readCustomType<Date>(RESPONSE_FIELDS[17] as ResponseField.CustomTypeField)
                // Named arguments tie each value to its parameter, so reordering the constructor
                // cannot silently swap same-typed fields such as `zoomMin` and `zoomMax`.
                AsMapServer(
                        __typename = __typename,
                        id = id,
                        deletedAt = deletedAt,
                        userId = userId,
                        name = name,
                        url = url,
                        order = order,
                        type = type,
                        `public` = isPublic,
                        zoomMin = zoomMin,
                        zoomMax = zoomMax,
                        downloadable = downloadable,
                        description = description,
                        mirrors = mirrors,
                        retina = retina,
                        attribution = attribution,
                        createdAt = createdAt,
                        updatedAt = updatedAt
                )
            }

            /**
             * Each call returns a new mapper, and every read is delegated to `invoke`, so the
             * parsing logic lives in one place.
             */
            fun Mapper(): ResponseFieldMapper<AsMapServer> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

}
