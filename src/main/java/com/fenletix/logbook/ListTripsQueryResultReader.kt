/*
 * Reads a nested ListTripsQuery.Result object from the reader through Result.invoke, and keeps no
 * state.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListTripsQueryResultReader : ResponseReader.ObjectReader<ListTripsQuery.Result> {
    /**
     * Reads one Result object via the companion invoke of Result.
     */
    override fun read(reader: ResponseReader) = ListTripsQuery.Result.invoke(reader)
}
