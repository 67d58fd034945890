/*
 * Maps the top-level response to Data through Data.invoke, the same delegation that
 * FetchNewYachtsQueryDataMapper performs.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal object FetchNewYachtsQueryResponseFieldMapper : ResponseFieldMapper<FetchNewYachtsQuery.Data> {
    override fun map(reader: ResponseReader): FetchNewYachtsQuery.Data =
            FetchNewYachtsQuery.Data.invoke(reader)
}
