package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.type.CustomType
import com.fenletix.logbook.type.TileServerType
import java.util.Date
import java.util.UUID

class GetEntityQuery : Query<GetEntityQuery.Data, GetEntityQuery.Data, Operation.Variables> {
    private val id: String

    /**
     * Lets each concrete result type serialize itself back into a response writer without the
     * caller knowing which type it holds.
     */
    interface ResultNode {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * __typename defaults to "MapOverlay", so instances built in code carry the same type tag a
     * server response would.
     */
    data class AsMapOverlay(
            val __typename: String = "MapOverlay",
            val id: String,
            val deletedAt: Date?,
            val userId: UUID,
            val name: String,
            val south: Double,
            val west: Double,
            val north: Double,
            val east: Double,
            val createdAt: Date,
            val updatedAt: Date
    ) : ResultNode {
        override fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The id travels as the ID custom type rather than a plain string, so it goes through
            // writeCustom with a cast to CustomTypeField; writeString would skip the registered
            // adapter.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            // deletedAt is the only field declared nullable, so a null here is a valid value
            // rather than a missing one.
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, deletedAt)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, userId)
            writer.writeString(RESPONSE_FIELDS[4], name)
            // The four bounds are written as plain doubles in south, west, north, east order,
            // matching indices 5 to 8.
            writer.writeDouble(RESPONSE_FIELDS[5], south)
            writer.writeDouble(RESPONSE_FIELDS[6], west)
            writer.writeDouble(RESPONSE_FIELDS[7], north)
            writer.writeDouble(RESPONSE_FIELDS[8], east)
            writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, createdAt)
            writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, updatedAt)
        }

        companion object {
            /**
             * Index order is a contract: marshaller() and invoke() address each field by its
             * position here, so inserting or reordering an entry shifts every later index and
             * pairs values with the wrong field and type.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.INSTANT, null),
                    ResponseField.forCustomType("userId", "userId", null, false, CustomType.UUID, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forDouble("south", "south", null, false, null),
                    ResponseField.forDouble("west", "west", null, false, null),
                    ResponseField.forDouble("north", "north", null, false, null),
                    ResponseField.forDouble("east", "east", null, false, null),
                    ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.INSTANT, null),
                    ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.INSTANT, null)
            )

            /**
             * Reads each field in the same index order that marshaller() writes, so a value
             * written by marshaller() and read back yields an equal data class.
             */
            operator fun invoke(reader: ResponseReader): AsMapOverlay {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                // Only deletedAt may come back null; every other argument below feeds a non-null
                // parameter, so a null from the reader for those fails at construction.
                val deletedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val userId = reader.readCustomType<UUID>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
                val name = reader.readString(RESPONSE_FIELDS[4])
                val south = reader.readDouble(RESPONSE_FIELDS[5])
                val west = reader.readDouble(RESPONSE_FIELDS[6])
                val north = reader.readDouble(RESPONSE_FIELDS[7])
                val east = reader.readDouble(RESPONSE_FIELDS[8])
                val createdAt = reader.readCustomType<Date>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField)
                val updatedAt = reader.readCustomType<Date>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)
                return AsMapOverlay(
                        __typename = __typename,
                        id = id,
                        deletedAt = deletedAt,
                        userId = userId,
                        name = name,
                        south = south,
                        west = west,
                        north = north,
                        east = east,
                        createdAt = createdAt,
                        updatedAt = updatedAt
                )
            }

            /**
             * Wraps invoke so Apollo can build an AsMapOverlay from a response object through the
             * ResponseFieldMapper interface.
             */
            fun Mapper(): ResponseFieldMapper<AsMapOverlay> = ResponseFieldMapper { invoke(it) }
        }
    }

    class AsMapServer : ResultNode {
        private val __typename: String
        private val id: String
        private val deletedAt: Date?
        private val userId: UUID
        private val name: String
        private val url: String
        private val order: Int
        private val type: TileServerType
        private val isPublic: Boolean
        private val zoomMin: Int
        private val zoomMax: Int
        private val downloadable: Boolean
        private val downloadUrl: String
        private val mirrors: String
        private val retina: String
        private val attribution: String
        private val createdAt: Date
        private val updatedAt: Date

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField>
        }
    }

}
