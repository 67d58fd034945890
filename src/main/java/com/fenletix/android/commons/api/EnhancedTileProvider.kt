/*
 * Extends the Maps TileProvider with overlay options, an adjustable alpha, and a flag reporting
 * whether its tiles can be updated.
 */
package com.fenletix.android.commons.api

import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.TileProvider

interface EnhancedTileProvider : TileProvider {
	val tileOverlayOptions: TileOverlayOptions
	fun setAlpha(alpha: Float)
	fun updatable(): Boolean
}
