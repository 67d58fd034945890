/*
 * Adapts AsPointOfInterest's invoke factory to Apollo's ResponseFieldMapper, turning a response
 * reader into a GetEntityQuery.AsPointOfInterest without extra processing.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsPointOfInterestMapper : ResponseFieldMapper<GetEntityQuery.AsPointOfInterest> {
    override fun map(reader: ResponseReader): GetEntityQuery.AsPointOfInterest = GetEntityQuery.AsPointOfInterest.invoke(reader)
}
