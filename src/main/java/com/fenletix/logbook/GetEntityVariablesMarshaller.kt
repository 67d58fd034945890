package com.fenletix.logbook

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.fenletix.logbook.type.CustomType

internal class GetEntityVariablesMarshaller(
    private val query: GetEntityQuery,
) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeString("type", query.type.rawValue)
        // id is not written as a plain string; its value goes through the ID custom type.
        writer.writeCustom("id", CustomType.ID, query.id)
    }
}
