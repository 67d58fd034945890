/*
 * Builds a ListLogEntriesQuery.Node from a response object by delegating to Node.invoke with the
 * reader.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object NodeReader : ResponseReader.ObjectReader<ListLogEntriesQuery.Node>{
    override fun read(reader: ResponseReader): ListLogEntriesQuery.Node {
        return ListLogEntriesQuery.Node.invoke(reader)
    }
}
