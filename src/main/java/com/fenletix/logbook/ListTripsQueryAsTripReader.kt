/*
 * Reads the AsTrip fragment of ListTripsQuery when it appears as a nested object, and keeps no
 * state between reads.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListTripsQueryAsTripReader : ResponseReader.ObjectReader<ListTripsQuery.AsTrip> {
    /**
     * Object reader counterpart of AsTripMapper, with the same parsing path.
     */
    override fun read(reader: ResponseReader) = ListTripsQuery.AsTrip.invoke(reader)
}
