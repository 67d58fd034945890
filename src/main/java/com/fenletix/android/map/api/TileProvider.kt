/*
 * Looks up a Tile by x, y and zoom; NO_TILE is one shared Tile instance.
 */
package com.fenletix.android.map.api

import com.fenletix.android.map.model.Tile

interface TileProvider {
	companion object {
		var NO_TILE = Tile(null, -1, -1)
	}

	fun getTile(x: Int, y: Int, zoom: Int): Tile?
}
