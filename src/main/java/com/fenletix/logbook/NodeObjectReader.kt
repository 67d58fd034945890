/*
 * Object-reader form of NodeMapper; NodesListReader passes it to readObject, so each list item
 * becomes Node(reader).
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.FetchNewMaintenanceLogsQuery.Node

/**
 * Object reader of [Node]
 *
 * @see Node.Companion.invoke
 */
internal object NodeObjectReader : ResponseReader.ObjectReader<Node> {
    override fun read(reader: ResponseReader): Node = Node(reader)
}
