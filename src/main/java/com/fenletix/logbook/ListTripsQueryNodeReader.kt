/*
 * Reads one ListTripsQuery.Node as a nested object by passing the reader to Node.invoke, and keeps
 * no state.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListTripsQueryNodeReader : ResponseReader.ObjectReader<ListTripsQuery.Node> {
    /**
     * Reads one Node object; NodesReader uses it for each list item.
     */
    override fun read(reader: ResponseReader) = ListTripsQuery.Node.invoke(reader)
}
