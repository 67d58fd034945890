/*
 * Adapts Apollo's object-reader interface so that each object read is built by
 * ListMaintenanceLogsQuery.AsMaintenanceLog.invoke.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsMaintenanceLogReader : ResponseReader.ObjectReader<ListMaintenanceLogsQuery.AsMaintenanceLog> {
    override fun read(reader: ResponseReader) = ListMaintenanceLogsQuery.AsMaintenanceLog.invoke(reader)
}
