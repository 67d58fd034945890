/*
 * GraphQL input object with a name and a key, written as two string fields.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ApiKeyInput(val name: String, val key: String) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("name", name)
        writer.writeString("key", key)
    }
}
