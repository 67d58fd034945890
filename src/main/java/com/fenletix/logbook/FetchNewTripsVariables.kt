/*
 * Exposes a FetchNewTripsQuery's since, skip and limit as operation variables, both as a
 * name-to-value map and as a marshaller that writes them as input fields.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.fenletix.logbook.type.CustomType

class FetchNewTripsVariables(private val query: FetchNewTripsQuery) : Operation.Variables() {

    override fun valueMap(): Map<String, Any?> {
        // LinkedHashMap keeps insertion order, so entries come out as since, skip, limit.
        return LinkedHashMap<String, Any?>().apply {
            put("since", query.since)
            put("skip", query.skip)
            put("limit", query.limit)
        }
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // since is encoded through the INSTANT custom scalar, unlike the plain ints below.
            writer.writeCustom("since", CustomType.INSTANT, query.since)
            writer.writeInt("skip", query.skip)
            writer.writeInt("limit", query.limit)
        }
    }
}
