/*
 * Gives map code a TileOverlay composable on MapContext that passes every argument to the
 * swappable TileOverlayImpl. It returns whatever function that implementation returns.
 */
package com.fenletix.android.map.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.map.model.TileOverlay

// Replaceable implementation; the default one is not implemented.
internal var TileOverlayImpl: @Composable MapContext.(tileOverlay: TileOverlay, crossfade: Boolean, alpha: Float, enabled: Boolean, onClick: () -> Unit) -> () -> Unit =
	{ _: TileOverlay, _: Boolean, _: Float, _: Boolean, _: () -> Unit -> TODO() }

/**
 * Defaults are crossfade on, alpha 0f, enabled, and a click handler that does nothing.
 */
@Composable
fun MapContext.TileOverlay(tileOverlay: TileOverlay, crossfade: Boolean = true, alpha: Float = 0f, enabled: Boolean = true, onClick: () -> Unit = {}) = TileOverlayImpl(this, tileOverlay, crossfade, alpha, enabled, onClick)
