package com.fenletix.android.map.ui

import androidx.compose.foundation.layout.BoxScope

/**
 * Implementation of [MapBoxContext], combining the [MapContext] and [BoxScope].
 *
 * @param mapContext The [MapContext] for this map
 * @param boxScope The [BoxScope] for aligning
 * @see MapContext
 * @see BoxScope
 * @see MapBoxContext
 */
class MapBoxContextImpl(
    mapContext: MapContext,
    boxScope: BoxScope,
) : MapBoxContext, MapContext by mapContext, BoxScope by boxScope
