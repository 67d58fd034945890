package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.FetchNewMaintenanceLogsQuery.Node

/**
 * List reader for the nodes field of [FetchNewMaintenanceLogsQuery.Result]
 */
internal object NodesListReader : ResponseReader.ListReader<Node> {
    /**
     * Each list element becomes a Node; a null element in the response stays null.
     */
    override fun read(reader: ResponseReader.ListItemReader): Node = reader.readObject(NodeObjectReader)
}
