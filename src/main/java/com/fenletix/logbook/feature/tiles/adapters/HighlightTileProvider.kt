/*
 * Serves a map server's tiles from its local MBTiles file, building each tile through
 * composeFromLowerLevels with a highlight range of zoom levels 1 to 10.
 */
package com.fenletix.logbook.feature.tiles.adapters

import android.content.Context
import com.fenletix.android.map.api.TileProvider
import com.fenletix.android.map.model.Tile
import com.fenletix.android.mbtiles.MBTiles
import com.fenletix.android.support.letOrNull
import com.fenletix.logbook.feature.tiles.realm.MapServer
import com.fenletix.logbook.feature.tiles.realm.tilesFile

class HighlightTileProvider(
    context: Context,
    private val mapServer: MapServer,
) : TileProvider {

    /**
     * Null when the server has no tiles file or the file is absent, so every tile is NO_TILE.
     */
    val tiles: MBTiles? = mapServer.tilesFile(context)?.takeIf { it.exists() }?.letOrNull { MBTiles(it) }

    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        return tiles?.composeFromLowerLevels(zoom, x, y, highlightRange = 1..10)
                ?.let { Tile(it) }
                ?: TileProvider.NO_TILE
    }

    /**
     * Providers for the same server id compare equal, and hashCode uses 0 for a null id.
     */
    override fun equals(other: Any?) = other is HighlightTileProvider && mapServer.id == other.mapServer.id
    override fun hashCode(): Int = mapServer.id?.hashCode() ?: 0
}
