/*
 * Adapts AsMapOverlay's invoke factory to Apollo's ResponseFieldMapper, turning a response reader
 * into a GetEntityQuery.AsMapOverlay without extra processing.
 */
package com.fenletix.logbook

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsMapOverlayMapper : ResponseFieldMapper<GetEntityQuery.AsMapOverlay> {
    override fun map(reader: ResponseReader): GetEntityQuery.AsMapOverlay = GetEntityQuery.AsMapOverlay.invoke(reader)
}
