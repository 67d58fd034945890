/*
 * An object reader that builds one Node from a nested object through Node.invoke.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object FetchNewYachtsQueryResultNodeReader : ResponseReader.ObjectReader<FetchNewYachtsQuery.Node> {
    override fun read(reader: ResponseReader): FetchNewYachtsQuery.Node =
            FetchNewYachtsQuery.Node.invoke(reader)
}
