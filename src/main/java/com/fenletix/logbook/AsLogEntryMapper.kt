/*
 * Adapts AsLogEntry's invoke factory to Apollo's ResponseFieldMapper, turning a response reader
 * into a GetEntityQuery.AsLogEntry without extra processing.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsLogEntryMapper : ResponseFieldMapper<GetEntityQuery.AsLogEntry> {
    override fun map(reader: ResponseReader): GetEntityQuery.AsLogEntry = GetEntityQuery.AsLogEntry.invoke(reader)
}
