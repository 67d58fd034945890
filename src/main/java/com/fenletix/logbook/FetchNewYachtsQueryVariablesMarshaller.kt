/*
 * Writes the query's variables to an input field writer using the same names that valueMap uses.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.fenletix.logbook.type.CustomType

internal class FetchNewYachtsQueryVariablesMarshaller(
    private val variables: FetchNewYachtsQueryVariables
) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        // since is written as the custom INSTANT type, so how it is serialized depends on the
        // adapter registered for that type, while skip and limit are written as plain ints.
        writer.writeCustom("since", CustomType.INSTANT, variables.query.since)
        writer.writeInt("skip", variables.query.skip)
        writer.writeInt("limit", variables.query.limit)
    }
}
