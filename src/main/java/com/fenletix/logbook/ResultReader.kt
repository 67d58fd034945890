/*
 * Builds a ListLogEntriesQuery.Result from a response object by delegating to Result.invoke with
 * the reader.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object ResultReader : ResponseReader.ObjectReader<ListLogEntriesQuery.Result>{
    override fun read(reader: ResponseReader): ListLogEntriesQuery.Result {
        return ListLogEntriesQuery.Result.invoke(reader)
    }
}
