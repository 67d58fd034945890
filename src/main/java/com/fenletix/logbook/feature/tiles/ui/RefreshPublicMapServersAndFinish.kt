/*
 * Downloads the public map servers with true, and calls finish only after that returns.
 */
package com.fenletix.logbook.feature.tiles.ui

private suspend fun refreshPublicMapServersAndFinish(model: MapServerDownloadViewModel, finish: () -> Unit) {
	model.downloadPublicMapServers(true)
	finish()
}
