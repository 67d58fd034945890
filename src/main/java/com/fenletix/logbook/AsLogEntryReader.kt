/*
 * Adapts AsLogEntry's invoke factory to Apollo's ObjectReader, so nested object reads produce an
 * AsLogEntry.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsLogEntryReader : ResponseReader.ObjectReader<GetEntityQuery.AsLogEntry> {
    override fun read(reader: ResponseReader): GetEntityQuery.AsLogEntry = GetEntityQuery.AsLogEntry.invoke(reader)
}
