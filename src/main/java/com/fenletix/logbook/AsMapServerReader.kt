/*
 * Adapts AsMapServer's invoke factory to Apollo's ObjectReader, so nested object reads produce an
 * AsMapServer.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsMapServerReader : ResponseReader.ObjectReader<GetEntityQuery.AsMapServer> {
    override fun read(reader: ResponseReader): GetEntityQuery.AsMapServer = GetEntityQuery.AsMapServer.invoke(reader)
}
