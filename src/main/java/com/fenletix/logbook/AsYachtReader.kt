/*
 * Adapts AsYacht's invoke factory to Apollo's ObjectReader, so nested object reads produce an
 * AsYacht.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsYachtReader : ResponseReader.ObjectReader<GetEntityQuery.AsYacht> {
    override fun read(reader: ResponseReader): GetEntityQuery.AsYacht = GetEntityQuery.AsYacht.invoke(reader)
}
