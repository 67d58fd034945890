/*
 * Maps a response reader onto a Result by passing it to Result.invoke, with no state kept.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal object FetchNewYachtsQueryResultMapper : ResponseFieldMapper<FetchNewYachtsQuery.Result> {
    override fun map(reader: ResponseReader): FetchNewYachtsQuery.Result =
            FetchNewYachtsQuery.Result.invoke(reader)
}
