/*
 * Suspending shortcut that saves through the view model's own save.
 */
package com.fenletix.logbook.feature.tiles.ui

suspend fun MapOverlayDetailViewModel.saveOverlay() {
    save()
}
