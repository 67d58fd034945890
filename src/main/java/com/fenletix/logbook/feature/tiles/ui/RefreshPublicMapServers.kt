/*
 * Downloads the public map servers again, passing false to the view model.
 */
package com.fenletix.logbook.feature.tiles.ui

private suspend fun refreshPublicMapServers(model: MapServerDownloadViewModel) {
	model.downloadPublicMapServers(false)
}
