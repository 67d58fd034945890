/*
 * Reads each element of the trips node list as an object through ListTripsQueryNodeReader, and
 * returns one non-null Node per item.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListTripsQueryNodesReader : ResponseReader.ListReader<ListTripsQuery.Node> {
    /**
     * The cast fails if an item reads as null, so list items must be non-null.
     */
    override fun read(reader: ResponseReader.ListItemReader) = reader.readObject(ListTripsQueryNodeReader) as ListTripsQuery.Node
}
