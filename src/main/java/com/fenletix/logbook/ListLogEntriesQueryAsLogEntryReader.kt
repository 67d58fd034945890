/*
 * Reads the AsLogEntry fragment when Apollo enters a nested object; it holds no state, so the one
 * instance is reused for every read.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Object reader for the AsLogEntry fragment; delegates entirely to AsLogEntry.invoke.
 */
internal object ListLogEntriesQueryAsLogEntryReader : ResponseReader.ObjectReader<ListLogEntriesQuery.AsLogEntry>{
    override fun read(reader: ResponseReader): ListLogEntriesQuery.AsLogEntry {
        return ListLogEntriesQuery.AsLogEntry.invoke(reader)
    }
}
