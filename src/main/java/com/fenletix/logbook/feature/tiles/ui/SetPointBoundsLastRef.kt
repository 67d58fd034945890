/*
 * Returns the bounds property reference bound to the given map overlay.
 */
package com.fenletix.logbook.feature.tiles.ui

import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import com.fenletix.logbook.feature.tiles.realm.bounds

private fun setPointBoundsLastRef(entity: MapOverlay) = entity::bounds
