/*
 * Adapts AsTrip's invoke factory to Apollo's ObjectReader, so nested object reads produce an
 * AsTrip.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsTripReader : ResponseReader.ObjectReader<GetEntityQuery.AsTrip> {
    override fun read(reader: ResponseReader): GetEntityQuery.AsTrip = GetEntityQuery.AsTrip.invoke(reader)
}
