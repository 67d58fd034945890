/*
 * Reads a nested response object as FetchNewTripsQuery.AsTrip by passing its reader to
 * AsTrip.invoke.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

object NodeAsTripReader : ResponseReader.ObjectReader<FetchNewTripsQuery.AsTrip> {
    override fun read(reader: ResponseReader): FetchNewTripsQuery.AsTrip {
        return FetchNewTripsQuery.AsTrip.invoke(reader)
    }
}
