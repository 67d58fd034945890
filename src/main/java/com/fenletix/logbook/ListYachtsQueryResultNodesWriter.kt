/*
 * Serializes a list of nodes by writing each item's marshaller output as an object; a null list
 * writes nothing.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseWriter

object ListYachtsQueryResultNodesWriter : ResponseWriter.ListWriter<ListYachtsQuery.Node> {
    override fun write(list: List<ListYachtsQuery.Node>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
    }
}
