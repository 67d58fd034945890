package com.fenletix.logbook.feature.tiles.ui

import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import com.fenletix.logbook.feature.tiles.realm.bounds

/**
 * Reference to the bounds of the given [MapOverlay].
 */
internal fun askToUseBoundsReference(overlay: MapOverlay) = overlay::bounds
