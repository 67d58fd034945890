/*
 * Deletes the given map servers by handing the list to the view model.
 */
package com.fenletix.logbook.feature.tiles.ui

import com.fenletix.logbook.feature.tiles.realm.MapServer

internal suspend fun deleteMapServers(model: MapServerListViewModel, servers: List<MapServer>) = model.delete(servers)
