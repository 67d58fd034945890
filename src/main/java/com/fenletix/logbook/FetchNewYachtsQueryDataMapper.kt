/*
 * Builds the query's Data result from a response reader by delegating the whole parse to
 * Data.invoke.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal object FetchNewYachtsQueryDataMapper : ResponseFieldMapper<FetchNewYachtsQuery.Data> {
    override fun map(reader: ResponseReader): FetchNewYachtsQuery.Data =
            FetchNewYachtsQuery.Data.invoke(reader)
}
