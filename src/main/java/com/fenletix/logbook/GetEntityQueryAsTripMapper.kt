/*
 * Module-internal mapper that forwards a ResponseReader to GetEntityQuery.AsTrip.invoke, so code
 * in this module can build AsTrip wherever Apollo expects a ResponseFieldMapper.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps a trip fragment by delegating the reader to AsTrip's factory.
 */
internal object GetEntityQueryAsTripMapper : ResponseFieldMapper<GetEntityQuery.AsTrip> {
    override fun map(reader: ResponseReader): GetEntityQuery.AsTrip = GetEntityQuery.AsTrip.invoke(reader)
}
