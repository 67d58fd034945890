/*
 * Supplies the mapper Apollo uses for the query's response data; it forwards the reader unchanged
 * and has no state, so one instance serves all responses.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Same mapping as DataMapper: both produce Data through Data.invoke.
 */
internal object ListLogEntriesQueryResponseDataMapper : ResponseFieldMapper<ListLogEntriesQuery.Data>{
    override fun map(reader: ResponseReader): ListLogEntriesQuery.Data {
        return ListLogEntriesQuery.Data.invoke(reader)
    }
}
