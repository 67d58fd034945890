/*
 * Yields a reference to the bounds property of the given overlay.
 */
package com.fenletix.logbook.feature.tiles.ui

import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import com.fenletix.logbook.feature.tiles.realm.bounds

private fun setPointBoundsAltRef(entity: MapOverlay) = entity::bounds
