/*
 * Adapts the app's TileProvider to the Google Maps interface by converting each tile it returns; a
 * null tile stays null.
 */
package com.fenletix.android.google_map

import com.fenletix.android.map.api.TileProvider
import com.google.android.gms.maps.model.Tile as GTile
import com.google.android.gms.maps.model.TileProvider as GTileProvider

class GoogleTileProvider(private val tileProvider: TileProvider) : GTileProvider {
    override fun getTile(x: Int, y: Int, zoom: Int): GTile? = tileProvider.getTile(x, y, zoom)?.toGTile()
}
