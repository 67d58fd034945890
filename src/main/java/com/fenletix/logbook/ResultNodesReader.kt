/*
 * Reads each item of a response list as an object, delegating the item's fields to
 * ResultNodeReader.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

object ResultNodesReader : ResponseReader.ListReader<FetchNewTripsQuery.Node> {
    override fun read(reader: ResponseReader.ListItemReader): FetchNewTripsQuery.Node {
        return reader.readObject(ResultNodeReader)
    }
}
