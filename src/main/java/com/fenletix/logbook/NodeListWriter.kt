/*
 * Writes each node through its own marshaller and passes null for a null node; a null list writes
 * no items.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseWriter

internal object NodeListWriter : ResponseWriter.ListWriter<ListMaintenanceLogsQuery.Node?> {
    override fun write(list: List<ListMaintenanceLogsQuery.Node?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
