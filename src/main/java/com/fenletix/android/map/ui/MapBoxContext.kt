package com.fenletix.android.map.ui

import androidx.compose.foundation.layout.BoxScope

/**
 * [MapContext] extended with the [BoxScope].
 *
 * @see MapContext
 */
interface MapBoxContext : MapContext, BoxScope
