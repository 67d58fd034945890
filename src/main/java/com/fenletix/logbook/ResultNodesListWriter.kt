/*
 * Serializes the nodes list by writing each Node's marshaller through the list item writer.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseWriter
import com.fenletix.logbook.FetchNewMaintenanceLogsQuery.Node

/**
 * List writer for the nodes field of [FetchNewMaintenanceLogsQuery.Result]
 */
internal object ResultNodesListWriter : ResponseWriter.ListWriter<Node?> {
    override fun write(list: List<Node?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items; a null element passes null to writeObject rather than being
        // skipped.
        list?.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
        }
    }
}
