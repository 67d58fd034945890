/*
 * Reads each list item as a Node object and delegates the field parsing to
 * ListMaintenanceLogsQueryNodeReader.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object NodeListReader : ResponseReader.ListReader<ListMaintenanceLogsQuery.Node> {
    override fun read(reader: ResponseReader.ListItemReader) = reader.readObject(ListMaintenanceLogsQueryNodeReader)
}
