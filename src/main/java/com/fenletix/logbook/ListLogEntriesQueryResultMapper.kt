/*
 * Maps one ListLogEntriesQuery.Result by passing the reader on unchanged; the object holds no
 * fields, so repeated parsing can share the same instance.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the generated Result factory to Apollo's field-mapper interface; parsing lives in
 * Result.invoke.
 */
internal object ListLogEntriesQueryResultMapper : ResponseFieldMapper<ListLogEntriesQuery.Result>{
    override fun map(reader: ResponseReader): ListLogEntriesQuery.Result {
        return ListLogEntriesQuery.Result.invoke(reader)
    }
}
