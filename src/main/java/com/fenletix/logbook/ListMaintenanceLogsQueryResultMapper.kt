/*
 * Maps one ListMaintenanceLogsQuery.Result by passing the reader to Result.invoke; it holds no
 * fields, so this single object serves every result.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Field-mapper form; ResultReader reads the same type as a nested object.
 */
internal object ListMaintenanceLogsQueryResultMapper : ResponseFieldMapper<ListMaintenanceLogsQuery.Result> {
    override fun map(reader: ResponseReader) = ListMaintenanceLogsQuery.Result.invoke(reader)
}
