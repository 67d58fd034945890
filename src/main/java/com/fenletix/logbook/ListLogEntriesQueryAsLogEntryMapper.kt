/*
 * Turns the reader's current position into a ListLogEntriesQuery.AsLogEntry; the object has no
 * fields, so one instance serves every response.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the generated AsLogEntry factory to Apollo's field-mapper interface; all parsing happens
 * inside AsLogEntry.invoke.
 */
internal object ListLogEntriesQueryAsLogEntryMapper : ResponseFieldMapper<ListLogEntriesQuery.AsLogEntry>{
    override fun map(reader: ResponseReader): ListLogEntriesQuery.AsLogEntry {
        return ListLogEntriesQuery.AsLogEntry.invoke(reader)
    }
}
