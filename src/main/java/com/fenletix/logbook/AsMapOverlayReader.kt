/*
 * Adapts AsMapOverlay's invoke factory to Apollo's ObjectReader, so nested object reads produce an
 * AsMapOverlay.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsMapOverlayReader : ResponseReader.ObjectReader<GetEntityQuery.AsMapOverlay> {
    override fun read(reader: ResponseReader): GetEntityQuery.AsMapOverlay = GetEntityQuery.AsMapOverlay.invoke(reader)
}
