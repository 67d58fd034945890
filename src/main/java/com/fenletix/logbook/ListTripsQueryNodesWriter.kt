/*
 * Writes a list of ListTripsQuery.Node back into a response, one object per element in list order,
 * by asking each node for its marshaller.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ListTripsQueryNodesWriter : ResponseWriter.ListWriter<ListTripsQuery.Node> {
    override fun write(list: List<ListTripsQuery.Node>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing; a null node writes a null item through writeObject(null).
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
