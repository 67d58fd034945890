/*
 * Reads each list item as an object and hands it to NodeReader to build a Node.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object NodesReader : ResponseReader.ListReader<ListLogEntriesQuery.Node>{
    override fun read(reader: ResponseReader.ListItemReader): ListLogEntriesQuery.Node {
        return reader.readObject(NodeReader)
    }
}
