/*
 * Suspending shortcut that deletes through the view model's own delete.
 */
package com.fenletix.logbook.feature.tiles.ui

suspend fun MapOverlayDetailViewModel.deleteOverlay() {
    delete()
}
