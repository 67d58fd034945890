/*
 * Produces a ListMaintenanceLogsQuery.Node through Node.invoke, the same call NodeReader makes, so
 * both paths build identical nodes from the same input.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Field-mapper form of node parsing; NodeReader is the object-reader counterpart.
 */
internal object ListMaintenanceLogsQueryNodeMapper : ResponseFieldMapper<ListMaintenanceLogsQuery.Node> {
    override fun map(reader: ResponseReader) = ListMaintenanceLogsQuery.Node.invoke(reader)
}
