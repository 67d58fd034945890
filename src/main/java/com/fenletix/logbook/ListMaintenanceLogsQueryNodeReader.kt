/*
 * Builds one ListMaintenanceLogsQuery.Node through Node.invoke, the same path NodeMapper uses for
 * field mapping.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a single node; NodeListReader applies it to each list item.
 */
internal object ListMaintenanceLogsQueryNodeReader : ResponseReader.ObjectReader<ListMaintenanceLogsQuery.Node> {
    override fun read(reader: ResponseReader) = ListMaintenanceLogsQuery.Node.invoke(reader)
}
