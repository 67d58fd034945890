/*
 * Supplies the response-data mapper for ListTripsQuery by passing the reader to Data.invoke; it
 * holds no state and is shared.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListTripsQueryResponseDataMapper : ResponseFieldMapper<ListTripsQuery.Data> {
    /**
     * Same mapping as DataMapper; both build Data through its companion invoke.
     */
    override fun map(reader: ResponseReader) = ListTripsQuery.Data.invoke(reader)
}
