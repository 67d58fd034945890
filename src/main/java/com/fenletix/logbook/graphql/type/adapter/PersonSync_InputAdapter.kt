/*
 * Serializes a PersonSync value as the fields of a JSON object for a GraphQL request. It writes
 * the PersonInput fields in the same order, with id and originId before them and createdAt,
 * updatedAt and deletedAt after them. ID, UUID, LocalDate and Instant values are encoded by
 * adapters looked up in customScalarAdapters, so the caller's registered adapters fix their JSON
 * form. Required keys always appear, Optional keys only when Present, and decoding always throws.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.LocalDate
import com.fenletix.logbook.graphql.type.PersonSync
import com.fenletix.logbook.graphql.type.UUID

object PersonSync_InputAdapter : Adapter<PersonSync> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonSync {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PersonSync,
    ) {
        // id goes first and is required. It is encoded by the GraphQLID.type adapter, with the
        // value typed as Any.
        writer.name("id")
        customScalarAdapters.responseAdapterFor<Any>(
            GraphQLID.type
        ).toJson(writer, customScalarAdapters, value.id)

        // An Absent originId omits the key, while Present(null) sends null.
        if (value.originId is Optional.Present) {
            writer.name("originId")
            customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.originId)
        }

        if (value.contactId is Optional.Present) {
            writer.name("contactId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.contactId)
        }

        writer.name("firstName")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstName)

        writer.name("lastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastName)

        // gender is required and delegated to Gender_ResponseAdapter, the same call PersonInput
        // makes.
        writer.name("gender")
        Gender_ResponseAdapter.toJson(writer, customScalarAdapters, value.gender)

        if (value.birthday is Optional.Present) {
            writer.name("birthday")
            customScalarAdapters.responseAdapterFor<java.util.Date>(LocalDate.type).nullable().present().toJson(writer, customScalarAdapters, value.birthday)
        }

        if (value.email is Optional.Present) {
            writer.name("email")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
        }

        // Both timestamps are unconditional and use the Instant.type adapter. deletedAt below uses
        // the same scalar, but as an optional, nullable Date.
        writer.name("createdAt")
        customScalarAdapters.responseAdapterFor<Any>(
            Instant.type
        ).toJson(writer, customScalarAdapters, value.createdAt)

        writer.name("updatedAt")
        customScalarAdapters.responseAdapterFor<Any>(
            Instant.type
        ).toJson(writer, customScalarAdapters, value.updatedAt)

        if (value.deletedAt is Optional.Present) {
            writer.name("deletedAt")
            customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).nullable().present().toJson(writer, customScalarAdapters, value.deletedAt)
        }
    }
}
