/*
 * Builds a ListMaintenanceLogsQuery.Result through Result.invoke, the same call ResultMapper
 * makes, so both forms give equal results for the same input.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Used where a nested result object is read inside a parent field.
 */
internal object ListMaintenanceLogsQueryResultReader : ResponseReader.ObjectReader<ListMaintenanceLogsQuery.Result> {
    override fun read(reader: ResponseReader) = ListMaintenanceLogsQuery.Result.invoke(reader)
}
