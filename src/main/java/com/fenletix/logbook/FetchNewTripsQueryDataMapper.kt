/*
 * Adapts FetchNewTripsQuery.Data.invoke to Apollo's ResponseFieldMapper interface. The object
 * holds no state, so one instance can be reused for every response it maps.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Apollo response mapper that builds the query Data by delegating to its companion factory.
 */
object FetchNewTripsQueryDataMapper : ResponseFieldMapper<FetchNewTripsQuery.Data> {
    override fun map(reader: ResponseReader): FetchNewTripsQuery.Data {
        return FetchNewTripsQuery.Data.invoke(reader)
    }
}
