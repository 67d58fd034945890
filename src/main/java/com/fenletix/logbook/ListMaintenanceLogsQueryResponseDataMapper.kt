/*
 * Maps the response data of ListMaintenanceLogsQuery through Data.invoke; with no state of its
 * own, it gives the same result for the same reader contents.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Same mapping as DataMapper, kept as a separate object for the response-data slot.
 */
internal object ListMaintenanceLogsQueryResponseDataMapper : ResponseFieldMapper<ListMaintenanceLogsQuery.Data> {
    override fun map(reader: ResponseReader) = ListMaintenanceLogsQuery.Data.invoke(reader)
}
