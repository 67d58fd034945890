/*
 * Reads a nested AsMaintenanceLog object through ResponseReader.readObject by delegating every
 * field to AsMaintenanceLog(reader), keeping no state between calls.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.FetchNewMaintenanceLogsQuery.AsMaintenanceLog

/**
 * Object reader of [AsMaintenanceLog]
 *
 * @see AsMaintenanceLog.Companion.invoke
 */
internal object NodeAsMaintenanceLogReader : ResponseReader.ObjectReader<AsMaintenanceLog> {
    override fun read(reader: ResponseReader): AsMaintenanceLog = AsMaintenanceLog(reader)
}
