/*
 * Adapts Apollo's ResponseFieldMapper to AsMaintenanceLog by passing the whole ResponseReader to
 * AsMaintenanceLog(reader), which reads every field itself.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.FetchNewMaintenanceLogsQuery.AsMaintenanceLog

/**
 * Map fields of [AsMaintenanceLog]
 *
 * @see AsMaintenanceLog.Companion.invoke
 */
internal object AsMaintenanceLogMapper : ResponseFieldMapper<AsMaintenanceLog> {
    override fun map(reader: ResponseReader): AsMaintenanceLog = AsMaintenanceLog(reader)
}
