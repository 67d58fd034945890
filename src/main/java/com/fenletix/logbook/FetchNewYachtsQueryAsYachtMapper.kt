/*
 * Turns a response reader into an AsYacht value by passing it straight to AsYacht.invoke, keeping
 * no state.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal object FetchNewYachtsQueryAsYachtMapper :
        ResponseFieldMapper<FetchNewYachtsQuery.AsYacht> {
    override fun map(reader: ResponseReader): FetchNewYachtsQuery.AsYacht =
            FetchNewYachtsQuery.AsYacht.invoke(reader)
}
