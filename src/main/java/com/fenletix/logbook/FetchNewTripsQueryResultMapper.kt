/*
 * Supplies FetchNewTripsQuery.Result as a ResponseFieldMapper, so a Result can be built wherever a
 * mapper is expected. The map method just forwards the reader to Result.invoke.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Apollo response mapper that builds a Result by delegating to the Result companion factory.
 */
object FetchNewTripsQueryResultMapper : ResponseFieldMapper<FetchNewTripsQuery.Result> {
    override fun map(reader: ResponseReader): FetchNewTripsQuery.Result {
        return FetchNewTripsQuery.Result.invoke(reader)
    }
}
