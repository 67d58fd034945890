/*
 * Returns a name property reference bound to the given overlay instance.
 */
package com.fenletix.logbook.feature.tiles.ui

import com.fenletix.logbook.feature.tiles.realm.MapOverlay

internal fun overlayNameReference(overlay: MapOverlay) = overlay::name
