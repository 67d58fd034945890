/*
 * Adapts AsDevice's invoke factory to Apollo's ResponseFieldMapper, turning a response reader into
 * a GetEntityQuery.AsDevice without extra processing.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsDeviceMapper : ResponseFieldMapper<GetEntityQuery.AsDevice> {
    override fun map(reader: ResponseReader): GetEntityQuery.AsDevice = GetEntityQuery.AsDevice.invoke(reader)
}
