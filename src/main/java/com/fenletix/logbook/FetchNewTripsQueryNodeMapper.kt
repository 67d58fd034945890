/*
 * Turns a ResponseReader into a FetchNewTripsQuery.Node by handing it unchanged to Node.invoke.
 * The object keeps no state, so it can be shared.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Apollo response mapper that builds a Node by delegating to the Node companion factory.
 */
object FetchNewTripsQueryNodeMapper : ResponseFieldMapper<FetchNewTripsQuery.Node> {
    override fun map(reader: ResponseReader): FetchNewTripsQuery.Node {
        return FetchNewTripsQuery.Node.invoke(reader)
    }
}
