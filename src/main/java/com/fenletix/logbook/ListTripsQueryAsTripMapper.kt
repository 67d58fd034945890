/*
 * Maps the AsTrip fragment of ListTripsQuery from an Apollo response reader; the singleton object
 * keeps no state between calls.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListTripsQueryAsTripMapper : ResponseFieldMapper<ListTripsQuery.AsTrip> {
    /**
     * Delegates to AsTrip's companion invoke, so parsing rules live in one place.
     */
    override fun map(reader: ResponseReader) = ListTripsQuery.AsTrip.invoke(reader)
}
