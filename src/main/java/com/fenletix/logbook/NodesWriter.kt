/*
 * Writes a list of Nodes by passing each node's marshaller, and a null list writes no items.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseWriter

internal object NodesWriter : ResponseWriter.ListWriter<ListLogEntriesQuery.Node>{
    override fun write(list: List<ListLogEntriesQuery.Node>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
