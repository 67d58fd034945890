/*
 * Runs the detach callback on a server and stores the server it returns in the edit state.
 */
package com.fenletix.logbook.feature.tiles.ui

import androidx.compose.runtime.MutableState
import com.fenletix.logbook.feature.tiles.realm.MapServer

private suspend fun detachMapServer(
	onDetach: suspend (MapServer) -> MapServer,
	server: MapServer,
	edit: MutableState<MapServer?>
) {
	edit.value = onDetach(server)
}
