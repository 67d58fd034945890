/*
 * Maps a response object to FetchNewTripsQuery.AsTrip by passing the reader straight to
 * AsTrip.invoke, as a ResponseFieldMapper.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object AsTripMapper : ResponseFieldMapper<FetchNewTripsQuery.AsTrip> {
    override fun map(reader: ResponseReader): FetchNewTripsQuery.AsTrip {
        return FetchNewTripsQuery.AsTrip.invoke(reader)
    }
}
