/*
 * Produces a bounds property reference tied to the given overlay entity.
 */
package com.fenletix.logbook.feature.tiles.ui

import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import com.fenletix.logbook.feature.tiles.realm.bounds

private fun setPointBoundsRef(entity: MapOverlay) = entity::bounds
