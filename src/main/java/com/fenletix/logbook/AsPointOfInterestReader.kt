/*
 * Adapts AsPointOfInterest's invoke factory to Apollo's ObjectReader, so nested object reads
 * produce a GetEntityQuery.AsPointOfInterest.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsPointOfInterestReader : ResponseReader.ObjectReader<GetEntityQuery.AsPointOfInterest> {
    override fun read(reader: ResponseReader): GetEntityQuery.AsPointOfInterest = GetEntityQuery.AsPointOfInterest.invoke(reader)
}
