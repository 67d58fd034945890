/*
 * Writes a list of nodes back out by writing each node's own marshaller as an object item.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseWriter

internal object FetchNewYachtsQueryResultNodesWriter : ResponseWriter.ListWriter<FetchNewYachtsQuery.Node> {
    override fun write(list: List<FetchNewYachtsQuery.Node>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // When the list is null, no items are written at all.
        list?.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
        }
    }
}
