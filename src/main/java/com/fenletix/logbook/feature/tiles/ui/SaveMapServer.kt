/*
 * Saves one map server through the list view model and returns its result.
 */
package com.fenletix.logbook.feature.tiles.ui

import com.fenletix.logbook.feature.tiles.realm.MapServer

private suspend fun saveMapServer(model: MapServerListViewModel, server: MapServer) = model.save(server)
