/*
 * Hands the reader unchanged to FetchNewTripsQuery.Data.invoke and returns its result. Because the
 * object keeps no state, one instance can be reused across responses.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Second Data mapper with the same behaviour as DataMapper.
 */
object FetchNewTripsQueryDataResponseFieldMapper : ResponseFieldMapper<FetchNewTripsQuery.Data> {
    override fun map(reader: ResponseReader): FetchNewTripsQuery.Data {
        return FetchNewTripsQuery.Data.invoke(reader)
    }
}
