/*
 * Writes a list of nodes into a response, each through its own marshaller; a null list writes
 * nothing.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseWriter

object ResultNodesWriter : ResponseWriter.ListWriter<FetchNewTripsQuery.Node> {
    override fun write(list: List<FetchNewTripsQuery.Node>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { node -> listItemWriter.writeObject(node?.marshaller()) }
    }
}
