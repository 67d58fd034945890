/*
 * Passes the response reader straight to ListMaintenanceLogsQuery.Data.invoke and returns what
 * that builds; it has no fields, so one instance serves every response.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Entry point for parsing the query's top-level data object from a response.
 */
internal object ListMaintenanceLogsQueryDataMapper : ResponseFieldMapper<ListMaintenanceLogsQuery.Data> {
    override fun map(reader: ResponseReader) = ListMaintenanceLogsQuery.Data.invoke(reader)
}
