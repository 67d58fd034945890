/*
 * GraphQL input object for syncing an API key, with its id and timestamps written through the
 * custom ID and INSTANT scalars.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import java.util.Date

data class ApiKeySync(
        val id: String, val name: String, val key: String, val createdAt: Date, val updatedAt: Date,
        val deletedAt: Input<Date> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("id", CustomType.ID, id)
        writer.writeString("name", name)
        writer.writeString("key", key)
        writer.writeCustom("createdAt", CustomType.INSTANT, createdAt)
        writer.writeCustom("updatedAt", CustomType.INSTANT, updatedAt)
        // When deletedAt is absent, which is the default, the field is left out. A defined Input
        // holding null still writes the field, with a null value.
        if (deletedAt.defined) {
            writer.writeCustom("deletedAt", CustomType.INSTANT, deletedAt.value)
        }
    }
}
