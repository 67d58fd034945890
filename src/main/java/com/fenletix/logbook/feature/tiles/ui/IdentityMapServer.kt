/*
 * Returns the given server unchanged, matching the suspend server-to-server callback shape.
 */
package com.fenletix.logbook.feature.tiles.ui

import com.fenletix.logbook.feature.tiles.realm.MapServer

private suspend fun identityMapServer(mapServer: MapServer) = mapServer
