/*
 * Adapts AsMapServer's invoke factory to Apollo's ResponseFieldMapper, turning a response reader
 * into a GetEntityQuery.AsMapServer without extra processing.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsMapServerMapper : ResponseFieldMapper<GetEntityQuery.AsMapServer> {
    override fun map(reader: ResponseReader): GetEntityQuery.AsMapServer = GetEntityQuery.AsMapServer.invoke(reader)
}
