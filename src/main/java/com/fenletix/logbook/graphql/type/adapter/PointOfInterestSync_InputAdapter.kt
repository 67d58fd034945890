/*
 * Serializes a PointOfInterestSync value as the fields of a JSON object for a GraphQL request.
 * Unlike the other sync adapters here, nearly every field is required, and only originId and
 * deletedAt are Optional and may be omitted. Identifier and timestamp scalars are encoded by
 * adapters looked up in customScalarAdapters, and decoding from JSON always throws.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.PointOfInterestSync
import com.fenletix.logbook.graphql.type.UUID

object PointOfInterestSync_InputAdapter : Adapter<PointOfInterestSync> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointOfInterestSync {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PointOfInterestSync,
    ) {
        writer.name("id")
        customScalarAdapters.responseAdapterFor<Any>(
            GraphQLID.type
        ).toJson(writer, customScalarAdapters, value.id)

        // Absent omits originId, Present(null) writes null, and a Present UUID is encoded by the
        // UUID.type adapter.
        if (value.originId is Optional.Present) {
            writer.name("originId")
            customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.originId)
        }

        // name, group, icon and description are non-null strings and always written, so every
        // point of interest sends all four keys.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("group")
        StringAdapter.toJson(writer, customScalarAdapters, value.group)

        writer.name("icon")
        StringAdapter.toJson(writer, customScalarAdapters, value.icon)

        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)

        // Coordinates and zoom use the non-null DoubleAdapter, so each is always sent as a JSON
        // number; a zoom of 12.0 is written, never omitted. No range check is made on latitude or
        // longitude here.
        writer.name("latitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

        writer.name("longitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)

        writer.name("zoom")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.zoom)

        writer.name("createdAt")
        customScalarAdapters.responseAdapterFor<Any>(
            Instant.type
        ).toJson(writer, customScalarAdapters, value.createdAt)

        writer.name("updatedAt")
        customScalarAdapters.responseAdapterFor<Any>(
            Instant.type
        ).toJson(writer, customScalarAdapters, value.updatedAt)

        // When deletedAt is Absent, the key is left out, while Present(null) sends null.
        if (value.deletedAt is Optional.Present) {
            writer.name("deletedAt")
            customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).nullable().present().toJson(writer, customScalarAdapters, value.deletedAt)
        }
    }
}
