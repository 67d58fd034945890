/*
 * An object reader that parses a nested node object as an AsYacht through AsYacht.invoke.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object FetchNewYachtsQueryNodeAsYachtReader : ResponseReader.ObjectReader<FetchNewYachtsQuery.AsYacht> {
    override fun read(reader: ResponseReader): FetchNewYachtsQuery.AsYacht =
            FetchNewYachtsQuery.AsYacht.invoke(reader)
}
