/*
 * Builds the AsMaintenanceLog fragment of ListMaintenanceLogsQuery from a response reader; the
 * return type is inferred from the invoke call it forwards to.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Delegates to the companion invoke so mapping logic stays in one place on the query type.
 */
internal object ListMaintenanceLogsQueryAsMaintenanceLogMapper : ResponseFieldMapper<ListMaintenanceLogsQuery.AsMaintenanceLog> {
    override fun map(reader: ResponseReader) = ListMaintenanceLogsQuery.AsMaintenanceLog.invoke(reader)
}
