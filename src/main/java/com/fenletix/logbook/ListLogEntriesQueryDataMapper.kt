/*
 * Builds the top-level ListLogEntriesQuery.Data from a response reader by passing the reader on
 * unchanged; the object keeps nothing between calls.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the generated Data factory to Apollo's field-mapper interface; parsing lives in
 * Data.invoke.
 */
internal object ListLogEntriesQueryDataMapper : ResponseFieldMapper<ListLogEntriesQuery.Data>{
    override fun map(reader: ResponseReader): ListLogEntriesQuery.Data {
        return ListLogEntriesQuery.Data.invoke(reader)
    }
}
