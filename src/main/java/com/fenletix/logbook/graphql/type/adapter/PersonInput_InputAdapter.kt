/*
 * Serializes a PersonInput value as the fields of a JSON object for a GraphQL request, with gender
 * written through Gender_ResponseAdapter. firstName, lastName and gender are always written, while
 * contactId, birthday and email are written only when Present. Decoding from JSON always throws.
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
import com.fenletix.logbook.graphql.type.LocalDate
import com.fenletix.logbook.graphql.type.PersonInput

object PersonInput_InputAdapter : Adapter<PersonInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PersonInput,
    ) {
        // contactId is the first key only when it is Present; otherwise the object starts with
        // firstName.
        if (value.contactId is Optional.Present) {
            writer.name("contactId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.contactId)
        }

        writer.name("firstName")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstName)

        writer.name("lastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastName)

        writer.name("gender")
        Gender_ResponseAdapter.toJson(writer, customScalarAdapters, value.gender)

        // birthday is a java.util.Date encoded by the adapter registered for LocalDate.type.
        // Present(null) writes null and Absent omits the key.
        if (value.birthday is Optional.Present) {
            writer.name("birthday")
            customScalarAdapters.responseAdapterFor<java.util.Date>(LocalDate.type).nullable().present().toJson(writer, customScalarAdapters, value.birthday)
        }

        if (value.email is Optional.Present) {
            writer.name("email")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
        }
    }
}
