/*
 * Reads a nested response object as a FetchNewTripsQuery.Node by passing its reader to
 * Node.invoke.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

object ResultNodeReader : ResponseReader.ObjectReader<FetchNewTripsQuery.Node> {
    override fun read(reader: ResponseReader): FetchNewTripsQuery.Node {
        return FetchNewTripsQuery.Node.invoke(reader)
    }
}
