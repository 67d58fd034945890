/*
 * Implements Apollo's ObjectReader for a nested object by passing the reader scoped to that object
 * straight to FetchNewTripsQuery.Result.invoke.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Nested object reader that turns the result field of Data into a Result.
 */
object FetchNewTripsQueryDataResultReader : ResponseReader.ObjectReader<FetchNewTripsQuery.Result> {
    override fun read(reader: ResponseReader): FetchNewTripsQuery.Result {
        return FetchNewTripsQuery.Result.invoke(reader)
    }
}
