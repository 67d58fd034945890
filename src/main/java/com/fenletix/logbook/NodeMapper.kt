/*
 * Hands a ResponseReader to Node(reader) so that Apollo can map a Node; the object is stateless
 * and adds no logic.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.fenletix.logbook.FetchNewMaintenanceLogsQuery.Node

/**
 * Map fields of [Node]
 *
 * @see Node.Companion.invoke
 */
internal object NodeMapper : ResponseFieldMapper<Node> {
    override fun map(reader: ResponseReader): Node = Node(reader)
}
