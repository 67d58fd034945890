/*
 * Maps a single ListTripsQuery.Node by passing the reader to Node.invoke; the object has no fields
 * and is reused for every node.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListTripsQueryNodeMapper : ResponseFieldMapper<ListTripsQuery.Node> {
    /**
     * Delegates field mapping for a Node to Node's companion invoke.
     */
    override fun map(reader: ResponseReader) = ListTripsQuery.Node.invoke(reader)
}
