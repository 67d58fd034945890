/*
 * Maps one ListTripsQuery.Result from the response reader by passing it to Result.invoke; the
 * singleton keeps nothing between calls.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal object ListTripsQueryResultMapper : ResponseFieldMapper<ListTripsQuery.Result> {
    /**
     * Field mapper counterpart of ResultReader; both call Result.invoke.
     */
    override fun map(reader: ResponseReader) = ListTripsQuery.Result.invoke(reader)
}
