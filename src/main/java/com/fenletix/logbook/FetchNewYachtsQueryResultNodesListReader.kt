/*
 * Reads the nodes list of a result one element at a time, with each element parsed as an object.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object FetchNewYachtsQueryResultNodesListReader : ResponseReader.ListReader<FetchNewYachtsQuery.Node> {
    /**
     * Each list element is read as an object, and FetchNewYachtsQueryResultNodeReader turns it
     * into a Node.
     */
    override fun read(reader: ResponseReader.ListItemReader): FetchNewYachtsQuery.Node =
            reader.readObject(FetchNewYachtsQueryResultNodeReader)
}
