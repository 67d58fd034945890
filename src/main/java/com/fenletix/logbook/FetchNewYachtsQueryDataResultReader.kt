/*
 * An object reader that parses one nested Result object by handing the reader to Result.invoke.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object FetchNewYachtsQueryDataResultReader : ResponseReader.ObjectReader<FetchNewYachtsQuery.Result> {
    override fun read(reader: ResponseReader): FetchNewYachtsQuery.Result =
            FetchNewYachtsQuery.Result.invoke(reader)
}
