/*
 * Maps the top-level Data of ListTripsQuery from a response reader; one stateless instance is
 * shared across every response parsed.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListTripsQueryDataMapper : ResponseFieldMapper<ListTripsQuery.Data> {
    /**
     * Builds the top-level Data object by delegating to its companion invoke.
     */
    override fun map(reader: ResponseReader) = ListTripsQuery.Data.invoke(reader)
}
