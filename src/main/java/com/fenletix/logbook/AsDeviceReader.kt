/*
 * Adapts AsDevice's invoke factory to Apollo's ObjectReader, so nested object reads produce an
 * AsDevice.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsDeviceReader : ResponseReader.ObjectReader<GetEntityQuery.AsDevice> {
    override fun read(reader: ResponseReader): GetEntityQuery.AsDevice = GetEntityQuery.AsDevice.invoke(reader)
}
